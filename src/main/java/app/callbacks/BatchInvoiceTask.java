/*
 * Runnable with three behaviours picked by kind. Kind 0 reports an IOException to a bitmap
 * listener, and kind 1 replaces a company search adapter's list. Any other kind starts batch
 * invoicing from a list of waybills. The batch path gathers the ids of the selected waybills and,
 * if there are none, posts an ActionRunnable with code 1. Otherwise it reads the cached addressee
 * settings from CargoApi and either opens the invoice preview directly or posts a loading runnable
 * and fetches the two settings keys first.
 */
package app.callbacks;

import com.torteren.cargo.activity.SearchCompanyAndSubjectActivity;
import com.torteren.cargo.waybill.BatchInvoiceListActivity;
import com.torteren.qccore.bean.invoice.InvoiceAddresseeInfo;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.listener.OnBitmapCreateListener;

import app.api.CargoApi;
import app.batchinvoice.InvoiceLoadingRunnable;
import app.task.TaskExecutor;
import cargo.navigation.IntentNavigator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 批量开票的Task
 */
public final class BatchInvoiceTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object data;

    public BatchInvoiceTask(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                OnBitmapCreateListener listener = (OnBitmapCreateListener) target;
                IOException exception = (IOException) data;
                // A null listener drops the error without reporting it anywhere.
                if (listener != null) {
                    listener.OnError(exception);
                }
                break;
            }
            case 1:
                ((SearchCompanyAndSubjectActivity) target).companyAdapter.setDataList((List) data);
                break;
            default: {
                BatchInvoiceListActivity activity = (BatchInvoiceListActivity) target;
                List waybills = (List) data;
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < waybills.size(); i++) {
                    WaybillInfo waybill = (WaybillInfo) waybills.get(i);
                    // Null entries and unselected waybills are skipped. For example, three
                    // waybills with the second one unselected yield the first and third ids, in
                    // list order.
                    if (waybill != null && waybill.isSelect) {
                        ids.add(waybill.getId());
                    }
                }
                if (ids.isEmpty()) {
                    TaskExecutor.post(new ActionRunnable(activity, 1));
                } else {
                    InvoiceAddresseeInfo addresseeInfo = CargoApi.getInstance().getInvoiceAddresseeInfo();
                    // The preview opens only when addresstype is positive and showbankaccounttype
                    // is zero or more. A null info, or any other values, take the settings fetch
                    // path.
                    if (addresseeInfo != null && addresseeInfo.getAddresstype() > 0
                            && addresseeInfo.getShowbankaccounttype() >= 0) {
                        IntentNavigator.getInstance()
                                .startInvoicePreviewSimple(activity, ids, 0, null, addresseeInfo.getAddresstype(),
                                        addresseeInfo.getUnloadaddresstype() <= 0 ? addresseeInfo.getAddresstype()
                                                : addresseeInfo.getUnloadaddresstype(),
                                        addresseeInfo.getShowbankaccounttype(),
                                        addresseeInfo.getShowaddressteltype(), null, null);
                    } else {
                        // The loading runnable is posted before the request.
                        // InvoiceTypeFetchListener gets the ids and both comma-separated keys in
                        // one call.
                        TaskExecutor.post(new InvoiceLoadingRunnable(activity));
                        CargoApi.getInstance()
                                .fetchSettings("shipinvoiceaddresstype,invoicenoteshowtype",
                                        new com.torteren.cargo.waybill.InvoiceTypeFetchListener(activity, ids));
                    }
                }
                break;
            }
        }
    }
}
