/*
 * Shows the tax subjects of a Crgovos received under the intent extra "data" as a searchable list
 * and returns the one the user picks. onCreate reads that object, decides which subject starts
 * highlighted and hands the list to the adapter built in createListView. Typing passes the keyword
 * to the adapter and runs an InvoiceTask on the shared executor, and clearing the search resets
 * the adapter's keyword. Tapping a row stores its subject as the current one on the same Crgovos,
 * returns it with RESULT_OK under "data" and finishes.
 */
package com.torteren.cargo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.account.ExecutorHolder;
import app.account.UserSessionManager;
import app.login2.HighlightListView;
import app.callbacks.InvoiceTask;
import app.list.BaseListLayout;
import app.util.AppUtils;
import app.ui.widget.ValueTextView;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qcui.search.BaseListWithFuzzySearchActivity;

import java.util.List;

public class SearchCompanySubjectActivity extends BaseListWithFuzzySearchActivity<Crgovos.Taxsources> {

    /**
     * Built in createListView. onSearchTextChanged and onSearchCleared use it without a null
     * check, so they rely on createListView having run first.
     */
    public HighlightListView adapter;

    public static final int DEFAULT_WHAT = 0;
    /**
     * The object read from the intent in onCreate; onItemClick changes its current subject and
     * returns it.
     */
    public Crgovos cargoData;
    /**
     * Each row's setData compares against this to choose its background; null means no row is
     * highlighted.
     */
    public Crgovos.Taxsources selectedSubject;

    @Override
    public void onSearchTextChanged(String keyword) {
        // With no subjects there is nothing to search, so the adapter is emptied and no task is
        // started.
        if (dataList == null || dataList.isEmpty()) {
            adapter.setDataList(null);
            return;
        }
        adapter.setContent(keyword);
        // The task gets this activity, the keyword and 0, and runs on the shared executor rather
        // than inline.
        Runnable task = new InvoiceTask(this, keyword, 0);
        ExecutorHolder.getExecutor().execute(task);
    }

    @Override
    public BaseListLayout createListView() {
        adapter = new HighlightListView(this) {
            @Override
            public View createItemView(int viewType) {
                ValueTextView textView = new ValueTextView(getContext()) {
                    @Override
                    public void setData(Object data) {
                        Crgovos.Taxsources subject = (Crgovos.Taxsources) data;
                        this.setText(subject.getSubjectstr());
                        // Rows match the selection by subject value. Both colours are set
                        // explicitly, so each row's background always follows the data last bound
                        // to it: colorEdit for the selected subject, colorWhite otherwise.
                        if (selectedSubject != null && selectedSubject.getSubject() == subject.getSubject()) {
                            setBackgroundColor(AppUtils.getColor2(R.color.colorEdit));
                        } else{
                            setBackgroundColor(AppUtils.getColor2(R.color.colorWhite));
                        }
                    }
                };
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The dimension comes back in pixels and is converted to sp before it is used as
                // the text size.
                textView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.w_x30)));
                textView.setTextColor(AppUtils.getColor2(R.color.black_333));
                textView.setPadding(AppUtils.getDimensionPx(R.dimen.w_x10),
                        AppUtils.getDimensionPx(R.dimen.w_x8),
                        AppUtils.getDimensionPx(R.dimen.w_x10),
                        AppUtils.getDimensionPx(R.dimen.w_x8));
                return textView;
            }

            @Override
            public void onItemClick(View itemView, Object data) {
                Crgovos.Taxsources subject = (Crgovos.Taxsources) data;
                // The subject is written into cargoData before cargoData goes into the result
                // intent, so the caller gets the whole object back with the new current subject.
                selectedSubject = subject;
                cargoData.setCurSubject(subject.getSubject());
                Intent intent = new Intent();
                intent.putExtra("data", cargoData);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        adapter.setPadding(AppUtils.getDimensionPx(R.dimen.w_x15), 0, AppUtils.getDimensionPx(R.dimen.w_x15), 0);
        return adapter;
    }

    @Override
    public FrameLayout.LayoutParams createListLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = AppUtils.getDimensionPx(R.dimen.w_x15);
        return layoutParams;
    }

    @Override
    public void onSearchCleared() {
        adapter.setContent(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(AppUtils.getString2(R.string.main_company_subject));
        String searchHint = AppUtils.getString2(R.string.search_hint_company_subject);
        searchEditText.setHint(searchHint);
        Intent intent = getIntent();
        cargoData = (Crgovos) intent.getSerializableExtra("data");
        List<Crgovos.Taxsources> list = null;
        if (cargoData != null) {
            list = cargoData.getSubjectList();
        }

        String currentCargovoId = UserSessionManager.getInstance().getCurrentCargovoId();
        // A subject is preselected only when the list has entries, the session has a current cargo
        // id, and that id equals cargoData's id. For example, a session id of "A" and a cargoData
        // id of "B" leave nothing highlighted. A non-null list already implies cargoData is
        // non-null.
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(currentCargovoId) && currentCargovoId.equals(cargoData.getId())) {
            selectedSubject = cargoData.getSubject(cargoData.getCurSubject());
        } else {
            selectedSubject = null;
        }

        // onSearchTextChanged checks this field to decide whether a search can run.
        dataList = list;
        // The adapter is filled only if it already exists. Rows are separated by a 1-unit gap in
        // the omp_line colour.
        if (adapter != null) {
            adapter.addItemSpacing(1, AppUtils.getColor2(R.color.omp_line));
            adapter.setDataList(list);
        }
    }
}
