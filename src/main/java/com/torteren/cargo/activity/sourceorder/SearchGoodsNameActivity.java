/*
 * Lets the user pick a goods name from a list fetched through CargoApi, with fuzzy search over the
 * loaded names. onCreate reads a preset id and refreshes the list. getStringList loads the names,
 * marks the entry that matches the preset (or the parent of a matching child) as selected, and
 * stores them as dataList, which search needs. Tapping an entry with sub-entries opens
 * SearchSecondGoodsNameActivity through secondLevelLauncher. Tapping one without sub-entries
 * returns it in the "data" extra with RESULT_OK and finishes.
 */
package com.torteren.cargo.activity.sourceorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.api.CargoApi;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.sourceorder.GoodsName;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.search.BaseListWithFuzzySearchActivity;

import java.util.List;

import app.list.BaseListLayout;

import cargo.navigation.CallbackAdapter;

import app.account.ExecutorHolder;

import http.ApiResponse;

import app.callbacks.GoodsSearchRunnable;

import app.ui.widget.ValueTextView;

import app.util.AppUtils;

import app.login2.HighlightListView;

public class SearchGoodsNameActivity extends BaseListWithFuzzySearchActivity<GoodsName> {
    public static final int DEFAULT_VALUE7 = 0;

    public HighlightListView searchList;

    /**
     * Entry currently highlighted; it is set by preselection or a tap and compared by id rather
     * than identity.
     */
    public GoodsName selectedGoodsName;

    /**
     * Preset id from the intent. A value of 0 or less means no preselection, and it becomes -1
     * after the first successful load so later loads do not preselect again.
     */
    public int presetId;

    /**
     * Registered at field initialization, before the activity starts; second-level results are
     * handled by CallbackAdapter.
     */
    public ActivityResultLauncher<Intent> secondLevelLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this, 3));

    @Override
    public void onSearchTextChanged(String content) {
        // Before any names have loaded, search only clears the list.
        if (dataList == null || dataList.isEmpty()) {
            searchList.setDataList(null);
            return;
        }
        searchList.setContent(content);
        // Filtering runs on the shared executor, off the main thread, while the highlight text
        // above is set at once.
        ExecutorHolder.getExecutor().execute(new GoodsSearchRunnable(this, content, 1));
    }

    @Override
    public BaseListLayout createListView() {
        searchList = new HighlightListView(this) {
            @Override
            public View createItemView(int viewType) {
                ValueTextView textView = new ValueTextView(getContext()) {
                    @Override
                    public void setData(Object data) {
                        GoodsName value = (GoodsName) data;
                        setText(value.getName());
                        // The selected row uses the accent color and all other rows white.
                        setBackgroundColor(selectedGoodsName != null && selectedGoodsName.getId() == value.getId() ? AppUtils.getColor2(R.color.color_accent) : AppUtils.getColor2(R.color.white));
                    }
                };
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.ui_text_size_question)));
                textView.setTextColor(AppUtils.getColor2(R.color.color_text_one));
                int defaultPadding = AppUtils.getDimensionPx(R.dimen.ui_padding_horizontal_half);
                int topBottomPadding = AppUtils.getDimensionPx(R.dimen.ui_padding_vertical_half);
                textView.setPadding(defaultPadding, topBottomPadding, defaultPadding, topBottomPadding);
                return textView;
            }

            @Override
            public void onItemClick(View view, Object item) {
                GoodsName obj = (GoodsName) item;
                selectedGoodsName = obj;
                // Redraws the rows so the new highlight shows before the screen finishes or opens
                // the next level.
                notifyAdapterChanged();
                if (selectedGoodsName.getCargoes() != null && !selectedGoodsName.getCargoes().isEmpty()) {
                    // goods with sub-categories open the second-level picker
                    try {
                        // The parent is passed whole, including its child list and any child id
                        // set during preselection, so the second screen can list and preselect its
                        // children.
                        Intent intent = new Intent(SearchGoodsNameActivity.this, SearchSecondGoodsNameActivity.class);
                        intent.putExtra("data", selectedGoodsName);
                        secondLevelLauncher.launch(intent, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A leaf's full name is just its own name, unlike the parent(child) form built
                    // on the second level.
                    selectedGoodsName.setHoleName(obj.getName());
                    Intent intent = new Intent();
                    if (selectedGoodsName != null) {
                        intent.putExtra("data", selectedGoodsName);
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void getStringList() {
                SearchGoodsNameActivity.this.showLoadingDialog(false, false);
                CargoApi.getInstance().getGoodsNameList(new OnDataFetchListener() {
                    @Override
                    public void onDataFetchError(ApiResponse response, int errorCode, String message) {
                        dismissLoadingDialog();
                        // On failure the loader is hidden and the message shown, and dataList
                        // keeps its previous value.
                        showToast(message);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onDataFetchSuccess(Object obj) {
                        List<GoodsName> goodsNames = (List<GoodsName>) obj;
                        dismissLoadingDialog();
                        // preselect the entry (or the parent of the child entry) matching the preset id
                        if (presetId > 0 && goodsNames != null && !goodsNames.isEmpty()) {
                            // For example, presetId 12 and parent 5 holding child 12 select parent
                            // 5 and store 12 as its child id.
                            for (int j = 0; j < goodsNames.size(); j++) {
                                GoodsName parentGoodsName = goodsNames.get(j);
                                // A direct parent match ends the whole scan.
                                if (parentGoodsName != null && parentGoodsName.getId() == presetId) {
                                    selectedGoodsName = parentGoodsName;
                                    break;
                                }
                                List<GoodsName> childNamesList = parentGoodsName.getCargoes();
                                if (childNamesList != null && !childNamesList.isEmpty()) {
                                    for (int k = 0; k < childNamesList.size(); k++) {
                                        GoodsName goodsName2 = childNamesList.get(k);
                                        if (goodsName2 != null && goodsName2.getId() == presetId) {
                                            selectedGoodsName = parentGoodsName;
                                            parentGoodsName.setChildId(goodsName2.getId());
                                            // This break leaves only the child loop, so the scan
                                            // goes on to later parents, and a later match replaces
                                            // the selection.
                                            break;
                                        }
                                    }
                                }
                            }
                            // Reset only when presetId was positive and the list was non-empty.
                            presetId = -1;
                        }
                        // Search runs only once dataList is set, as onSearchTextChanged checks.
                        dataList = goodsNames;
                        searchList.setDataList(goodsNames);
                    }
                });
            }
        };
        searchList.setPadding(AppUtils.getDimensionPx(R.dimen.ui_padding_horizontal), 0, AppUtils.getDimensionPx(R.dimen.ui_padding_horizontal), 0);
        return searchList;
    }

    @Override
    public FrameLayout.LayoutParams createListLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = AppUtils.getDimensionPx(R.dimen.ui_padding_horizontal);
        return lp;
    }

    @Override
    public void onSearchCleared() {
        // Clearing the search only clears the highlight text.
        searchList.setContent(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(AppUtils.getString2(R.string.goods_select));
        String keywordsHint = AppUtils.getString2(R.string.select_holder);
        searchEditText.setHint(keywordsHint);
        // The default of 0 disables preselection.
        presetId = getIntent().getIntExtra("id", 0);
        // searchList exists only after createListView has run, and the list is refreshed only in
        // that case.
        if (searchList != null) {
            searchList.addItemSpacing(1, AppUtils.getColor2(R.color.colorDivider));
            searchList.refresh();
        }
    }
}
