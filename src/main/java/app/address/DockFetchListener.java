/*
 * Delivers the dock fetch result to the owner dialog: success hides loading and forwards the list
 * to updateProvinceList, while failure hides loading, toasts the message and forwards null.
 */
package app.address;

import com.torteren.qccore.bean.DockList;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;

import http.ApiResponse;
import app.util.AppUtils;

public class DockFetchListener implements OnDataFetchListener {
    public final AddressSelectDialog owner;

    public DockFetchListener(AddressSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        List<DockList> dataList = (List<DockList>) data;

        owner.hideLoading();

        // Only a non-empty result replaces the cached allProvinces; null or empty keeps the old
        // cache but is still forwarded.
        if (!(dataList == null || dataList.isEmpty())) {
            owner.allProvinces = dataList;
        }
        owner.updateProvinceList(dataList, false);
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int code, String msg) {
        // 隐藏进度并提示错误信息
        owner.hideLoading();
        AppUtils.showToast(owner.getContext(), msg);
        owner.updateProvinceList(null, false);
    }

}
