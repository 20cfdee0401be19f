/*
 * Lists the user's companies with fuzzy search and highlighted matches, and marks the current
 * company. Tapping a company opens SearchCompanySubjectActivity for it through a result launcher.
 * The list comes from CargoApi.getUserCompanyList inside getStringList and is stored in the base
 * class's dataList. Each change of search text sets the highlight text, then filters that data
 * with StringFilterRunnable on a background executor.
 */
package com.torteren.cargo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.torteren.cargo.R;
import com.torteren.cargo.R2;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.search.BaseListWithFuzzySearchActivity;

import java.util.List;

import app.account.ExecutorHolder;
import app.api.CargoApi;
import app.callbacks.MultiCallbackListener2;
import app.list.BaseListLayout;
import http.ApiResponse;
import app.login2.HighlightListView;
import task.StringFilterRunnable;
import app.util.AppUtils;
import app.ui.widget.ValueTextView;

public class SearchCompanyAndSubjectActivity extends BaseListWithFuzzySearchActivity<Crgovos> {

    /**
     * Created in createListView; onCreate calls refresh on it only when it is non-null.
     */
    public HighlightListView companyAdapter;

    /**
     * Starts as CargoApi's current company and is replaced on each item click; rows are matched
     * against it by id to pick their background.
     */
    public Crgovos selectedCompany;


    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * the result API requires.
     */
    public ActivityResultLauncher<Intent> companySelectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new MultiCallbackListener2(this, 0));


    @Override
    public void onSearchTextChanged(String text) {
        // With nothing loaded, the list is cleared and no filter task starts.
        if(dataList == null || dataList.isEmpty()) {
            companyAdapter.setDataList(null);
            return;
        }
        // The highlight text is set before the background filter runs.
        companyAdapter.setContent(text);
        ExecutorHolder.getExecutor().execute(new StringFilterRunnable(this, text, 2));
    }

    @Override
    public FrameLayout.LayoutParams createListLayoutParams() {
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.bottomMargin = AppUtils.getDimensionPx(R.dimen.ui_22dp);
        return p;
    }



    @Override
    public BaseListLayout createListView() {
        companyAdapter = new HighlightListView(this) {
            @Override
            public View createItemView(int position) {
                TextView companyTextView = new ValueTextView(getContext()) {
                    @Override
                    public void setData(Object dataObject) {
                        Crgovos itemData = (Crgovos) dataObject;
                        this.setText(itemData.getName());
                        // Only a selected company with a non-empty id can match, so an item is
                        // never marked through an empty id.
                        if (selectedCompany != null &&
                                !TextUtils.isEmpty(selectedCompany.getId()) &&
                                selectedCompany.getId().equals(itemData.getId())) {
                            setBackgroundColor(AppUtils.getColor2(R.color.item_background_selected));
                        } else {
                            setBackgroundColor(AppUtils.getColor2(R.color.qc_loading_bg));
                        }
                    }
                };
                companyTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                // setTextSize(float) takes sp, so the px dimension is converted back to sp to
                // avoid scaling it twice.
                companyTextView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.ui_16sp)));
                companyTextView.setTextColor(AppUtils.getColor2(R.color.text_color_808080));
                companyTextView.setPadding(AppUtils.getDimensionPx(R.dimen.ui_12dp),
                        AppUtils.getDimensionPx(R.dimen.ui_20dp),
                        AppUtils.getDimensionPx(R.dimen.ui_12dp),
                        AppUtils.getDimensionPx(R.dimen.ui_20dp));
                return companyTextView;
            }

            @Override
            public void onItemClick(View view, Object object) {
                Crgovos company = (Crgovos) object;
                // The selection is stored and the list redrawn first, so the tapped row shows as
                // selected before the next screen opens.
                selectedCompany = company;
                notifyAdapterChanged();
                try {
                    Intent intent = new Intent(SearchCompanyAndSubjectActivity.this, SearchCompanySubjectActivity.class);
                    intent.putExtra("data", selectedCompany);
                    companySelectLauncher.launch(intent, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getStringList() {
                showLoadingDialog(false, false);
                CargoApi.getInstance().getUserCompanyList(new OnDataFetchListener() {

                    @Override
                    public void onDataFetchSuccess(Object obj) {
                        // The local list shadows the activity field; it is copied into that field
                        // on the next line so searches filter it.
                        List<Crgovos> dataList = (List<Crgovos>) obj;
                        dismissLoadingDialog();
                        SearchCompanyAndSubjectActivity.this.dataList = dataList;
                        companyAdapter.setDataList(dataList);
                    }

                    @Override
                    public void onDataFetchError(ApiResponse tag, int errno, String errMsg) {
                        dismissLoadingDialog();
                        showToast(errMsg);
                    }
                });
            }
        };
        companyAdapter.setPadding(AppUtils.getDimensionPx(R.dimen.ui_22dp), 0, AppUtils.getDimensionPx(R.dimen.ui_22dp), 0);
        return companyAdapter;
    }

    @Override
    public void onSearchCleared() {
        // Clearing the search only removes the highlight text.
        companyAdapter.setContent(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText(AppUtils.getString2(R2.string.company_list_title));
        String searchHint = AppUtils.getString2(R2.string.common_search_hint);
        searchEditText.setHint(searchHint);
        // Set before refresh so the first rows drawn already mark the current company.
        selectedCompany = CargoApi.getInstance().getCurrentCompany();
        BaseListLayout listLayout = companyAdapter;
        if(listLayout != null) {
            // Item spacing of 1 in the divider color is added before the first load.
            listLayout.addItemSpacing(1, AppUtils.getColor2(R.color.ui_title_divider));
            companyAdapter.refresh();
        }
    }
}
