/*
 * Runnable doing two computations for list screens, chosen by kind. Kind 0 filters a subject
 * search activity's dataList by keyword and posts the matches back through DataListUpdateTask with
 * kind 0. Any other kind totals pay amount, commission and settleton over the selected waybills of
 * a batch invoice list. It stores these in a new InvoiceIntentParams on the activity and posts a
 * DispatchingRunnable with code 1. If nothing is selected, it posts an InvoiceToastRunnable
 * instead.
 */
package app.callbacks;

import android.text.TextUtils;

import com.torteren.cargo.activity.SearchCompanySubjectActivity;
import com.torteren.cargo.waybill.BatchInvoiceListActivity;
import com.torteren.qccore.bean.invoice.InvoiceIntentParams;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.base.BaseTitleActivity;
import com.torteren.qcui.search.BaseListWithFuzzySearchActivity;

import app.api.CargoApi;
import app.waybill3.InvoiceToastRunnable;
import app.task.TaskExecutor;
import json.JsonUtil;
import app.math.DecimalUtils;
import app.listener.DispatchingRunnable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 主体搜索过滤和批量开票参数计算的Task
 */
public final class InvoiceTask implements Runnable {

    public final int kind;
    public final Object activity;
    public final Object data;

    /**
     * The activity must be a SearchCompanySubjectActivity for kind 0 and a
     * BatchInvoiceListActivity for any other kind, or run() fails at the cast.
     */
    public InvoiceTask(BaseTitleActivity activity, Object data, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        int invoiceLineDefault = 0;
        switch (kind) {
            case 0: {
                BaseListWithFuzzySearchActivity searchActivity = (SearchCompanySubjectActivity) activity;
                String keyword = (String) data;
                ArrayList<Crgovos.Taxsources> list = new ArrayList<>();
                for (int i = 0; i < searchActivity.dataList.size(); i++) {
                    Crgovos.Taxsources taxsources = (Crgovos.Taxsources) searchActivity.dataList.get(i);
                    // A subject matches when it is non-empty and contains the keyword as a
                    // substring. Entries already in the result by equals are skipped, so a
                    // duplicate in dataList appears once.
                    if (!TextUtils.isEmpty(taxsources.getSubjectstr()) && taxsources.getSubjectstr().contains(keyword)
                            && !list.contains(taxsources)) {
                        list.add(taxsources);
                    }
                }
                TaskExecutor.post(new DataListUpdateTask(searchActivity, list, 0));
                return;
            }
            default: {
                BatchInvoiceListActivity listActivity = (BatchInvoiceListActivity) activity;
                List waybills = (List) data;
                BigDecimal payAmount = DecimalUtils.toDecimal("0");
                BigDecimal commission = DecimalUtils.toDecimal("0");
                BigDecimal settleton = DecimalUtils.toDecimal("0");
                BigDecimal extraAmount = DecimalUtils.toDecimal("0");
                ArrayList<String> ids = new ArrayList<>();
                // Only the first selected waybill's tax source is kept, and -1 marks that none has
                // been taken yet.
                int taxSource = -1;
                for (int i = 0; i < waybills.size(); i++) {
                    WaybillInfo info = (WaybillInfo) waybills.get(i);
                    if (info != null && info.isSelect) {
                        payAmount = DecimalUtils.add(payAmount, info.getPayamount());
                        commission = DecimalUtils.plus(commission, info.getCommission());
                        settleton = DecimalUtils.plus(settleton, info.getSettleton());
                        ids.add(info.getId());
                        if (taxSource < 0) {
                            taxSource = info.getTaxsource();
                        }
                    }
                }
                if (ids.isEmpty()) {
                    TaskExecutor.post(new InvoiceToastRunnable(listActivity));
                } else {
                    Crgovos crgovos = CargoApi.getInstance().getCrgovos();
                    int invoiceLine = crgovos != null ? crgovos.getInvoiceLine(taxSource) : invoiceLineDefault;
                    listActivity.invoiceParams = new InvoiceIntentParams();
                    listActivity.invoiceParams.setInvoiceline(invoiceLine);
                    listActivity.invoiceParams.setOrdersGsonStr(JsonUtil.toJson(ids));
                    listActivity.invoiceParams.setTotalCommission(commission);
                    listActivity.invoiceParams.setTotalSettleton(settleton);
                    // extraAmount is never changed after being set to zero, so totalAmount equals
                    // payAmount.
                    BigDecimal totalAmount = DecimalUtils.add(payAmount, extraAmount);
                    listActivity.invoiceParams.setTotalAmount(totalAmount);
                    // The invoice price is the total amount plus commission; for example, a
                    // totalAmount of 150 and a commission of 5 give 155.
                    BigDecimal totalInvoicePrice = DecimalUtils.add(totalAmount, commission);
                    listActivity.invoiceParams.setTotalInvoicePrice(totalInvoicePrice);
                    // invoiceParams is fully set before DispatchingRunnable is posted, so code
                    // that runs for code 1 sees the finished values.
                    TaskExecutor.post(new DispatchingRunnable(listActivity, 1));
                }
                return;
            }
        }
    }
}
