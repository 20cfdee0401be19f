/*
 * Routes one click to one of several screen actions. The constructor stores a target object and a
 * type code, and onClick switches on that code, casts the target to the class the case expects and
 * acts on it. Codes 0 to 15 each have their own case, and any other code falls to the login
 * branch. Most cases forward to one method of the target, but the pay case validates the form and
 * posts a payment request itself, and the waybill filter case rebuilds the filter and saves a
 * history list. The target must be of the class its case casts to, or the cast throws
 * ClassCastException.
 */
package app.action;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.window.SplashScreenView;

import json.JsonUtil;

import app.account.ApiConfig;
import app.account.ApiResponseCallback;
import app.account.CargoListRequest;
import app.account.ExecutorHolder;
import app.account.WaybillRepository;
import app.account.UserSessionManager;
import app.api.CargoApi;
import app.callbacks.BatchInvoiceTask;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.invoice.InvoiceRecordTabLayout;
import app.list.BaseListLayout;
import app.login2.AgreementDialog;
import app.login3.BaseLoginView;
import app.math.DecimalUtils;
import http.ApiResponse;
import app.sourceorder.ViewEventRouter;
import app.support.RsaCrypto;
import app.ui.widget.BaseFilterView;
import app.ui.widget.CollapsibleLayout;
import app.ui.widget.FilterItemView;
import app.util.AppUtils;
import app.waybill.PayCompleteListener;
import cargo.navigation.IntentNavigator;
import filter.WaybillMoreFilterView;

import com.torteren.cargo.accountbalance.AccountBalanceMoreFilterView;
import com.torteren.cargo.activity.SettingsActivity;
import com.torteren.cargo.activity.sourceorder.SelectSourceOrderQrCodeAddressActivity;
import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;
import com.torteren.cargo.activity.sourceorder.SourceOrderQrCodeActivity;
import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.cargo.activity.waybill.WaybillDetailsActivity;
import com.torteren.cargo.invoice.InvoiceFetchListener;
import com.torteren.cargo.invoice.InvoiceRecordListActivity;
import com.torteren.cargo.usercenter.AboutAppActivity;
import com.torteren.cargo.view.filter.FilterTaxSourceViewOldStyle;
import com.torteren.cargo.waybill.BatchInvoiceListActivity;
import com.torteren.qccore.bean.user.AgentInfo;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qccore.bean.waybill.WaybillListFilter;
import com.torteren.qcui.base.BaseSplashActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.torteren.cargo.R;

public final class ActionClickListener implements View.OnClickListener{

    /**
     * Receiver of the action; which class it must be is decided by type, and each case casts it
     * before use.
     */
    public final Object target;
    /**
     * Selects the switch branch in onClick; being final, a listener instance always performs the
     * same action.
     */
    public final int type;

