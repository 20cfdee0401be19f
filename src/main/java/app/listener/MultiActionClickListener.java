/*
 * Turns one click into one of many unrelated screen actions, picked by the action code fixed at
 * construction, and casts the stored target to the type that code's case expects. Codes 0 to 11
 * each have a case, and any other code falls to the default case, which treats the target as a
 * password-reset view. A target of the wrong type for its code throws ClassCastException at the
 * cast. The longer cases check form input in a fixed order, toast the first failure and stop, and
 * only then submit. The dispatch case builds a parameter object, then either hands it to the
 * activity or posts it to the waybill order endpoint through ApiClient, with a ResponseHandler
 * wrapping a result listener.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import app.account.ApiConfig;
import app.account.DispatchShipCallback;
import app.account.WaybillRepository;
import app.api.CargoApi;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.permission.PermissionUtils;
import app.sourceorder.ActivityEventAdapter;
import app.sourceorder.DispatchResultListener;
import app.support.WaybillStateUtil;
import app.math.DecimalUtils;
import app.util.AppUtils;
import app.util.DialogFactory;
import app.waybill2.WaybillTabLayout;
import app.waybill3.BatchSignDataListener;
import app.widget.TextListView;
import app.ui.widget.EditRightSelectView;
import app.ui.widget.SelectValuesAdapter;
import app.invoice.InvoiceInfoView;
import app.login3.BaseFindPswView;
import filter.TimeRangeFilterView;
import cargo.navigation.IntentNavigator;

import com.huantansheng.easyphotos.ui.PermissionHint;
import com.torteren.cargo.accountbalance.AccountBalanceDetailsActivity;
import com.torteren.cargo.activity.ProofActivity;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.invoice.BatchInvoiceActivity;
import com.torteren.cargo.view.filter.BaseFilterTimeView;
import com.torteren.cargo.waybill.BatchSignWaybillActivity;
import com.torteren.qccore.bean.XApi.DispatchShipModule;
import com.torteren.qccore.bean.invoice.InvoiceInfo;
import com.torteren.qccore.bean.sourceorder.DispatchShipParams;
import com.torteren.qccore.bean.sourceorder.SourceOrderParams;
import com.torteren.qccore.bean.user.AgentInfo;
import com.torteren.qccore.bean.waybill.ShipList;
import com.torteren.qccore.bean.waybill.SuggestCaptain;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.R;
import com.torteren.qcui.base.view.BaseTitleView;
import com.torteren.qcui.bean.QcPhoto;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.util.LiveDataBus;

import java.util.List;
import java.util.Objects;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Chooses the case in onClick. Values outside 0 to 11 run the default branch, so a mistyped
     * code silently becomes the password-reset cancel.
     */
    public final int action;
    /**
     * Receiver of the action. Its runtime type must match what the case for action casts it to,
     * and it is shared by every click on the same listener.
     */
    public final Object target;

    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                PermissionHint callback = (PermissionHint)target;
                // hasPermissions() on the activity runs only when requestPermissionsDefault returns true.
                if (PermissionUtils.requestPermissionsDefault(callback.activity, callback.activity.getNeedPermissions())) {
                    callback.activity.hasPermissions();
                }
                return;
            }
            case 1: {
                // Copies whatever text the account view of the balance details screen shows to the
                // clipboard. It does not check whether the text is empty.
                AppUtils.copyToClipboard(((AccountBalanceDetailsActivity)target).binding.accountView.getValue());
                return;
            }
            case 2: {
                ProofActivity proofActivity = (ProofActivity)target;
                WaybillInfo info = proofActivity.waybill;
                // Proof submission needs a loaded waybill. With none, the click does nothing and
                // shows no toast.
                if (info == null) {
                    return;
                }

                // A photo list holding only one item whose viewType is 1 counts as empty
                List<QcPhoto> loadList = proofActivity.binding.loadPhotoView.getDataList();
                boolean loadEndsWithAddItem = loadList != null && !loadList.isEmpty()
                        && loadList.get(loadList.size() - 1).viewType == 1;
                // The toast shows only when the screen has no real load photos and the waybill
                // also has no saved load proofs. So proofs saved earlier satisfy the check without
                // a new upload.
                if ((AppUtils.isListEmpty(loadList) || loadList.size() == 1 && loadEndsWithAddItem)
                        && AppUtils.isListEmpty(info.getLoadproofs())) {
                    proofActivity.showToast(AppUtils.getString2(R.string.toast_upload_load_proof));
                    return;
                }

                // The checks run in a fixed order: load photos, load port image, load tonnage,
                // unload photos, unload port image, unload tonnage. Only the first one that fails
                // is reported.
                info = proofActivity.waybill;
                // A port image counts when the activity holds a new upload URL or the waybill
                // already stores a port value. The toast shows only when both are empty.
                if (TextUtils.isEmpty(proofActivity.loadPortImageUrl) && TextUtils.isEmpty(info.getLoadport())) {
                    proofActivity.showToast(AppUtils.getString2(R.string.please_upload_port_photo));
                    return;
                }

                // Load tonnage is required for every unit. The hint text is chosen from the
                // waybill's load units, so it names the unit in use.
                if (TextUtils.isEmpty(proofActivity.getLoadTonText())) {
                    proofActivity.showToast(WaybillStateUtil.getLoadUnitHint(proofActivity.waybill.getLoadunits()));
                    return;
                }

                info = proofActivity.waybill;
                List<QcPhoto> unloadList = proofActivity.binding.unloadPhotoView.getDataList();
                boolean unloadEndsWithAddItem = unloadList != null && !unloadList.isEmpty()
                        && unloadList.get(unloadList.size() - 1).viewType == 1;
                // Same rule as the load side: the screen's photos, less a lone viewType 1 item,
                // and the waybill's saved unload proofs must not both be empty.
                if ((AppUtils.isListEmpty(unloadList) || unloadList.size() == 1 && unloadEndsWithAddItem)
                        && AppUtils.isListEmpty(info.getUnloadproofs())) {
                    proofActivity.showToast(AppUtils.getString2(R.string.toast_upload_unload_proof));
                    return;
                }

                info = proofActivity.waybill;
                if (TextUtils.isEmpty(proofActivity.unloadPortImageUrl) && TextUtils.isEmpty(info.getUnloadport())) {
                    proofActivity.showToast(AppUtils.getString2(R.string.please_upload_port_photo));
                    return;
                }

                // Unload tonnage is required only when the waybill uses a ton unit, unlike load
                // tonnage above.
                if (WaybillStateUtil.isTonUnit(proofActivity.waybill) && TextUtils.isEmpty(proofActivity.getUnloadTonText())) {
                    proofActivity.showToast(AppUtils.getString2(R.string.toast_input_unload_ton));
                    return;
                }

                // The loading dialog goes up only after every check has passed, so a failed check
                // leaves no dialog to dismiss.
                proofActivity.showLoadingDialog(false, false);
                // With unsaved changes all six values are passed. Otherwise all six are null, so
                // the stored proofs stay as they are.
                if (proofActivity.hasUnsavedChanges(proofActivity.waybill)) {
                    // The photo ids in each grid are joined with commas, so ids a and b are sent
                    // as "a,b".
                    String loadProofIds = AppUtils.joinWithComma(proofActivity.collectPhotoIds(proofActivity.binding.loadPhotoView.getDataList()));
                    String loadWaybillWeight = proofActivity.getLoadTonText();
                    String loadPort = proofActivity.getLoadPortImageUrl();
                    String unloadProofIds = AppUtils.joinWithComma(proofActivity.collectPhotoIds(proofActivity.binding.unloadPhotoView.getDataList()));
                    String unLoadWaybillWeight = proofActivity.getUnloadTonText();
                    String unloadPort = proofActivity.getUnloadPortImageUrl();
                    proofActivity.submitProof(loadProofIds, loadWaybillWeight, loadPort, unloadProofIds, unLoadWaybillWeight, unloadPort);
                } else {
                    proofActivity.submitProof(null, null, null, null, null, null);
                }
              return;
            }
            case 3: {
                DispatchShipActivity dispatchShipActivity = (DispatchShipActivity)target;
                // Stays true when any check below fails
                boolean invalid = true;
                // Each failing check shows its toast and leaves this block, either by falling out
                // of the else-if chain or through break check, so invalid stays true. Only the two
                // assignments at the end clear it.
                check: {
                    // Ship, freight price and freight unit are checked first, in that order,
                    // before any agent rule.
                    if (dispatchShipActivity.selectedShip == null) {
                        dispatchShipActivity.showToast(AppUtils.getString2(R.string.hint_select_ship));
                    } else if (TextUtils.isEmpty(dispatchShipActivity.binding.priceView.getEditText())) {
                        dispatchShipActivity.showToast(AppUtils.getString2(R.string.hint_input_freight_price));
                    } else if (dispatchShipActivity.selectedTab == null) {
                        dispatchShipActivity.showToast(AppUtils.getString2(R.string.toast_select_freight_unit));
                    } else {
                        // The second agent's amount is required only when a phone is set for it
                        // and the chosen ship is not that agent itself.
                        if (dispatchShipActivity.hasSecondAgentPhone() && !dispatchShipActivity.isSelectedShipSecondAgent()) {
                            // The check fails only when neither the percent nor the fee is above
                            // 0.0, for example percent "0" and fee "0". Either one alone being
                            // positive is enough.
                            if (!DecimalUtils.isStringGreaterThan(dispatchShipActivity.getSecondAgentPercentText(), 0.0) && !DecimalUtils.isStringGreaterThan(dispatchShipActivity.getSecondAgentFeeText(), 0.0)) {
                                dispatchShipActivity.showToast(dispatchShipActivity.isReceiptOnly() ? AppUtils.getString2(R.string.toast_input_receipt_percent_or_amount) : AppUtils.getString2(R.string.toast_input_payee_percent_or_amount));
                                break check;
                            }
                            // The amount type is required only while its selector is VISIBLE (0).
                            // A type value of 0 or less counts as not chosen.
                            if (dispatchShipActivity.binding.secondAgentTypeView.getVisibility() == 0 && dispatchShipActivity.secondAgentAmountType <= 0) {
                                dispatchShipActivity.showToast(AppUtils.getString2(R.string.toast_select_payee_receipt_type));
                                break check;
                            }
                        }
                        if (dispatchShipActivity.hasFirstAgentPhone() && !dispatchShipActivity.isSelectedShipFirstAgent()) {
                            // Unlike the second agent, the first agent's percent or fee is not
                            // required when the activity is receipt-only. The amount-type check
                            // below still applies.
                            if (!dispatchShipActivity.isReceiptOnly() && !DecimalUtils.isStringGreaterThan(dispatchShipActivity.getFirstAgentPercentText(), 0.0) && !DecimalUtils.isStringGreaterThan(dispatchShipActivity.getFirstAgentFeeText(), 0.0)) {
                                dispatchShipActivity.showToast(AppUtils.getString2(R.string.toast_input_agent_percent_or_amount));
                                break check;
                            }
                            if (dispatchShipActivity.binding.firstAgentTypeView.getVisibility() == 0 && dispatchShipActivity.firstAgentAmountType <= 0) {
                                dispatchShipActivity.showToast(AppUtils.getString2(R.string.toast_select_agent_receipt_type));
                                break check;
                            }
                        }
                        // A visible, unchecked agreement blocks dispatch only if some agent
                        // actually receives money. That means a phone is set, the fee or percent
                        // is positive, and the amount type value is 0 or more, as worked out for
                        // each agent below.
                        if (dispatchShipActivity.binding.agreementView.getVisibility() == 0 && !dispatchShipActivity.binding.agreementView.isChecked()) {
                            boolean tail = dispatchShipActivity.hasSecondAgentPhone() && (DecimalUtils.isStringGreaterThan(dispatchShipActivity.getSecondAgentFeeText(), 0.0) || DecimalUtils.isStringGreaterThan(dispatchShipActivity.getSecondAgentPercentText(), 0.0)) && dispatchShipActivity.getSecondAgentAmountTypeValue() >= 0;
                            boolean headFlag = dispatchShipActivity.hasFirstAgentPhone() && (DecimalUtils.isStringGreaterThan(dispatchShipActivity.getFirstAgentFeeText(), 0.0) || DecimalUtils.isStringGreaterThan(dispatchShipActivity.getFirstAgentPercentText(), 0.0)) && dispatchShipActivity.getFirstAgentAmountTypeValue() >=  0;
                            // With no paying agent, an unchecked agreement does not block
                            // dispatch, and invalid is cleared.
                            if ((tail || headFlag) && !dispatchShipActivity.binding.agreementView.isChecked()) {
                                dispatchShipActivity.showToast(AppUtils.getString2(R.string.toast_agree_protocol_first));
                            } else {
                                invalid = false;
                            }
                        } else {
                            invalid = false;
                        }
                    }
                }

                // Params are built only after all checks pass. A null ship, suggested captain or
                // agent becomes an empty string rather than null.
                if (!invalid) {
                    DispatchShipParams params = new DispatchShipParams();
                    Values tab = dispatchShipActivity.selectedTab;
                    int taxValue;
                    // The selected tab's value is sent as containtax, and 0 is used when no tab is
                    // set.
                    if (tab != null) {
                        taxValue = tab.getValue();
                    } else {
                        taxValue = 0;
                    }

                    params.setContaintax(taxValue);
                    String dispatchShipId;
                    ShipList ship = dispatchShipActivity.selectedShip;
                    if (ship != null) {
                        dispatchShipId = ship.getId();
                    } else {
                        dispatchShipId = "";
                    }

                    params.setShipid(dispatchShipId);
                    String dispatchShipName;
                    ship = dispatchShipActivity.selectedShip;
                    if (ship != null) {
                        dispatchShipName = ship.getShipname();
                    } else {
                        dispatchShipName = "";
                    }

                    params.setShipname(dispatchShipName);
                    String captainSkipperId;
                    // The captain id comes from the suggested captain, not from the selected ship.
                    // It is empty when there is no suggestion.
                    SuggestCaptain captain = dispatchShipActivity.suggestCaptain;
                    if (captain != null) {
                        captainSkipperId = captain.getSkipperid();
                    } else {
                        captainSkipperId = "";
                    }

                    params.setCaptainskipperid(captainSkipperId);
                    String dispatchShipSkipper;
                    ship = dispatchShipActivity.selectedShip;
                    if (ship != null) {
                        dispatchShipSkipper = ship.getSkippername();
                    } else {
                        dispatchShipSkipper = "";
                    }

                    params.setSkippername(dispatchShipSkipper);
                    params.setPrice(dispatchShipActivity.binding.priceView.getEditText());
                    String startReceiptSkipperId;
                    // The second agent's id, fee, percent and amount type fill the start receipt
                    // fields.
                    AgentInfo agentInfo = dispatchShipActivity.secondAgent;
                    if (agentInfo != null) {
                        startReceiptSkipperId = agentInfo.getSkipperid();
                    } else {
                        startReceiptSkipperId = "";
                    }

                    params.setStartreceiptskipperid(startReceiptSkipperId);
                    params.setStartreceiptprice(dispatchShipActivity.getSecondAgentFeeText());
                    params.setStartreceiptrate(dispatchShipActivity.getSecondAgentPercentText());
                    params.setStartreceipttype(dispatchShipActivity.getSecondAgentAmountTypeValue());
                    String endReceiptSkipperId;
                    // When the tab position allows more receipts, the first agent fills the end
                    // receipt fields. Otherwise the end fields copy the start fields, so both ends
                    // carry the same agent, amounts and type.
                    if (SourceOrderParams.canMorereceipt(dispatchShipActivity.tabPosition)) {
                        params.setEndreceiptprice(dispatchShipActivity.getFirstAgentFeeText());
                        params.setEndreceiptrate(dispatchShipActivity.getFirstAgentPercentText());
                        params.setEndreceipttype(dispatchShipActivity.getFirstAgentAmountTypeValue());
                        AgentInfo firstAgent = dispatchShipActivity.firstAgent;
                        if (firstAgent != null) {
                            endReceiptSkipperId = firstAgent.getSkipperid();
                        } else {
                            endReceiptSkipperId = "";
                        }

                        params.setEndreceiptskipperid(endReceiptSkipperId);
                    } else {
                        params.setEndreceiptprice(params.getStartreceiptprice());
                        params.setEndreceiptrate(params.getStartreceiptrate());
                        params.setEndreceipttype(params.getStartreceipttype());
                        params.setEndreceiptskipperid(params.getStartreceiptskipperid());
                    }

                    // Dispatch type 2 only hands the params to the activity. No request and no
                    // loading dialog happen here.
                    if (dispatchShipActivity.dispatchType == 2) {
                        dispatchShipActivity.addDispatchShip(params);
                        return;
                    }

                    dispatchShipActivity.showLoadingDialog(false, false);
                    CargoApi cargoApi = CargoApi.getInstance();
                    String sourceOrderId = dispatchShipActivity.sourceId;
                    String shipId = params.getShipid();
                    String skipperId = params.getCaptainskipperid();
                    String unitPrice = dispatchShipActivity.binding.priceView.getEditText();
                    String usages = "";
                    String startReceiptSkipperId2 = params.getStartreceiptskipperid();
                    String startReceiptRate = params.getStartreceiptrate();
                    String startReceiptPrice = params.getStartreceiptprice();
                    String startReceiptType = String.valueOf(params.getStartreceipttype());
                    String endReceiptSkipperId2 = params.getEndreceiptskipperid();
                    String endReceiptRate = params.getEndreceiptrate();
                    String endReceiptPrice = params.getEndreceiptprice();
                    String endReceiptType = String.valueOf(params.getEndreceipttype());
                    int containtax = params.getContaintax();
                    // The result listener receives both the activity and the built params, and is
                    // wrapped below in DispatchShipCallback.
                    DispatchResultListener callback = new DispatchResultListener(dispatchShipActivity, params);
                    Objects.requireNonNull(cargoApi);
                    WaybillRepository waybillRepository = WaybillRepository.getInstance();
                    // The repository supplies the common request params, and the dispatch keys are
                    // added to that same map.
                    ArrayMap params2 = waybillRepository.buildCommonParams();
                    // sourceid, shipid and containtax are always put. Every other key is put only
                    // when its value is non-empty, so a blank optional field is left out of the
                    // request rather than sent as "".
                    params2.put("sourceid", sourceOrderId);
                    params2.put("shipid", shipId);
                    params2.put("containtax", containtax);
                    if (!TextUtils.isEmpty(skipperId)) {
                        params2.put("captainskipperid", skipperId);
                    }

                    if (!TextUtils.isEmpty(unitPrice)) {
                       params2.put("price", unitPrice);
                    }

                    if (!TextUtils.isEmpty("")) {
                       params2.put("units", usages);
                    }

                    if (!TextUtils.isEmpty(startReceiptSkipperId2)) {
                        params2.put("startreceiptskipperid", startReceiptSkipperId2);
                    }

                    if (!TextUtils.isEmpty(startReceiptRate)) {
                        params2.put("startreceiptrate", startReceiptRate);
                    }

                    if (!TextUtils.isEmpty(startReceiptPrice)) {
                        params2.put("startreceiptprice", startReceiptPrice);
                    }

                    // startReceiptType comes from String.valueOf on an int, so it is never empty
                    // and this key is always sent, for example -1 becomes "-1". The same holds for
                    // endreceipttype.
                    if (!TextUtils.isEmpty(startReceiptType)) {
                        params2.put("startreceipttype", startReceiptType);
                    }

                    if (!TextUtils.isEmpty(endReceiptSkipperId2)) {
                        params2.put("endreceiptskipperid", endReceiptSkipperId2);
                    }

                    if (!TextUtils.isEmpty(endReceiptRate)) {
                        params2.put("endreceiptrate", endReceiptRate);
                    }

                    if (!TextUtils.isEmpty(endReceiptPrice)) {
                        params2.put("endreceiptprice", endReceiptPrice);
                    }

                    if (!TextUtils.isEmpty(endReceiptType)) {
                        params2.put("endreceipttype", endReceiptType);
                    }

                    ApiClient apiClient = ApiClient.getInstance();
                    String url = ApiConfig.BASE_URL + "/cargo/waybillorder/add";
                    DispatchShipCallback shipCallback = new DispatchShipCallback(waybillRepository, callback);
                    // The response is parsed as DispatchShipModule and handed to
                    // DispatchShipCallback, which holds the repository and the dispatch result
                    // listener.
                    apiClient.requestWithParams(url, params2, new ResponseHandler<>(shipCallback, DispatchShipModule.class));
                    return;
                }
                // Reached only after a check failed and its toast was shown. No loading dialog was
                // opened.
                break;
            }
            case 4: {
                BatchInvoiceActivity batchInvoiceActivity = (BatchInvoiceActivity)target;
                int defaultInvoiceState = BatchInvoiceActivity.ZERO_VALUE;
                // Submits only when validateInput returns true, using the activity's order ids and
                // a fetch listener bound to the same activity.
                if (batchInvoiceActivity.validateInput()) {
                    batchInvoiceActivity.submitInvoice(batchInvoiceActivity.orderIds, new com.torteren.cargo.invoice.BatchInvoiceFetchListener(batchInvoiceActivity));
                }
                return;
            }
            case 5: {
                InvoiceInfo invoiceInfo = (InvoiceInfo)target;
                int defaultType = InvoiceInfoView.DEFAULT_TYPE;
                // Posts the clicked invoice to observers of this key on the live data bus. The
                // invoice object itself is the payload.
                LiveDataBus.get().with("REBASE_INCOICE", InvoiceInfo.class).postValue(invoiceInfo);
                return;
            }
            case 6: {
                BaseFilterTimeView baseFilterTimeView = (BaseFilterTimeView)target;
                int defaultState = BaseFilterTimeView.DEFAULT_STATE;
                Objects.requireNonNull(baseFilterTimeView);
                // The chosen date is delivered to an ActivityEventAdapter built around this filter
                // view.
                ActivityEventAdapter timeValueListener = new ActivityEventAdapter(baseFilterTimeView);
                baseFilterTimeView.showWheelDatePicker(AppUtils.getString2(R.string.select_date), 3, timeValueListener);
                return;
            }
            case 7: {
                TimeRangeFilterView timeRangeFilterView = (TimeRangeFilterView)target;
                int defaultState = TimeRangeFilterView.DEFAULT_STATE;
                // Setting both publish times to empty strings resets the time range filter.
                timeRangeFilterView.setPublishStartTime("");
                timeRangeFilterView.setPublishEndTime("");
                return;
            }
            case 8: {
                WaybillTabLayout waybillTabLayout = (WaybillTabLayout)target;
                int defaultTabId = WaybillTabLayout.DEFAULT_TAB_ID;
                // Starts from the layout's filter intent and adds the extra "state" set to 4
                // before the batch sign screen is opened with it.
                Intent intent = waybillTabLayout.buildFilterIntent();
                intent.putExtra("state", 4);
                IntentNavigator.getInstance().launchActivity(waybillTabLayout.getContext(), BatchSignWaybillActivity.class, intent);
                return;
            }
            case 9: {
                BatchSignDataListener listener = (BatchSignDataListener)target;
                // Reloads the waybill list on the activity that the batch sign listener belongs
                // to.
                listener.activity.binding.waybillListView.refresh();
                return;
            }
            case 10: {
                BaseTitleView view2 = (BaseTitleView)target;
                View.OnClickListener listener = view2.backClickListener;
                // Forwards the click to the back listener as if the back button had been pressed.
                // With no listener set, nothing happens.
                if (listener != null) {
                    listener.onClick(view2.backButton);
                }
                return;
            }
            case 11: {
                EditRightSelectView editRightSelectView = (EditRightSelectView)target;
                // The option dialog opens only when selection is enabled and the option list is
                // non-null and non-empty.
                if (editRightSelectView.selectEnabled && editRightSelectView.selectValuesList != null && !editRightSelectView.selectValuesList.isEmpty()) {
                    // A dialog that is already showing is not opened again, so quick repeat taps
                    // give one dialog. A dismissed dialog is replaced by a new instance.
                    if (editRightSelectView.dialog == null || !editRightSelectView.dialog.isShowing()) {
                        TextListView<Values> listView = new SelectValuesAdapter(editRightSelectView, editRightSelectView.getContext());
                        List<Values> options = editRightSelectView.selectValuesList;
                        listView.setDataList(options);
                        // The new dialog is stored on the view, so the showing check above can see
                        // it on the next click.
                        editRightSelectView.dialog = DialogFactory.createDialog(editRightSelectView.getContext(), listView, R.style.BottomIn);
                        editRightSelectView.dialog.show();
                    }
                }
                return;
            }
            default: {
                BaseFindPswView baseFindPswView = (BaseFindPswView)target;
                // The view is marked cancelled before the timer and dialog are stopped. Either of
                // them may be null and is then skipped.
                baseFindPswView.cancelled = true;
                if (baseFindPswView.countdownTimer != null) {
                    baseFindPswView.countdownTimer.cancel();
                }

                if (baseFindPswView.countdownDialog != null) {
                    baseFindPswView.countdownDialog.dismiss();
                }

                // Runs last, after the timer and dialog are handled, and is called even when
                // neither existed.
                baseFindPswView.onCountdownFinished();
            }
        }
    }
}
