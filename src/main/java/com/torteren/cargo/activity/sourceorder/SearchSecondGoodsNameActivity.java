/*
 * Second-level goods picker that lists the child entries of the parent goods name passed in the
 * "data" extra, without any network fetch. onCreate takes the children as dataList and preselects
 * the child whose id equals the parent's child id. Tapping a child returns it with RESULT_OK in
 * the "data" extra, with its full name set to "parent(child)", and finishes. Typed search filters
 * the children on the shared executor through TaskRunner.
 */
package com.torteren.cargo.activity.sourceorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.sourceorder.GoodsName;
import com.torteren.qcui.search.BaseListWithFuzzySearchActivity;

import java.util.List;

import app.list.BaseListLayout;

import cargo.navigation.TaskRunner;

import app.account.ExecutorHolder;

import app.ui.widget.ValueTextView;

import app.util.AppUtils;

import app.login2.HighlightListView;

public class SearchSecondGoodsNameActivity extends BaseListWithFuzzySearchActivity<GoodsName> {
    public static final int DEFAULT_VALUE8 = 0;

    public HighlightListView searchList;

    /**
     * Highlighted child, matched by id when rows are drawn.
     */
    public GoodsName selectedGoodsName;

    /**
     * Parent from the intent; when it is null, no children are listed.
     */
    public GoodsName parentGoodsName;

    @Override
    public void onSearchTextChanged(String content) {
        // With no children, search only clears the list.
        if (dataList == null || dataList.isEmpty()) {
            searchList.setDataList(null);
            return;
        }
        searchList.setContent(content);
        ExecutorHolder.getExecutor().execute(new TaskRunner(this, content, 2));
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
                        setBackgroundColor(selectedGoodsName != null && selectedGoodsName.getId() == value.getId() ? AppUtils.getColor2(R.color.color_accent) : AppUtils.getColor2(R.color.white));
                    }
                };
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.ui_text_size_question)));
                textView.setTextColor(AppUtils.getColor2(R.color.color_text_one));
                int padding = AppUtils.getDimensionPx(R.dimen.ui_padding_horizontal_half);
                int verticalPadding = AppUtils.getDimensionPx(R.dimen.ui_padding_vertical_half);
                textView.setPadding(padding, verticalPadding, padding, verticalPadding);
                return textView;
            }

            @Override
            public void onItemClick(View view, Object item) {
                GoodsName value = (GoodsName) item;
                selectedGoodsName = value;
                GoodsName validParentName = parentGoodsName;
                // full name is "parent(child)"
                StringBuilder builder = new StringBuilder();
                // For example, parent "Coal" and child "Lump" give "Coal(Lump)", and without a
                // parent only "Lump" is written.
                if (validParentName != null) {
                    builder.append(validParentName.getName());
                }
                if (value != null) {
                    if (validParentName != null) {
                        builder.append("(");
                    }
                    builder.append(value.getName());
                    if (validParentName != null) {
                        builder.append(")");
                    }
                }
                Intent intent = new Intent();
                // The combined name is stored on the returned child itself.
                value.setHoleName(builder.toString());
                intent.putExtra("data", value);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        };
        searchList.setPadding(AppUtils.getDimensionPx(R.dimen.ui_padding_horizontal), 0, AppUtils.getDimensionPx(R.dimen.ui_padding_horizontal), 0);
        return searchList;
    }

    @Override
    public FrameLayout.LayoutParams createListLayoutParams() {
        // Same layout as the first-level picker: full width, content height, and a bottom margin
        // of one horizontal padding.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) params).bottomMargin = AppUtils.getDimensionPx(R.dimen.ui_padding_horizontal);
        return (FrameLayout.LayoutParams) params;
    }

    @Override
    public void onSearchCleared() {
        searchList.setContent(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(AppUtils.getString2(R.string.goods_select));
        String keywordsHint = AppUtils.getString2(R.string.select_holder);
        searchEditText.setHint(keywordsHint);
        parentGoodsName = (GoodsName) getIntent().getSerializableExtra("data");
        List<GoodsName> childNames = parentGoodsName != null ? parentGoodsName.getCargoes() : null;
        if (childNames != null && !childNames.isEmpty()) {
            // Only a positive child id triggers preselection.
            if (parentGoodsName.getChildId() > 0) {
                for (int i = 0; i < childNames.size(); i++) {
                    GoodsName goodsName = childNames.get(i);
                    if (goodsName != null && goodsName.getId() == parentGoodsName.getChildId()) {
                        selectedGoodsName = goodsName;
                        break;
                    }
                }
            }
        } else {
            // Without children there is nothing to select.
            selectedGoodsName = null;
        }
        // May be null, which makes onSearchTextChanged clear the list.
        dataList = childNames;
        // The children are shown directly, and only if the list view already exists.
        if (searchList != null) {
            searchList.addItemSpacing(1, AppUtils.getColor2(R.color.colorDivider));
            searchList.setDataList(childNames);
        }
    }
}
