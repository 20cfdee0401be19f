/*
 * Filters a page of waybills by invoice state and posts the rest through WaybillRepository. Before
 * posting, it records the page's original size on the first remaining entry. A missing or empty
 * page goes through onFailure with a null error.
 */
package app.account;

import app.http.ResponseCallback;
import http.ApiResponse;
import com.torteren.qccore.bean.XApi.WaybillModule;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.Iterator;
import java.util.List;

public class WaybillPagingCallback implements ResponseCallback {
    public final WaybillRepository repository;
    public final OnDataFetchListener listener;

    public WaybillPagingCallback(WaybillRepository repository, OnDataFetchListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        WaybillModule waybillModule = (WaybillModule) response;
        if (waybillModule == null || waybillModule.getData() == null || waybillModule.getData().getResultlist() == null || waybillModule.getData().getResultlist().isEmpty()) {
            onFailure(null);
        } else {
            // 过滤物流单
            int total = waybillModule.getData().getResultlist().size();
            Iterator<WaybillInfo> iterator = waybillModule.getData().getResultlist().iterator();
            if (null != iterator) {
                while (iterator.hasNext()) {
                    WaybillInfo item = iterator.next();
                    // Entries whose state is 8 are kept whatever their invoice state. Any other
                    // entry is removed when its invoicestate is non-zero. Null entries are also
                    // kept.
                    if (item == null || (item.getState() == 8)) continue;
                    if (item.getInvoicestate() != 0) {
                         iterator.remove();
                    }
                }
            }
            repository.postSuccess(InsertTotal(total, waybillModule.getData().getResultlist()), listener);
        }
    }

    @Override
    public void onFailure(ApiResponse error) {
        repository.postFailure(error, listener);
    }

    /**
     * Stores the total in the pageCount of the first element. If filtering emptied the list, or
     * the first element is null, no count is stored.
     */
    private List<WaybillInfo> InsertTotal(int total, List<WaybillInfo> orgList) {
        if (orgList == null || orgList.isEmpty()) return orgList;
        WaybillInfo temp = orgList.get(0);
        if (temp != null) temp.pageCount = total;
        orgList.set(0, temp);
        return orgList;
    }

}
