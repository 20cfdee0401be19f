/*
 * Abstract screen showing a search box above a list that each subclass builds in createListView.
 * Typing is debounced through searchHandler: every edit drops the pending message 1 and posts a
 * new one 200 ms later, so the search runs only after the text has stayed unchanged that long.
 * Non-empty text goes to onSearchTextChanged, while empty text calls onSearchCleared and puts
 * dataList back into the list. The title and the search hint come from the intent extras "title"
 * and "extra".
 */
package com.torteren.qcui.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torteren.qcui.R;
import com.torteren.qcui.base.BaseTitleActivity;

import app.list.BaseListLayout;

import java.util.List;

/**
 * 带模糊搜索的list抽象类
 *
 * 一般用于控件需要进行模糊搜索的页面，页面上方是一个显示的搜索框
 * 根据不同业务输出的list，统一使用一个泛型，需指定泛型类
 */

public abstract class BaseListWithFuzzySearchActivity<T> extends BaseTitleActivity {

    /**
     * Null when createListView returns null, and every use below checks for that.
     */
    public BaseListLayout dataListView;

    public EditText searchEditText;

    /**
     * Full, unfiltered items, shown again whenever the search text becomes empty.
     */
    public List<T> dataList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        hideRightAction();
        setTitleText(getIntent().getStringExtra("title"));
        String extra = getIntent().getStringExtra("extra");
        // searchEditText is only assigned in createContentView, so that must have run before this
        // line or it throws a NullPointerException.
        searchEditText.setHint(extra);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.color_main;
    }

    @Override
    public View createContentView() {
        View contentView = getLayoutInflater().inflate(R.layout.activity_fuzz_search, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        searchEditText = contentView.findViewById(R.id.search_et);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "ab" with 100 ms between keys posts at 0 ms, cancels that at 100
                // ms and posts again, so one search runs at 300 ms.
                if (searchHandler.hasMessages(1)) {
                    searchHandler.removeMessages(1);
                }
                searchHandler.sendEmptyMessageDelayed(1, 200);
            }
        });

        LinearLayout searchContainer = contentView.findViewById(R.id.searchContainer);
        dataListView = createListView();
        if (dataListView != null) {
            dataListView.setNeedLoadMore(false);
            searchContainer.addView(dataListView, createListLayoutParams());
            // A refresh tap re-runs the current query at once; unlike the debounced path, empty
            // text is passed to onSearchTextChanged as "" rather than treated as cleared.
            dataListView.setOnDataRefreshClickListener(() -> {
                Editable editable = searchEditText.getText();
                if (editable != null) {
                    onSearchTextChanged(editable.toString());
                }
            });
        }
        return contentView;
    }

    /**
     * Overridable layout for the list inside searchContainer, full width with its height wrapping
     * the content.
     */
    public FrameLayout.LayoutParams createListLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1, posted by the text watcher, is handled here.
            if (msg.what == 1) {
                Editable text = searchEditText.getText();
                // Null or empty text counts as cleared: the subclass hook runs first, then the
                // full dataList is shown again even after a filter was applied.
                if(text == null || TextUtils.isEmpty(text.toString())){
                    onSearchCleared();
                    if (dataListView != null) {
                        dataListView.setDataList(dataList);
                    }
                } else {
                    onSearchTextChanged(text.toString());
                }
            }
        }
    };


    /**
     * 构建需要模糊搜索的列表
     * @return 需要模糊搜索的列表
     */
    public abstract BaseListLayout createListView();

    /**
     * 文本变化的时候回调
     * @param searchText 变化后的文本
     */
    public abstract void onSearchTextChanged(String searchText);

    /**
     * 当搜索的文本被清空后
     * 这时候固定展示所有列表项
     */
    public void onSearchCleared() {

    }
}
