/*
 * Builds Android intents for the app's screens, web pages and the dialer, starts them, and posts
 * refresh events on LiveDataBus. Most entry points fill an Intent with extras under short keys and
 * hand it to launchActivity. launchActivity sets the target class, adds FLAG_ACTIVITY_NEW_TASK and
 * starts the intent from whatever Context it is given. The launchers that need a result instead
 * cast the context to Activity and call startActivityForResult. Receiving screens must read the
 * same extra keys, which do not always match the parameter names.
 */
package cargo.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.ProofActivity;
import com.torteren.cargo.activity.SearchReceiptPersonActivity;
import com.torteren.cargo.activity.SearchShipOrCaptainActivity;
import com.torteren.cargo.activity.ShipperWebViewActivity;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.cargo.activity.waybill.UnloadCommandActivity;
import com.torteren.cargo.activity.waybill.WaybillDetailsActivity;
import com.torteren.cargo.invoice.InvoiceActivity;
import com.torteren.cargo.invoice.InvoicePreviewActivity;
import com.torteren.cargo.shipperaccount.AddAndEditRoleActivity;
import com.torteren.cargo.shipperaccount.RoleMenusListActivity;
import com.torteren.cargo.shipperaccount.SelectRoleActivity;
import com.torteren.qccore.bean.TransportAgreement;
import com.torteren.qccore.bean.TransportAgreementJsParams;
import com.torteren.qccore.bean.accountconfig.QcRole;
import com.torteren.qccore.bean.invoice.InvoiceIntentParams;
import com.torteren.qccore.bean.user.AgentInfo;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.base.BasePreviewActivity;
import com.torteren.qcui.bean.QcLiveData;
import com.torteren.qcui.bean.QcPhoto;
import com.torteren.qcui.util.LiveDataBus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import json.JsonUtil;

import app.api.CargoApi;

import app.account.ApiConfig;

import app.math.DecimalUtils;

import app.util.AppUtils;

/**
 * T only types the Class argument of launchActivity; callers cast each activity class to Class<T>,
 * so any class can be launched whatever T is.
 */
public class IntentNavigator<T> {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-built navigator.
     */
    public static volatile IntentNavigator instance;

    /**
     * Checks once without the lock and again inside it, so two threads racing here still create
     * only one instance.
     */
    public static IntentNavigator getInstance() {
        if (instance == null) {
            synchronized (IntentNavigator.class) {
                if (instance == null) {
                    instance = new IntentNavigator();
                }
            }
        }
        return instance;
    }


    // ======================= DispatchShipActivity =======================

