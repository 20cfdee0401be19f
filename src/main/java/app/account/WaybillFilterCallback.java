/*
 * Fetches a waybill list and removes, in place, the entries that carry reject remarks or a
 * positive limit type before posting the remaining list through WaybillRepository. A missing or
 * empty list is routed through this class's own onFailure.
 */
package app.account;

import android.text.TextUtils;

import app.http.ResponseCallback;
import http.ApiResponse;
import com.torteren.qccore.bean.XApi.WaybillModule;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.Iterator;

public class WaybillFilterCallback implements ResponseCallback {
    public final WaybillRepository repository;
    public final OnDataFetchListener listener;

    public WaybillFilterCallback(WaybillRepository repository, OnDataFetchListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        WaybillModule module = (WaybillModule) response;
        // An empty list counts as a failure too. It goes through onFailure with a null error, so
        // the listener gets no error details.
        if (module == null || module.getData() == null || module.getData().getResultlist() == null || module.getData().getResultlist().isEmpty()) {
            onFailure(null);
        } else {
            // 过滤物流单
            Iterator<WaybillInfo> iterator = module.getData().getResultlist().iterator();
            if (null != iterator) {
                while (iterator.hasNext()) {
                    WaybillInfo item = iterator.next();
                    if (item == null) continue;
                    // A waybill is removed when it has any reject remark or a limittype above
                    // zero; null entries are skipped and stay in the list.
                    if (!TextUtils.isEmpty(item.getRejectremarks()) || item.getLimittype() > 0) {
                        iterator.remove();
                    }
                }
            }
            // The list may be empty after filtering and is still posted as a success.
            repository.postSuccess(module.getData().getResultlist(), listener);
        }
    }

    @Override
    public void onFailure(ApiResponse error) {
        repository.postFailure(error, listener);
    }
}
