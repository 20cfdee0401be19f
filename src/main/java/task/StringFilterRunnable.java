package task;

import android.text.TextUtils;

import com.torteren.cargo.activity.SearchCompanyAndSubjectActivity;
import com.torteren.qccore.bean.user.Crgovos;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.BatchInvoiceTask;
import app.task.TaskExecutor;

/**
 * Filters the company list of SearchCompanyAndSubjectActivity by name on a background thread.
 * The match is a case-sensitive substring test; the result is handed back to the main thread,
 * where BatchInvoiceTask kind 1 shows it.
 */
public final class StringFilterRunnable implements Runnable {
    public final SearchCompanyAndSubjectActivity activity;
    public final String keyword;
    public final int kind;

    public StringFilterRunnable(SearchCompanyAndSubjectActivity activity, String keyword, int kind) {
        this.activity = activity;
        this.keyword = keyword;
        this.kind = kind;
    }

    @Override
    public void run() {
        List<Crgovos> companies = new ArrayList<>();
        for (Crgovos company : activity.dataList) {
            if (company != null && !TextUtils.isEmpty(company.getName()) && company.getName().contains(keyword)
                    && !companies.contains(company)) {
                companies.add(company);
            }
        }
        TaskExecutor.post(new BatchInvoiceTask(activity, companies, 1));
    }
}