    /**
     * 跳转到配船页面，结果通过 reqCode 返回
     */
    public static void startDispatchShipActivity(Context context, int type, String id, int extra, int tabPosition, int tabName, List searchData, int reqCode) {
        // context must be an Activity, since the result comes back to its onActivityResult with
        // reqCode. Unlike launchActivity, no NEW_TASK flag is added here.
        Intent intent = new Intent(context, DispatchShipActivity.class);
        intent.putExtra("extra", extra);
        intent.putExtra("tabName", tabName);
        intent.putExtra("tabPosition", tabPosition);
        intent.putExtra("type", type);
        // id is only set when non-empty, so for null or "" the receiving screen sees no "id" extra
        // at all.
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra("id", id);
        }
        if (searchData != null) {
            // searchData must be a Serializable List such as ArrayList, or this cast throws
            // ClassCastException.
            intent.putExtra("data", (Serializable) searchData);
        }
        ((Activity) context).startActivityForResult(intent, reqCode);
    }

    // ======================= DispatchShipActivity =======================

    /**
     * 拨打电话
     *
     * @param context
     * @param phone
     */
    public void dialPhone(Context context, String phone) {
        // Null or empty numbers are ignored. ACTION_DIAL only opens the dialer with the number
        // filled in; it does not place the call.
        if (TextUtils.isEmpty(phone))
            return;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        // NEW_TASK lets this start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ============================= 角色相关开始 ========================================
    /**
     * 跳转到 编辑我的角色/新增我的角色 页面
     */
    public void startAddAndEditRole(Context context, String title, QcRole data, Intent params) {
        // A null params is replaced, so callers may pass no base intent. The role is optional, and
        // the title is always set, even when null.
        if (params == null) {
            params = new Intent();
        }
        if (data != null) {
            params.putExtra("data", data);
        }
        params.putExtra("title", title);
        launchActivity(context, (Class<T>) AddAndEditRoleActivity.class, params);
    }

    /**
     * 跳转到 选择我的角色 页面
     */
    public void startSelectRole(Context context, String roleType, Intent params) {
        // When roleType is non-empty, params must not be null, because putExtra is called on it.
        // With an empty roleType a null params is fine, since launchActivity then creates the
        // intent.
        if (!TextUtils.isEmpty(roleType)) {
            params.putExtra("id", roleType);
        }
        launchActivity(context, (Class<T>) SelectRoleActivity.class, params);
    }

    /**
     * 跳转到角色权限配置列表页
     */
    public void startRoleMenus(Context context, String data, Intent params) {
        // Same precondition as startSelectRole: params must be non-null whenever data is
        // non-empty.
        if (!TextUtils.isEmpty(data)) {
            params.putExtra("id", data);
        }
        launchActivity(context, (Class<T>) RoleMenusListActivity.class, params);
    }
    // ============================= 角色相关结束 ========================================

    // ============================= 申请开票相关开始 ========================================

    /**
     * 跳转到申请开票页面
     */
    public void startInvoice(Context context, WaybillInfo waybill, int actionSource, int type) {
        if (waybill == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("actionSource", actionSource);
        InvoiceIntentParams invoiceIntentParams = new InvoiceIntentParams();
        // The waybill id is always set as the orders value. For invoicestate 0 nothing else is
        // added, while any other state also carries the existing invoice id.
        invoiceIntentParams.setOrdersGsonStr(waybill.getId());
        invoiceIntentParams.setInvoicestate(waybill.getInvoicestate());
        if (waybill.getInvoicestate() == 0) {
            invoiceIntentParams.setOrdersGsonStr(waybill.getId());
        } else {
            invoiceIntentParams.setInvoiceid(waybill.getInvoiceid());
        }

        BigDecimal amount = waybill.getPayamount();
        invoiceIntentParams.setTotalAmount(amount);
        invoiceIntentParams.setTotalCommission(DecimalUtils.toDecimal(waybill.getCommission()));
        invoiceIntentParams.setTotalSettleton(DecimalUtils.toDecimal(waybill.getSettleton()));
        // The invoice price is the pay amount plus the commission, summed by DecimalUtils.add;
        // getCommission and getSettleton are also converted on their own.
        invoiceIntentParams.setTotalInvoicePrice(DecimalUtils.add(amount, waybill.getCommission()));
        Crgovos crgovos = CargoApi.getInstance().getCurrentCompany();
        invoiceIntentParams.setInvoiceline(crgovos != null ? crgovos.getInvoiceLine(waybill.getTaxsource()) : 0);
        intent.putExtra("data", invoiceIntentParams);

        launchActivity(context, (Class<T>) InvoiceActivity.class, intent);
    }
    // ============================= 申请开票相关结束 ========================================


    // ============================= 付款相关开始 ========================================

    public void startPay(Context context, WaybillInfo waybillInfo) {
        Intent intent = new Intent(context, PayActivity.class);
        // waybillInfo must not be null. The class given to the Intent constructor is set again by
        // launchActivity, so both name the same screen.
        intent.putExtra("id", waybillInfo.getId());
        launchActivity(context, (Class<T>) PayActivity.class, intent);
    }
    /**
     * The "逾期支付" (overdue payment) buttons of the waybill details: the pay screen, as startPay.
     */
    public void startActualWeight(Context context, WaybillInfo waybillInfo) {
        startPay(context, waybillInfo);
    }
    // ============================= 付款相关结束 ========================================


    // ============================= 开票预览相关开始 ========================================

    public void startInvoicePreviewSimple(Context context, List<String> ids, int type, String invoiceId, int dispatch, int canModify, int enterType, int invoiceline, String loadprice, String contractId) {
        // extra, contractId and fromSplash are passed on as null, so a preview started here never
        // carries the "extra", "contractId" or "fromSplash" extras.
        startInvoicePreview(context, ids, type, invoiceId, null, dispatch, canModify, enterType, invoiceline, null, null);
    }

    /**
     * 跳转到开票预览页面
     */
    public void startInvoicePreview(Context context, List<String> waybillIds, int type,
                                    String invoiceId, String extra, int dispatch, int canModify,
                                    int enterType, int invoiceline, String contractId, String fromSplash) {
        Intent intent = new Intent();
        if (waybillIds != null && !waybillIds.isEmpty()) {
            // The id list travels as one string built by JsonUtil, and the key is left out for a
            // null or empty list.
            intent.putExtra("ids", JsonUtil.toJson(waybillIds));
        }
        if (!TextUtils.isEmpty(invoiceId)) {
            intent.putExtra("id", invoiceId);
        }
        intent.putExtra("type", type);
        if (!TextUtils.isEmpty(extra)) {
            intent.putExtra("extra", extra);
        }
        // These four extras use keys unlike their parameter names: dispatch goes under
        // "detailsAddress", canModify under "unloadingAddress", enterType under "tabName" and
        // invoiceline under "carTeam". The preview screen must read the same keys.
        intent.putExtra("detailsAddress", dispatch);
        intent.putExtra("unloadingAddress", canModify);
        intent.putExtra("tabName", enterType);
        intent.putExtra("carTeam", invoiceline);
        // contractId and fromSplash are only sent as a pair; if either is empty, neither is added.
        if (!TextUtils.isEmpty(contractId) && !TextUtils.isEmpty(fromSplash)) {
            intent.putExtra("contractId", contractId);
            intent.putExtra("fromSplash", fromSplash);
        }
        launchActivity(context, (Class<T>) InvoicePreviewActivity.class, intent);
    }

    // ============================= 开票预览相关结束 ========================================


    // ============================= 签收单相关开始 ========================================

    public void startProof(Context context, WaybillInfo waybillInfo, int type, int fromType) {
        // -1 as the request code makes startProofForResult take the plain launch path.
        startProofForResult(context, waybillInfo, type, fromType, -1);
    }

    public void startProofForResult(Context context, WaybillInfo waybillInfo,
                                    int type, int from,
                                    int reqCode) {
        Intent intent = new Intent(context, ProofActivity.class);
        intent.putExtra("data", waybillInfo);
        intent.putExtra("type", type);
        intent.putExtra("actionSource", from);
        // Only a positive reqCode starts the screen for a result, and that needs an Activity
        // context. A reqCode of 0 or below goes through launchActivity and returns no result.
        if (reqCode > 0) {
            ((Activity) context).startActivityForResult(intent, reqCode);
        } else {
            launchActivity(context, (Class<T>) ProofActivity.class, intent);
        }
    }
    /**
     * Waybill actions that need proof photos (alteration: type 7 load, type 8 unload) open the
     * proof screen, as startProof.
     */
    public void startWaybillOperate(Context context, WaybillInfo waybillInfo, int type, int fromType) {
        startProof(context, waybillInfo, type, fromType);
    }

    /**
     * 运单详情: the details screen reads the waybill id from "id".
     */
    public void openWaybill(Context context, WaybillInfo waybillInfo) {
        Intent intent = new Intent();
        intent.putExtra("id", waybillInfo.getId());
        launchActivity(context, (Class<T>) WaybillDetailsActivity.class, intent);
    }
    // ============================= 签收单相关结束 ========================================

    public void startSearchReceiptPerson(Context context, int type) {
        // As in startPay, the class given to the constructor is set again, to the same class, by
        // launchActivity.
        Intent intent = new Intent(context, SearchReceiptPersonActivity.class);
        intent.putExtra("type", type);
        launchActivity(context, (Class<T>) SearchReceiptPersonActivity.class, intent);
    }

    public void startSearchShipOrCaptain(Context context, int data, String title) {
        Intent intent = new Intent(context, SearchShipOrCaptainActivity.class);
        intent.putExtra("type", data);
        intent.putExtra("title", title);
        launchActivity(context, (Class<T>) SearchShipOrCaptainActivity.class, intent);
    }


    /**
     * 货主帮助
     *
     * @param context
     */
    public void startShipperHelpPage(Context context) {
        Intent sdkIntent = new Intent();
        sdkIntent.putExtra("title", AppUtils.getString2(R.string.shipper_help));
        // The page address is the agreement base URL joined with the SDK list path; the title
        // comes from string resources.
        sdkIntent.putExtra("url", ApiConfig.agreementUrl + ApiConfig.sdkListPath);
        launchActivity(context, (Class<T>) ShipperWebViewActivity.class, sdkIntent);
    }

    /**
     * 个人信息收集清单 (the privacy dialog's last link); the page's own title is shown.
     */
    public void openAgreementPage(Context context) {
        Intent intent = new Intent();
        intent.putExtra("url", ApiConfig.agreementUrl + ApiConfig.gatherListPath);
        launchActivity(context, (Class<T>) ShipperWebViewActivity.class, intent);
    }

    public void refreshWaybill() {
        // Posts true on the bus channel keyed "REFRESH_WAYBILL"; listeners must use exactly this
        // key and the Boolean type.
        LiveDataBus.get().with("REFRESH_WAYBILL", Boolean.class).postValue(true);
    }

    /**
     * After an invoice was applied for: the waybill lists reload, as refreshWaybill.
     */
    public void notifyRefresh() {
        refreshWaybill();
    }

    /**
     * 运输协议
     */
    public void startTransportAgreement(Context context, String name, String idCardNo, String phone, AgentInfo sender, AgentInfo shipper, AgentInfo operator) {
        Intent intent = new Intent(context, ShipperWebViewActivity.class);
        intent.putExtra("title", AppUtils.getString2(R.string.shipper_help_transport_contract));
        intent.putExtra("type", 1);
        // The list keeps a fixed order: current user, sender, shipper and, only when given,
        // operator. A missing sender or shipper still takes its slot with empty strings, so there
        // are always three or four entries.
        List<String> list = new ArrayList<>();
        list.add(JsonUtil.toJson(new TransportAgreement.UserBean(name, idCardNo, phone)));
        list.add(JsonUtil.toJson(new TransportAgreement.UserBean(sender == null ? "" : sender.getName(), sender == null ? "" : sender.getIdcardno(), sender == null ? "" : sender.getPhone())));
        list.add(JsonUtil.toJson(new TransportAgreement.UserBean(shipper == null ? "" : shipper.getName(), shipper == null ? "" : shipper.getIdcardno(), shipper == null ? "" : shipper.getPhone())));
        if (operator != null) {
            list.add(JsonUtil.toJson(new TransportAgreement.UserBean(operator.getName(), operator.getIdcardno(), operator.getPhone())));
        }
        // ArrayList.toString joins the JSON texts with ", " inside square brackets, so the page
        // receives one text such as "[{...}, {...}, {...}]".
        intent.putExtra("data", list.toString());
        intent.putExtra("url", ApiConfig.agreementUrl + ApiConfig.agentAgreementPath);

        launchActivity(context, (Class<T>) ShipperWebViewActivity.class, intent);
    }

    public void startPhotoPreview(Context context, List<QcPhoto> photoList, QcPhoto photo) {
        //图片将多张整理出来
        ArrayList<String> images = new ArrayList<>();
        if (photoList != null && !photoList.isEmpty()) {
            // Entries with no photo are skipped. path is preferred, otherwise uri is used, and uri
            // must then be non-null.
            for (int i = 0; i < photoList.size(); i++) {
                QcPhoto p = photoList.get(i);
                if (p != null && p.getPhoto() != null) {
                    if (!TextUtils.isEmpty(p.getPhoto().path)) {
                        images.add(p.getPhoto().path);
                    } else {
                        images.add(p.getPhoto().uri.toString());
                    }
                }
            }
        }
        // index stays 0 when no list entry equals the tapped photo's address.
        int index = 0;
        //远程图片
        String url = null;
        // photo and its getPhoto() must be non-null. This uses the same path-then-uri choice as the
        // list so the equals match below can succeed.
        if (!TextUtils.isEmpty(photo.getPhoto().path)) {
            url = photo.getPhoto().path;
        } else if (!TextUtils.isEmpty(photo.getPhoto().uri.toString())) {
            url = photo.getPhoto().uri.toString();
        }
        if (!images.isEmpty()) {
            // The loop does not stop at a match, so with duplicates the last one wins: for images
            // [a, b, a] and url a, index ends at 2.
            for (int i = 0; i < images.size(); i++) {
                String data = images.get(i);
                if (data.equals(url)) {
                    index = i;
                }
            }
        }
        Intent intent = new Intent();
        if (!images.isEmpty()) {
            // The "url" extra is left out for an empty list, while the start index is always sent.
            intent.putExtra("url", images);
        }
        intent.putExtra("extra", index);
        getInstance().launchActivity(context, BasePreviewActivity.class, intent);
    }

    //通知对应的页面打开对应的运单
    public void postGotoWaybill(Intent intent) {
        // The whole intent is wrapped in a QcLiveData and posted under
        // "SOURCE_ORDER_GOTO_WAYBILL", for the page listening on that key.
        QcLiveData data = new QcLiveData();
        data.setData(intent);
        LiveDataBus.get().with("SOURCE_ORDER_GOTO_WAYBILL",
                QcLiveData.class).postValue(data);
    }

    /**
     * 税源服务协议
     *
     * @param context
     */
    public void startTaxAgreement(Context context) {
        Intent headIntent = new Intent();
        headIntent.putExtra("title", AppUtils.getString2(R.string.shipper_exclusive_tax));
        headIntent.putExtra("url", ApiConfig.agreementUrl + ApiConfig.userAgreementPath);
        headIntent.putExtra("type", 2);

        // The "data" extra is set only when a current company with a default tax source exists.
        // Otherwise the page opens with just the title, the URL and type 2.
        Crgovos crgovos = CargoApi.getInstance().getCurrentCompany();
        if (crgovos != null) {
            Crgovos.Taxsources taxsources = crgovos.getDefaultTaxSource();
            if (taxsources != null) {
                TransportAgreementJsParams params = new TransportAgreementJsParams();
                // The tax source's full name and seal image become the company entry of the page
                // parameters, sent as JSON.
                params.setCompany(new TransportAgreementJsParams.Company(taxsources.getFullname(), taxsources.getSealimage()));
                headIntent.putExtra("data", JsonUtil.toJson(params));
            }
        }

        launchActivity(context, (Class<T>) ShipperWebViewActivity.class, headIntent);
    }

    /**
     * 跳转到 卸货指令 页面
     *
     * @param context
     * @param waybillInfo
     */
    public void startUnloadCommand(Context context, WaybillInfo waybillInfo) {
        // Does nothing without a context or a waybill. The waybill's unload command state is
        // passed as "type".
        if (context != null && waybillInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("title", AppUtils.getString2(R.string.unloadCommand));
            intent.putExtra("id", waybillInfo.getId());
            intent.putExtra("type", waybillInfo.getUnloadcommandstate());
            launchActivity(context, (Class<T>) UnloadCommandActivity.class, intent);
        }
    }


    /**
     * Opens the privacy policy path under the agreement base URL; startWebPageTwo does the same
     * with the service path.
     */
    public void startWebPageOne(Context context) {
        Intent headIntent = new Intent();
        headIntent.putExtra("title", AppUtils.getString2(R.string.shipper_privacy_policy));
        headIntent.putExtra("url", ApiConfig.agreementUrl + ApiConfig.privacyPolicyPath);
        launchActivity(context, (Class<T>) ShipperWebViewActivity.class, headIntent);
    }

    public void startWebPageTwo(Context context) {
        Intent headIntent = new Intent();
        headIntent.putExtra("title", AppUtils.getString2(R.string.shipper_service_agreement));
        headIntent.putExtra("url", ApiConfig.agreementUrl + ApiConfig.servicePath);
        launchActivity(context, (Class<T>) ShipperWebViewActivity.class, headIntent);
    }

    /**
     * 跳转至指定页面
     *
     * @param intent
     * @param cls
     */
    public void launchActivity(Context context, Class<T> cls, Intent intent) {
        // A null context or class drops the launch without error, and a null intent is replaced
        // with an empty one.
        if (context == null || cls == null) {
            return;
        }
        if (intent == null) {
            intent = new Intent();
        }
        // setClass overrides any component already on the intent, so the class passed here always
        // decides the target.
        intent.setClass(context, cls);
        // NEW_TASK is always added, so the application context and other non-Activity contexts can
        // start the screen too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
