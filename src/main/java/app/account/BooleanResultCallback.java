package app.account;

import com.torteren.qccore.bean.XApi.XBaseBooleanModule;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

/**
 * Reports a boolean server result to the listener through the waybill repository. Only an ok reply
 * whose data is true counts as success.
 */
public class BooleanResultCallback implements ResponseCallback {
    public final OnDataFetchListener listener;
    public final WaybillRepository invoiceRepository;

    public BooleanResultCallback(WaybillRepository waybillRepository, OnDataFetchListener onDataFetchListener) {
        this.invoiceRepository = waybillRepository;
        this.listener = onDataFetchListener;
    }

    @Override
    public void onSuccess(Object obj, int i) {
        XBaseBooleanModule xBaseBooleanModule = (XBaseBooleanModule) obj;
        // A reply that is ok but carries false or null data is also reported as failure. So the
        // success path only ever posts Boolean true.
        if (xBaseBooleanModule == null || !xBaseBooleanModule.isOk() || xBaseBooleanModule.getData() == null || !xBaseBooleanModule.getData()) {
            invoiceRepository.postFailure(xBaseBooleanModule, listener);
            return;
        }
        invoiceRepository.postSuccess(xBaseBooleanModule.getData(), listener);
    }

    @Override
    public void onFailure(ApiResponse response) {
        invoiceRepository.postFailure(response, listener);
    }
}