    public ActionClickListener(Object target, int type){
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        int id;

        switch (this.type){

            case 0:

                AccountBalanceMoreFilterView.submitFilter((AccountBalanceMoreFilterView)this.target, v);
                break;



            case 1:

                //打开关于APP的页面.
                final SettingsActivity settingsActivity = (SettingsActivity) this.target;
                id = SettingsActivity.NO_EXTRA;
                settingsActivity.startActivity(new Intent(settingsActivity, AboutAppActivity.class));
                break;

            case 2:

                final SelectSourceOrderQrCodeAddressActivity selectSourceOrderQrCodeAddressActivity = (SelectSourceOrderQrCodeAddressActivity) this.target;
                id = SelectSourceOrderQrCodeAddressActivity.DEFAULT_CODE;
                selectSourceOrderQrCodeAddressActivity.loadDocksAndShow(
                        AppUtils.getString2(R.string.label_unload_address),
                        new ViewEventRouter(selectSourceOrderQrCodeAddressActivity, 2)
                );
                break;

            case 3:

                final SourceOrderDetailsActivity sourceOrderDetailsActivity = (SourceOrderDetailsActivity) this.target;
                // Copies the value currently shown in the order id view to the clipboard.
                AppUtils.copyToClipboard(sourceOrderDetailsActivity.binding.orderIdView.getValue());
                break;


            case 4:

                //打开二维码的选择地址页.
                final SourceOrderQrCodeActivity sourceOrderQrCodeActivity = (SourceOrderQrCodeActivity) this.target;
                id = SourceOrderQrCodeActivity.DEFAULT_FLAG;
                final Intent intent;
                intent = new Intent(sourceOrderQrCodeActivity, SelectSourceOrderQrCodeAddressActivity.class);

                // Each address is added only when set, so the address page finds the extra absent
                // rather than null; the page's result comes back to this activity under request
                // code 114.
                if(sourceOrderQrCodeActivity.loadAddress != null){
                    intent.putExtra("INTENT_LOAD_ADDRESS", sourceOrderQrCodeActivity.loadAddress);
                }

                if(sourceOrderQrCodeActivity.unloadAddress != null){
                    intent.putExtra("INTENT_UNLOAD_ADDRESS", sourceOrderQrCodeActivity.unloadAddress);
                }
                sourceOrderQrCodeActivity.startActivityForResult(intent, 114);
                break;

            // Payment submit: the checks run in a fixed order, and the first one that fails shows
            // a toast and returns, so the loading dialog and the request only happen once every
            // check has passed.
            case 5:

                final PayActivity payActivity = (PayActivity) this.target;

                final String passwordEncrypted;
                final AgentInfo taxpayerAgent;
                final int paymentReceiptType;
                final int paymentContainTax;
                final String phone;
                final String publickey;
                final String tradePrice;
                final String realTradePrice;
                final String taxRate;

                if(TextUtils.isEmpty(payActivity.binding.payTypeInput.getEditText()) || payActivity.payType == null){
                    payActivity.showToast(AppUtils.getString2(R.string.toast_select_pay_type_first));
                    return;
                }

                // Two blank amount inputs are rejected outright; otherwise only the input matching
                // containTaxMode counts, so with mode 0 and only the tax-included amount filled
                // the excluding-tax check still fails.
                if(AppUtils.isBlank(payActivity.binding.priceExcludingTaxInput.getEditText())
                &&
                        AppUtils.isBlank(payActivity.binding.priceIncludingTaxInput.getEditText())
                ){
                    payActivity.showToast(AppUtils.getString2(R.string.toast_input_pay_amount));
                    return;
                }else {
                    if (payActivity.containTaxMode == 0) {
                        tradePrice = payActivity.binding.priceExcludingTaxInput.getEditText();
                        if (AppUtils.isBlank(tradePrice)) {
                            payActivity.showToast(AppUtils.getString2(R.string.hint_input_amount_without_tax));
                            return;
                        }
                    } else {
                        tradePrice = payActivity.binding.priceIncludingTaxInput.getEditText();
                        if (AppUtils.isBlank(tradePrice)) {
                            payActivity.showToast(AppUtils.getString2(R.string.hint_input_amount_with_tax));
                            return;
                        }
                    }
                }

                // Receipt fields are checked only when isReceiptReady is true; a rateOption value
                // of 100 needs no typed receipt value, value 0 asks for a ratio, and any other
                // value asks for an agent amount.
                if(payActivity.isReceiptReady()){

                    if(payActivity.rateOption == null){

                        payActivity.showToast(AppUtils.getString2(R.string.toast_select_receipt_mode));
                        return;
                    }

                    if((payActivity.rateOption.getValue() != 100) && (
                            payActivity.binding.receiptValueInput.getText() == null || AppUtils.isBlank(payActivity.binding.receiptValueInput.getText().toString())
                    )){

                        payActivity.showToast(payActivity.rateOption.getValue() == 0 ? AppUtils.getString2(R.string.hint_input_receipt_ratio) : AppUtils.getString2(R.string.hint_input_agent_amount));
                        return;
                    }

                    // A receipt pay type above zero is required unless the agent is the user's
                    // own.
                    if(payActivity.isSelfAgent() == false && payActivity.selectReceiptPayType <= 0){

                        payActivity.showToast(AppUtils.getString2(R.string.hint_select_receipt_type));
                        return;
                    }
                }

                // Second receipt-type check for previousIndex 1 with an agent entered; it applies
                // only while the receipt type input is visible and the agent is not the user's
                // own.
                if(payActivity.previousIndex == 1 && AppUtils.isBlank(payActivity.binding.agentInput.getEditText()) == false){

                    if(payActivity.agent != null){

                        if(payActivity.binding.receiptTypeInput.getVisibility() == View.VISIBLE
                        && payActivity.isSelfAgent() == false
                        && (TextUtils.isEmpty(payActivity.binding.receiptTypeInput.getEditText()) || payActivity.selectReceiptPayType <= 0)){

                            payActivity.showToast(AppUtils.getString2(R.string.hint_select_receipt_type));
                            return;
                        }
                    }
                }

                // The agreement checkbox is enforced only while it is visible.
                if(payActivity.binding.verifyView.getVisibility() == View.VISIBLE
                && payActivity.binding.verifyView.isChecked() == false){

                    payActivity.showToast(AppUtils.getString2(R.string.toast_agree_protocol_first));
                    return;
                }

                if(AppUtils.isBlank(payActivity.binding.passwordInput.getEditText())){ //密码

                    payActivity.showToast(AppUtils.getString2(R.string.hint_input_pay_password));
                    return;
                }else {

                    taxpayerAgent = payActivity.agent;

                    // With no agent, phone stays null, so none of the advance receipt parameters
                    // are added to the request.
                    if(taxpayerAgent != null){

                        phone = taxpayerAgent.getSkipperid();
                        paymentReceiptType = payActivity.selectReceiptPayType;

                        if(payActivity.isReceiptReady()){

                            // Picks which receipt figure is sent: rateOption 100 fixes
                            // realTradePrice to "100", rateOption 0 sends the typed value as
                            // realTradePrice, and any other option sends it as taxRate.
                            if(payActivity.rateOption == null){
                                realTradePrice = null;
                                taxRate = null;
                            }else if(payActivity.rateOption.getValue() == 100){
                                realTradePrice = String.valueOf(100);
                                taxRate = null;
                            }else if(payActivity.rateOption.getValue() == 0){
                                realTradePrice = payActivity.binding.receiptValueInput.getInputText();
                                taxRate = null;
                            }else {
                                realTradePrice = null;
                                taxRate = payActivity.binding.receiptValueInput.getInputText();
                            }
                        }else {

                            // Without the receipt form, previousIndex 1 means a fixed 100,
                            // otherwise the agent's stored rate and price are used.
                            if(payActivity.previousIndex == 1){
                                realTradePrice = String.valueOf(100);
                                taxRate = null;
                            }else {
                                realTradePrice = payActivity.agent.getReceiptRate();
                                taxRate = payActivity.agent.getReceiptPrice();
                            }
                        }
                    }else {

                        taxRate = null;
                        realTradePrice = null;
                        phone = null;
                        paymentReceiptType = 0;
                    }

                    // Raw password text; it leaves the device only after RsaCrypto encrypts it
                    // with the public key from JsonUtil.
                    passwordEncrypted = payActivity.binding.passwordInput.getEditText();

                    // The loading dialog goes up just before the request, after every validation
                    // has passed.
                    payActivity.showLoadingDialog(false,false);

                    final CargoApi cargoApi3= CargoApi.getInstance();
                    paymentContainTax = payActivity.containTaxMode;

                    final String orderid = payActivity.waybill.getId();
                    final int paytypeCode = payActivity.payType != null ? payActivity.payType.getValue() : 0;

                    publickey = JsonUtil.getPublicKey();

                    //提交付款申请
                    final PayCompleteListener payCompleteListener = new PayCompleteListener(payActivity);
                    final WaybillRepository requestParams = WaybillRepository.getInstance();
                    // Starts from the repository's base parameters and adds the order id, amount,
                    // pay type code, tax mode and encrypted password.
                    final ArrayMap<String, Object> params = requestParams.baseParams();
                    params.put("orderid", orderid);
                    params.put("payprice", tradePrice);
                    params.put("paytype", paytypeCode);
                    params.put("containtax", paymentContainTax);
                    params.put("passworden", RsaCrypto.encrypt(passwordEncrypted, publickey));
                    params.put("platform", "7");
                    // Advance receipt data is sent only with an agent id; a realTradePrice above
                    // 0.0 goes as advancereceiptrate, otherwise taxRate goes as
                    // advancereceiptprice, so rateOption 100 sends advancereceiptrate "100".
                    if(!TextUtils.isEmpty(phone)){
                        params.put("advanceskipperid", phone);
                        params.put("advancereceipttype", paymentReceiptType);
                        if(DecimalUtils.isGreaterThan(realTradePrice, 0.0)){
                            params.put("advancereceiptrate", realTradePrice);
                        }else {
                            params.put("advancereceiptprice", taxRate);
                        }
                    }
                    // The response is parsed as ApiResponse and handed to ApiResponseCallback,
                    // which holds the repository and the PayCompleteListener for this activity.
                    ApiClient.getInstance().post(
                            ApiConfig.baseUrl + "/cargo/waybillorder/applypayn",
                            params,
                            new ResponseHandler<>(new ApiResponseCallback(requestParams, payCompleteListener), ApiResponse.class)
                    );
                }
                break;

            case 6:

                final WaybillDetailsActivity waybillDetailsActivity = (WaybillDetailsActivity) this.target;
                id = WaybillDetailsActivity.DEFAULT_FLAG;
                // Starts the invoice flow for this screen's waybill, passing 0 and the screen's
                // operationType.
                IntentNavigator.getInstance().startInvoice(
                        waybillDetailsActivity,
                        waybillDetailsActivity.waybill,
                        0 ,
                        waybillDetailsActivity.operationType
                );
                break;

            case 7:

                final InvoiceFetchListener invoiceFetchListener = (InvoiceFetchListener) this.target;
                final IntentNavigator intentNavigator = IntentNavigator.getInstance();
                id = invoiceFetchListener.activity.type;
                // Asks the navigator to refresh waybill data, then finishes the activity held by
                // the listener.
                intentNavigator.refreshWaybill();
                IntentNavigator.getInstance();
                invoiceFetchListener.activity.finish();
                break;

            case 8:

                // Only recordView and filterView are null-checked; if either is missing the click
                // ends with no change.
                final InvoiceRecordTabLayout recordView = ((InvoiceRecordListActivity) this.target).recordView;
                if(recordView == null){
                    break;
                }
                final BaseFilterView filterView = recordView.filterView;
                if(filterView == null){
                    break;
                }
                final CollapsibleLayout headerView = filterView.headerView;
                // Toggles the filter header: an expanded header is hidden and set GONE, a
                // collapsed one is shown and set VISIBLE.
                if(headerView.expanded){
                    headerView.hide();
                    filterView.headerView.setVisibility(View.GONE);
                }else {
                    headerView.show();
                    filterView.headerView.setVisibility(View.VISIBLE);
                }
                break;

            case 9:

                final AgreementDialog agreementDialog = (AgreementDialog) this.target;
                id = AgreementDialog.STYLE_DEFAULT;
                agreementDialog.abort();
                break;

            case 10:

                final FilterTaxSourceViewOldStyle filterTaxSourceViewOldStyle = (FilterTaxSourceViewOldStyle) this.target;
                id = FilterTaxSourceViewOldStyle.DEFAULT_VALUE;
                filterTaxSourceViewOldStyle.showTaxSourceDialog();
                break;

            case 11:
                final WaybillMoreFilterView waybillMoreFilterView = (WaybillMoreFilterView) this.target;

                //开始回单手机号
                if(TextUtils.isEmpty(waybillMoreFilterView.binding.startReceiptPhoneInput.getValue()) == false
                  && waybillMoreFilterView.binding.startReceiptPhoneInput.getValue().length() != 11){
                    AppUtils.showToast(
                            waybillMoreFilterView.getContext(),
                            AppUtils.getString2(R.string.start_receipt_person) + AppUtils.getString2(R.string.phone_format_error)
                    );
                    return;
                }

                //结束回单手机号
                if(TextUtils.isEmpty(waybillMoreFilterView.binding.endReceiptPhoneInput.getValue()) == false
                && waybillMoreFilterView.binding.endReceiptPhoneInput.getValue().length() != 11){
                    AppUtils.showToast(
                            waybillMoreFilterView.getContext(),
                            AppUtils.getString2(R.string.end_receipt_agent) + AppUtils.getString2(R.string.phone_format_error)
                    );
                    return;
                }

                final UserSessionManager userSessionManager;
                List<String> phoneList;
                final SharedPreferences sharedPref2;
                final String phoneListString;

                AppUtils.makeViewFocusable(waybillMoreFilterView.binding.sourceIdInput);
                waybillMoreFilterView.beforeApplyFilter();

                // The ship-name input value is what gets stored in the KEY_PHONE_HISTORY list.
                if(TextUtils.isEmpty(waybillMoreFilterView.binding.shipNameInput.getValue()) == false){

                    final CargoApi cargoApi4 = CargoApi.getInstance();

                    userSessionManager = UserSessionManager.getInstance();

                    final String phoneToSave = waybillMoreFilterView.binding.shipNameInput.getValue();

                    //保存到历史记录,最新的在最前,最多保留9条.
                    if(TextUtils.isEmpty(phoneToSave) == false) {
                        sharedPref2 = userSessionManager.getPrefs("KEY_PHONE_HISTORY");
                        phoneListString = sharedPref2.getString("KEY_PHONE_HISTORY", "");

                        // An empty stored string starts a one-item list; otherwise the JSON is
                        // parsed with the type from CargoListRequest, a null parse becomes an
                        // empty list, and an existing copy is removed, so the value appears once,
                        // at the front.
                        if (TextUtils.isEmpty(phoneListString)) {

                            phoneList = new ArrayList<>();
                            phoneList.add(phoneToSave);

                        } else {

                            final Type phoneListType = new CargoListRequest(userSessionManager).type;
                            phoneList = (List<String>) JsonUtil.fromJson(phoneListString, phoneListType);

                            if (phoneList == null) {
                                phoneList = new ArrayList<>();
                            }else if (phoneList.contains(phoneToSave)) {
                                phoneList.remove(phoneToSave);
                            }

                            phoneList.add(0, phoneToSave);
                        }

                        // Trims from the end down to 9 entries; with 9 saved and a new value
                        // inserted, size 10 gives one removal, which drops the oldest.
                        if (phoneList.size() > 9) {
                            for (int i = 0, size = phoneList.size() - 9; i < size; i++) {
                                phoneList.remove(phoneList.size() - 1);
                            }
                        }

                        final SharedPreferences.Editor editor = sharedPref2.edit();
                        editor.putString("KEY_PHONE_HISTORY", JsonUtil.toJson(phoneList));
                        // commit() writes the preferences synchronously on the click thread.
                        editor.commit();
                    }
                }

                // A fresh filter replaces the old one on each apply, so any field not set below
                // starts from its default.
                waybillMoreFilterView.filter = new WaybillListFilter();//同步税源状态到过滤条件
                waybillMoreFilterView.filter.setTaxsources(waybillMoreFilterView.binding.taxSourceView.getTaxSource());

                final WaybillListFilter filter = waybillMoreFilterView.filter;

                filter.setStartReceiptPhone(waybillMoreFilterView.binding.startReceiptPhoneInput.getValue());
                filter.setEndReceiptPhone(waybillMoreFilterView.binding.endReceiptPhoneInput.getValue());
                filter.setShipName(waybillMoreFilterView.binding.shipNameInput.getValue());
                filter.setShipNo(waybillMoreFilterView.binding.shipNoInput.getValue());

                filter.setLoadStartTime(waybillMoreFilterView.binding.loadTimeRange.getStartTime());
                filter.setLoadEndTime(waybillMoreFilterView.binding.loadTimeRange.getEndTime());

                filter.setUnloadStartTime(waybillMoreFilterView.binding.unloadTimeRange.getStartTime());
                filter.setUnloadEndTime(waybillMoreFilterView.binding.unloadTimeRange.getEndTime());

                filter.setSignStartTime(waybillMoreFilterView.binding.signTimeRange.getStartTime());
                filter.setSignEndTime(waybillMoreFilterView.binding.signTimeRange.getEndTime());

                filter.setPayStartTime(waybillMoreFilterView.binding.payTimeRange.getStartTime());
                filter.setPayEndTime(waybillMoreFilterView.binding.payTimeRange.getEndTime());

                filter.setInvoicestate(waybillMoreFilterView.binding.invoiceStateView.getInvoiceState());

                filter.setUnloadCommandState(waybillMoreFilterView.binding.unloadCommandStateView.getUnloadCommandState());

                filter.setInvoiceStartTime(waybillMoreFilterView.binding.invoiceTimeRange.getStartTime());
                filter.setInvoiceEndTime(waybillMoreFilterView.binding.invoiceTimeRange.getEndTime());

                filter.setWaybillId(waybillMoreFilterView.binding.waybillIdInput.getValue());
                filter.setSourceId(waybillMoreFilterView.binding.sourceIdInput.getValue());

                filter.setGoodsName(waybillMoreFilterView.binding.goodsNameView.getSelectGoodsName());
                filter.setLoadDock(waybillMoreFilterView.binding.dockView.getLoadDock());
                filter.setUnLoadDock(waybillMoreFilterView.binding.dockView.getUnLoadDock());
                // postFilter runs only after every field has been copied into the new filter.
                waybillMoreFilterView.postFilter();
                break;

            case 12:

                //批量开票.
                final BatchInvoiceListActivity batchInvoiceListActivity = (BatchInvoiceListActivity) this.target;
                id = BatchInvoiceListActivity.DEFAULT_FLAG;

                final List<WaybillInfo> waybillInfoList = batchInvoiceListActivity.binding.waybillListView.getDataList();

                // A null or empty list stops with a toast and starts no task.
                if(waybillInfoList == null || waybillInfoList.isEmpty()){

                    batchInvoiceListActivity.showToast(AppUtils.getString2(R.string.no_invoiceable_waybill));
                    return;
                }

                // The batch work is handed to the shared executor instead of running inside the
                // click, with the activity, the list and 2 given to BatchInvoiceTask.
                ExecutorHolder.getExecutor().execute(
                        new BatchInvoiceTask(
                                batchInvoiceListActivity,
                                waybillInfoList,
                                2
                        )
                );
                break;

            case 13:

                //点击关闭启动页动画.
                final SplashScreenView splashScreenView = (SplashScreenView) this.target;
                id = BaseSplashActivity.INITIAL_STATE;
                // SplashScreenView.remove() takes the splash view off the screen, so a tap ends
                // the splash animation.
                splashScreenView.remove();
                break;

            case 14:

                final BaseListLayout baseListLayout = (BaseListLayout) this.target;
                id = BaseListLayout.DEFAULT_ZERO;
                baseListLayout.refresh();
                break;

            case 15:

                final FilterItemView filterItemView = (FilterItemView) this.target;
                // Passes the view's current filter back through onDataChanged.
                filterItemView.onDataChanged(filterItemView.filter);
                break;

            default:

                // Any type outside 0 to 15 lands here, so its target must be a BaseLoginView.
                BaseLoginView.onPasswordLoginClick((BaseLoginView) this.target, v);
                break;
        }
    }
}
