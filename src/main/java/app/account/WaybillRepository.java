/*
 * Singleton repository for waybill requests. Each fetch builds the common parameters, calls
 * ApiClient with a URL and a ResponseHandler bound to the expected module class, and relays the
 * result to the caller's listener through postSuccess or postFailure. putFilterParams turns a
 * WaybillListFilter into query parameters, using normalizeIds to clean id lists typed by the user.
 * The callback classes in this package take this repository and post through it in the same way.
 */
package app.account;

import android.text.TextUtils;
import android.util.ArrayMap;

import app.http.ApiClient;
import app.http.ResponseCallback;
import app.http.ResponseHandler;
import http.ApiResponse;
import app.util.AppUtils;
import com.torteren.qccore.bean.DockList;
import com.torteren.qccore.bean.XApi.XDockListModule;
import com.torteren.qccore.bean.sourceorder.GoodsName;
import com.torteren.qccore.bean.sourceorder.GoodsNameListModel;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.bean.waybill.UnloadCommandModule;
import com.torteren.qccore.bean.waybill.WaybillListFilter;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;
import java.util.Map;

/**
 * 物流信息仓库
 */
public class WaybillRepository extends BaseRequest {
    public final String logTag = WaybillRepository.class.getSimpleName();
    /**
     * volatile, so that no thread sees a partly built instance through the unsynchronized first
     * check in getInstance.
     */
    public static volatile WaybillRepository instance;

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance is set. The
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static WaybillRepository getInstance() {
        if (instance == null) {
            synchronized (WaybillRepository.class) {
                if (instance == null) {
                    instance = new WaybillRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 获取所有站点列表
     */
    public void getAllDockList(OnDataFetchListener<List<DockList>> listener) {
        String requestUrl = ApiConfig.baseUrl + "/shipdock/alldock";
        ArrayMap<String, Object> params = buildCommonParams();
        ApiClient.getInstance().requestWithParams(requestUrl, params, new ResponseHandler<>(new ResponseCallback() {
            @Override
            public void onSuccess(Object response, int statusCode) {
                XDockListModule module = (XDockListModule) response;
                // Success needs only non-null data; the response's isOk flag is not consulted.
                if (module != null && module.getData() != null) {
                    postSuccess(module.getData(), listener);
                } else {
                    postFailure(module, listener);
                }
            }

            @Override
            public void onFailure(ApiResponse error) {
                postFailure(error, listener);
            }
        }, XDockListModule.class));
    }

    /**
     * 获取货物种类
     */
    public void getGoodsNameList(OnDataFetchListener<List<GoodsName>> listener) {
        ArrayMap<String, Object> params = buildCommonParams();
        ApiClient.getInstance().requestWithParams(ApiConfig.baseUrl + "/basic/sourcename/all", params, new ResponseHandler<>(new ResponseCallback() {
            @Override
            public void onSuccess(Object response, int statusCode) {
                GoodsNameListModel model = (GoodsNameListModel) response;
                // As with the dock list, only null checks decide the outcome, and the module,
                // possibly null, is posted on failure.
                if (model == null || model.getData() == null) {
                    postFailure(model, listener);
                } else {
                    postSuccess(model.getData(), listener);
                }
            }

            @Override
            public void onFailure(ApiResponse error) {
                postFailure(error, listener);
            }
        }, GoodsNameListModel.class));
    }

    /** Same as putFilterParams. */
    public final void putFilter(int state, WaybillListFilter filterItem, ArrayMap<String, Object> requestParams) {
        putFilterParams(state, filterItem, requestParams);
    }

    /**
     * 物流过滤查询参数
     */
    public final void putFilterParams(int state, WaybillListFilter filterItem, ArrayMap<String, Object> requestParams) {
        // state is always sent, whatever the filter holds, and it is written before any other key.
        requestParams.put("state", state);
        // A missing tax source, or one with a negative value, means none was chosen. In that case
        // subject comes from the current cargo account and no taxsource is sent, and if that
        // account is null subject is left out too. Otherwise both taxsource and subject come from
        // the chosen tax source.
        if (filterItem == null || filterItem.getTaxsources() == null || filterItem.getTaxsources().getValue() < 0) {
            Crgovos account = UserSessionManager.getInstance().getCurrentCargovo();
            if (account != null) {
                requestParams.put("subject", account.getCurSubject());
            }
        } else {
            requestParams.put("taxsource", filterItem.getTaxsources().getValue());
            requestParams.put("subject", filterItem.getTaxsources().getSubject());
        }
        // Each key below is added only when its value is present, so a null filter yields at most
        // state and subject.
        if (filterItem != null) {
            if (filterItem.getLoadDock() != null) {
                requestParams.put("startdockid", filterItem.getLoadDock().getId());
            }
            if (filterItem.getUnLoadDock() != null) {
                requestParams.put("unloaddockid", filterItem.getUnLoadDock().getId());
            }
            // Id fields go through normalizeIds and are dropped if nothing but separators was
            // left; for example, ",,\n" normalizes to empty and no sourceid is sent.
            if (!AppUtils.isBlank(filterItem.getSourceId())) {
                String checkSourceId = normalizeIds(filterItem.getSourceId());
                if (!TextUtils.isEmpty(checkSourceId)) {
                    requestParams.put("sourceid", checkSourceId);
                }
            }
            if (!AppUtils.isBlank(filterItem.getWaybillId())) {
                String checkWaybillIds = normalizeIds(filterItem.getWaybillId());
                if (!TextUtils.isEmpty(checkWaybillIds)) {
                    requestParams.put("ids", checkWaybillIds);
                }
            }
            // Phone, ship and remark fields are checked with AppUtils.isBlank.
            if (!AppUtils.isBlank(filterItem.getStartReceiptPhone())) {
                requestParams.put("startreceiptphone", filterItem.getStartReceiptPhone());
            }
            if (!AppUtils.isBlank(filterItem.getEndReceiptPhone())) {
                requestParams.put("endreceiptphone", filterItem.getEndReceiptPhone());
            }
            if (!AppUtils.isBlank(filterItem.getShipName())) {
                requestParams.put("shipname", filterItem.getShipName());
            }
            if (!AppUtils.isBlank(filterItem.getShipNo())) {
                requestParams.put("shipno", filterItem.getShipNo());
            }
            // Date fields are checked with TextUtils.isEmpty, which rejects only null and empty
            // strings, so a date made of spaces is still sent.
            if (!TextUtils.isEmpty(filterItem.getLoadStartTime())) {
                requestParams.put("begloaddate", filterItem.getLoadStartTime());
            }
            if (!TextUtils.isEmpty(filterItem.getLoadEndTime())) {
                requestParams.put("endloaddate", filterItem.getLoadEndTime());
            }
            if (!TextUtils.isEmpty(filterItem.getUnloadStartTime())) {
                requestParams.put("begunloaddate", filterItem.getUnloadStartTime());
            }
            if (!TextUtils.isEmpty(filterItem.getUnloadEndTime())) {
                requestParams.put("endunloaddate", filterItem.getUnloadEndTime());
            }
            if (!TextUtils.isEmpty(filterItem.getSignStartTime())) {
                requestParams.put("startsigndate", filterItem.getSignStartTime());
            }
            if (!TextUtils.isEmpty(filterItem.getSignEndTime())) {
                requestParams.put("endsigndate", filterItem.getSignEndTime());
            }
            //审核时间
            if (!TextUtils.isEmpty(filterItem.getSignVerifyStartTime())) {
                requestParams.put("startverifytime", filterItem.getSignVerifyStartTime());
            }
            if (!TextUtils.isEmpty(filterItem.getSignVerifyEndTime())) {
                requestParams.put("endverifytime", filterItem.getSignVerifyEndTime());
            }
            //打款时间
            if (!TextUtils.isEmpty(filterItem.getPayStartTime())) {
                requestParams.put("paystarttime", filterItem.getPayStartTime());
            }
            if (!TextUtils.isEmpty(filterItem.getPayEndTime())) {
                requestParams.put("payendtime", filterItem.getPayEndTime());
            }
            // invoicestate is sent only for values of 0 or more, so a negative value means no
            // filter. unloadcommandstate is sent whenever it is set, whatever its value.
            if (filterItem.getInvoicestate() != null && filterItem.getInvoicestate().getValue() >= 0) {
                requestParams.put("invoicestate", filterItem.getInvoicestate().getValue());
            }
            if(filterItem.getUnloadCommandState() != null){
                requestParams.put("unloadcommandstate", filterItem.getUnloadCommandState().getValue());
            }
            if (!TextUtils.isEmpty(filterItem.getInvoiceStartTime())) {
                requestParams.put("startinvoicedate", filterItem.getInvoiceStartTime());
            }
            if (!TextUtils.isEmpty(filterItem.getInvoiceEndTime())) {
                requestParams.put("endinvoicedate", filterItem.getInvoiceEndTime());
            }
            // A goods name id of 0 or below counts as unset and is not sent.
            if (filterItem.getGoodsName() != null && filterItem.getGoodsName().getId() > 0) {
                requestParams.put("nameid", filterItem.getGoodsName().getId());
            }
            //备注信息
            if (!AppUtils.isBlank(filterItem.getRemark())) {
                requestParams.put("remark", filterItem.getRemark());
            }
        }
    }

    /**
     * 转换有效的id
     */
    public String normalizeIds(String inputIds) {
        // Null or blank input gives an empty string, which callers treat as "no ids".
        if (inputIds == null || AppUtils.isBlank(inputIds)) return "";
        try {
            // Steps run in order: full-width commas and newlines become commas, runs of commas
            // collapse to one, then leading and trailing commas are removed. The collapse has to
            // come after the replacements, or "\n\n" would leave two commas. For example,
            // "12，34\n\n56," becomes "12,34,56". Spaces are not removed.
            return inputIds.replaceAll("，", ",")
                    .replaceAll("\n", ",")
                    .replaceAll(",+", ",")
                    .replaceAll("^,+|,+$", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If a replacement throws, the input is returned unchanged.
        return inputIds;
    }

    /**
     * Sends one id to a URL chosen by the caller and expects an UnloadCommandModule back. Success
     * needs isOk and non-null data, and that data is posted to the listener; otherwise the module,
     * possibly null, is posted as a failure.
     */
    public final void fetchById(String id, String url, OnDataFetchListener<Map<String, Object>> listener) {
        ArrayMap<String, Object> params = buildCommonParams();
        params.put("id", id);
        ApiClient.getInstance().requestWithParams(url, params, new ResponseHandler<>(new ResponseCallback() {
            @Override
            public void onSuccess(Object response, int statusCode) {
                UnloadCommandModule module = (UnloadCommandModule) response;
                if (module != null && module.isOk() && module.getData() != null) {
                    postSuccess(module.getData(), listener);
                } else {
                    postFailure(module, listener);
                }
            }

            @Override
            public void onFailure(ApiResponse error) {
                postFailure(error, listener);
            }
        }, UnloadCommandModule.class));
    }


}
