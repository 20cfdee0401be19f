/*
 * Dispatches a view click to one of sixteen behaviours chosen by the int kind fixed at
 * construction, and casts the single target to the type that kind expects, so a mismatched kind
 * and target fails with ClassCastException on click. Kinds 0, 2 and 4 show a loading dialog, fill
 * an ArrayMap of string keys and post it through the ApiClient singleton. Each wraps a repository
 * callback around a listener that reports back to the activity. Kind 7 saves roles through
 * CargoApi instead. The other kinds navigate, return results, finish screens, open pickers and
 * dialogs, or forward the click to a static handler on the target's class.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import app.account.ApiConfig;
import app.account.ApiResultCallback;
import app.account.PublishCallback;
import app.account.InvoiceOperationCallback;
import app.account.WaybillRepository;
import app.api.CargoApi;
import app.http.ApiClient;
import app.http.ResponseHandler;
import json.JsonUtil;
import http.ApiResponse;
import app.util.AppUtils;
import app.util.DialogFactory;
import app.sourceorder.SavePublishSourceListener;
import app.sourceorder.ViewEventRouter;
import app.waybill.UnloadCommitListener;
import app.action.DispatchClickListener;
import app.login2.PhotoItemView;
import app.login3.BaseLoginView;
import app.address.AddressSelectDialog;
import app.widget.TextListView;
import app.waybill2.WaybillTabLayout;
import app.waybill3.BatchSignDataListener;
import filter.TimeRangeFilterView;
import accountui.RoleSelectFetchListener;
import cargo.navigation.IntentNavigator;

import com.torteren.cargo.activity.ProofActivity;
import com.torteren.cargo.activity.SettingsActivity;
import com.torteren.cargo.activity.sourceorder.PublishSourceOrderActivity;
import com.torteren.cargo.activity.sourceorder.SelectSourceOrderQrCodeAddressActivity;
import com.torteren.cargo.activity.waybill.UnloadCommandActivity;
import com.torteren.cargo.invoice.BatchInvoiceActivity;
import com.torteren.cargo.shipperaccount.AccountListActivity;
import com.torteren.cargo.shipperaccount.AddAndEditRoleActivity;
import com.torteren.cargo.shipperaccount.RoleListActivity;
import com.torteren.cargo.shipperaccount.SelectRoleActivity;
import com.torteren.cargo.shipperaccount.SelectRoleRecyclerView;
import com.torteren.cargo.view.filter.BaseFilterTimeView;
import com.torteren.cargo.view.filter.FilterTaxSourceView;
import com.torteren.cargo.view.filter.TaxSourceAdapter;
import com.torteren.qccore.bean.SelectBean;
import com.torteren.qccore.bean.XApi.XPublishModule;
import com.torteren.qccore.bean.accountconfig.QcRole;
import com.torteren.qccore.bean.sourceorder.GoodsName;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.bean.QcLiveData;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.listener.OnFilterSelectListener;
import com.torteren.qcui.util.LiveDataBus;

import java.util.ArrayList;
import java.util.List;
import com.torteren.cargo.R;

public final class ViewClickHandler implements View.OnClickListener{
    /**
     * Picks the switch branch; values outside 0 to 14 reach the default, which treats target as a
     * BaseLoginView.
     */
    public final int kind;
    /**
     * The object every branch works on, cast per kind; branches read and write its public fields
     * directly, such as bindings, flags and selected values.
     */
    public final Object target;
    public ViewClickHandler(Object target, int id) {
        this.kind = id;
        this.target = target;
    }

    /**
     * A phone counts as invalid when it does not parse as a long or parses negative. "-5" and
     * "12ab" are invalid, "12345" is valid, and "+12" parses as 12 and passes. Digit strings
     * beyond the long range throw and also count as invalid, so only sign and numeric form are
     * checked, never length.
     */
    private static boolean isInvalidPhone(String phone) {
        try {
            return Long.parseLong(phone) < 0L;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ProofActivity activity = (ProofActivity)this.target;
                WaybillInfo waybill = activity.waybill;
                // With no unsaved changes the screen closes without contacting the server;
                // otherwise every value below is read at click time.
                if (!activity.hasUnsavedChanges(waybill)) {
                    activity.finish();
                }else {
                    activity.showLoadingDialog(false, false);
                    CargoApi.getInstance();
                    String waybillId = waybill.getId();
                    // Photo ids from each proof list are joined into one comma-separated string;
                    // when that string is empty, the matching oss key is left out of the request.
                    String loadProofIds = AppUtils.joinWithComma(activity.collectPhotoIds(activity.binding.loadProofView.getDataList()));
                    String loadTon = activity.getLoadTonText();
                    String loadPortImageUrl = activity.getLoadPortImageUrl();
                    String unloadProofIds = AppUtils.joinWithComma(activity.collectPhotoIds(activity.binding.unloadProofView.getDataList()));
                    String unloadTon = activity.getUnloadTonText();
                    String unloadPortImageUrl = activity.getUnloadPortImageUrl();
                    ProofSaveCallback callback = new ProofSaveCallback(activity);
                    WaybillRepository repository = WaybillRepository.getInstance();
                    // When the repository blocks requests, nothing is posted and the callback goes
                    // to notifyBlocked instead, after the loading dialog has already been shown.
                    if (repository.isRequestBlocked()) {
                        repository.notifyBlocked(null, callback);
                    } else {
                        ArrayMap map = repository.newParams();
                        map.put("id", waybillId);
                        // Image keys are sent only when present, while both tonnage keys are
                        // always sent and fall back to "0" when empty. For example, a load ton of
                        // 30 with an empty unload ton sends loadton=30 and unloadton=0.
                        if (!TextUtils.isEmpty(loadProofIds)) {
                            map.put("loadproofoss", loadProofIds);
                        }
                        map.put("loadton", TextUtils.isEmpty(loadTon) ? "0" : loadTon);
                        if (!TextUtils.isEmpty(loadPortImageUrl)) {
                            map.put("loadportoss", loadPortImageUrl);
                        }
                        if (!TextUtils.isEmpty(unloadProofIds)) {
                            map.put("unloadproofoss", unloadProofIds);
                        }
                        map.put("unloadton", !TextUtils.isEmpty(unloadTon) ? unloadTon : "0");
                        if (!TextUtils.isEmpty(unloadPortImageUrl)) {
                            map.put("unloadportoss", unloadPortImageUrl);
                        }
                        // The response is parsed as ApiResponse and routed through
                        // ApiResultCallback to ProofSaveCallback, which dismisses the loading
                        // dialog on either outcome.
                        ApiClient.getInstance().post(ApiConfig.baseUrl + "/cargo/waybillorder/submitproof", map,
                                new ResponseHandler<>(new ApiResultCallback(repository, callback), ApiResponse.class));
                    }
                }
                break;
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity)this.target;
                settingsActivity.startActivity(new Intent(settingsActivity, AccountListActivity.class));
                break;
            case 2:
                PublishSourceOrderActivity publishSourceOrderActivity = (PublishSourceOrderActivity)this.target;
                // checks the form in order and shows the first error found
                boolean valid = false;
                // The load dock counts as chosen when the address view has a positive selection or
                // pendingFlag is positive; the toast appears only when both are at most zero.
                if (publishSourceOrderActivity.binding.loadAddressView.getSelectAddress() <= 0 && publishSourceOrderActivity.pendingFlag <= 0) {
                    publishSourceOrderActivity.showToast(AppUtils.getString2(R.string.toast_select_load_address));
                } else if (TextUtils.isEmpty(publishSourceOrderActivity.binding.loadAddressView.getLoadAddressName())
                        || TextUtils.getTrimmedLength(publishSourceOrderActivity.binding.loadAddressView.getLoadAddressName()) == 0) {
                    publishSourceOrderActivity.showToast(AppUtils.getString2(R.string.toast_fill_load_contact));
                } else if (TextUtils.isEmpty(publishSourceOrderActivity.binding.loadAddressView.getLoadAddressPhone())
                        || isInvalidPhone(publishSourceOrderActivity.binding.loadAddressView.getLoadAddressPhone())) {
                    publishSourceOrderActivity.showToast(AppUtils.getString2(R.string.hint_input_load_phone));
                } else if (publishSourceOrderActivity.binding.unloadAddressView.getSelectAddress() <= 0 && publishSourceOrderActivity.retryCount <= 0) {
                    publishSourceOrderActivity.showToast(AppUtils.getString2(R.string.toast_select_unload_address));
                } else if (TextUtils.isEmpty(publishSourceOrderActivity.binding.unloadAddressView.getLoadAddressName())
                        || TextUtils.getTrimmedLength(publishSourceOrderActivity.binding.unloadAddressView.getLoadAddressName()) == 0) {
                    publishSourceOrderActivity.showToast(AppUtils.getString2(R.string.toast_fill_unload_contact));
                } else if (TextUtils.isEmpty(publishSourceOrderActivity.binding.unloadAddressView.getLoadAddressPhone())
                        || isInvalidPhone(publishSourceOrderActivity.binding.unloadAddressView.getLoadAddressPhone())) {
                    publishSourceOrderActivity.showToast(AppUtils.getString2(R.string.hint_input_unload_phone));
                } else if (publishSourceOrderActivity.selectedGoodsName == null) {
                    publishSourceOrderActivity.showToast(AppUtils.getString2(R.string.hint_select_goods_name));
                } else if (TextUtils.isEmpty(publishSourceOrderActivity.binding.priceView.getEditValue())
                        || Double.parseDouble(publishSourceOrderActivity.binding.priceView.getEditValue()) <= 0.0) {
                    publishSourceOrderActivity.showToast(AppUtils.getString2(R.string.hint_input_freight_price));
                } else if (2 == publishSourceOrderActivity.binding.priceView.getCurUnitId() && publishSourceOrderActivity.binding.tonnageView.getLoadToneUnit() <= 0) {
                    publishSourceOrderActivity.showToast(AppUtils.getString2(R.string.hint_select_load_unit));
                } else if (TextUtils.isEmpty(publishSourceOrderActivity.binding.needShipView.getEditText())
                        || Long.parseLong(publishSourceOrderActivity.binding.needShipView.getEditText()) <= 0L) {
                    publishSourceOrderActivity.showToast(AppUtils.getString2(R.string.hint_input_need_ship_count));
                } else {
                    int unitId = publishSourceOrderActivity.binding.priceView.getCurUnitId();
                    // Unit ids 1 and 2 need a ton-count type that is both shown in the view and
                    // held in selectedTonCountType. The toast uses the trip wording when the unit
                    // label contains the character tested below, and the ton wording otherwise.
                    if ((unitId == 1 || unitId == 2)
                            && (TextUtils.isEmpty(publishSourceOrderActivity.binding.tonCountTypeView.getSelectText()) || publishSourceOrderActivity.selectedTonCountType == null)) {
                        publishSourceOrderActivity.showToast(!TextUtils.isEmpty(publishSourceOrderActivity.binding.priceView.getCurUnitStr())
                                && publishSourceOrderActivity.binding.priceView.getCurUnitStr().contains("\u8d9f")
                                ? AppUtils.getString2(R.string.hint_select_trip_count_type) : AppUtils.getString2(R.string.hint_select_ton_count_type));
                    } else if (publishSourceOrderActivity.binding.agreementView.isChecked()) {
                        valid = true;
                    } else {
                        publishSourceOrderActivity.showToast(AppUtils.getString2(R.string.toast_agree_service_agreement));
                    }
                }
                if (valid) {
                    publishSourceOrderActivity.showLoadingDialog(false, false);
                    CargoApi.getInstance();
                    ArrayMap params = new ArrayMap<>();
                    // A boxed Integer 0 is the fallback for empty numeric text, so those keys
                    // carry either the typed string or the number 0.
                    Object zero = 0;
                    // Validation guarantees that the selection or pendingFlag is positive, so the
                    // inner 0 is not reached after a valid check. A selection of 0 with
                    // pendingFlag 17 sends 17, and a selection of 5 sends 5 whatever pendingFlag
                    // holds.
                    params.put("startdockid", publishSourceOrderActivity.binding.loadAddressView.getSelectAddress() <= 0 ? publishSourceOrderActivity.pendingFlag > 0 ? publishSourceOrderActivity.pendingFlag : 0 : publishSourceOrderActivity.binding.loadAddressView.getSelectAddress());
                    params.put("startperson", publishSourceOrderActivity.binding.loadAddressView.getLoadAddressName());
                    params.put("startphone", publishSourceOrderActivity.binding.loadAddressView.getLoadAddressPhone());
                    // The unload dock is chosen the same way, falling back to retryCount when the
                    // view has no positive selection.
                    params.put("unloaddockid", publishSourceOrderActivity.binding.unloadAddressView.getSelectAddress() <= 0 ? publishSourceOrderActivity.retryCount > 0 ? publishSourceOrderActivity.retryCount : 0 : publishSourceOrderActivity.binding.unloadAddressView.getSelectAddress());
                    params.put("unloadperson", publishSourceOrderActivity.binding.unloadAddressView.getLoadAddressName());
                    params.put("unloadphone", publishSourceOrderActivity.binding.unloadAddressView.getLoadAddressPhone());
                    GoodsName goodsName = publishSourceOrderActivity.selectedGoodsName;
                    params.put("nameid", goodsName != null ? goodsName.getId() : 0);
                    params.put("price", TextUtils.isEmpty(publishSourceOrderActivity.binding.priceView.getEditValue()) ? zero : publishSourceOrderActivity.binding.priceView.getEditValue());
                    int curUnitId = publishSourceOrderActivity.binding.priceView.getCurUnitId();
                    params.put("units", curUnitId);
                    Values tonCountType = publishSourceOrderActivity.selectedTonCountType;
                    // The ton-count type is sent only for unit ids 1 and 2 with a selection, and
                    // every other unit sends 0, matching the check made during validation.
                    params.put("toncounttype", (curUnitId == 1 || curUnitId == 2) && tonCountType != null ? tonCountType.getValue() : 0);
                    params.put("containtax", publishSourceOrderActivity.binding.priceView.getContainTax());
                    params.put("tonnage", TextUtils.isEmpty(publishSourceOrderActivity.binding.tonnageView.getEditValue()) ? zero : publishSourceOrderActivity.binding.tonnageView.getEditValue());
                    params.put("loadunits", publishSourceOrderActivity.binding.tonnageView.getLoadToneUnit());
                    params.put("needship", TextUtils.isEmpty(publishSourceOrderActivity.binding.needShipView.getEditText()) ? zero : publishSourceOrderActivity.binding.needShipView.getEditText());
                    String curUnitStr = publishSourceOrderActivity.binding.priceView.getCurUnitStr();
                    boolean containTax = publishSourceOrderActivity.binding.priceView.getContainTax() == 1;
                    // loss only applies to tax-exclusive prices per ton
                    if (!"\u5428".equals(curUnitStr) || containTax) {
                        params.put("losspermill", "0");
                        params.put("lossweight", "0");
                    } else {
                        // A loseUnit value of 1 sends the entered amount as losspermill, and any
                        // other value sends it as lossweight. The unused key is left out here
                        // rather than set to "0", so a loss of 5 per mill sends only
                        // losspermill=5.
                        String lossValue = publishSourceOrderActivity.binding.lossView.getEditValue();
                        Values loseUnit = publishSourceOrderActivity.binding.lossView.getSelectLoseUnit();
                        String loss = TextUtils.isEmpty(lossValue) ? "0" : lossValue;
                        if (loseUnit.getValue() == 1) {
                            params.put("losspermill", loss);
                        } else {
                            params.put("lossweight", loss);
                        }
                    }
                    params.put("goodsprice", !TextUtils.isEmpty(publishSourceOrderActivity.binding.goodsPriceView.getEditValue()) ? publishSourceOrderActivity.binding.goodsPriceView.getEditValue() : zero);
                    // The selected waybill orders go as a JSON string, or as an empty string when
                    // the view returns null.
                    params.put("waybillorders", publishSourceOrderActivity.binding.waybillOrdersView.getSelectValues() != null ? JsonUtil.toJson(publishSourceOrderActivity.binding.waybillOrdersView.getSelectValues()) : "");
                    params.put("canscan", publishSourceOrderActivity.binding.canScanView.isChecked() ? 1 : 0);
                    SavePublishSourceListener publishListener = new SavePublishSourceListener(publishSourceOrderActivity);
                    WaybillRepository repository = WaybillRepository.getInstance();
                    // The fresh map passes through the repository's prepareParams before the post.
                    // The response is parsed as XPublishModule and delivered through
                    // PublishCallback to SavePublishSourceListener.
                    repository.prepareParams(params, true);
                    ApiClient.getInstance().post(ApiConfig.baseUrl + "/cargo/sourceorder/add", params,
                            new ResponseHandler<>(new PublishCallback(repository, publishListener), XPublishModule.class));
                }
                break;
            case 3:
                SelectSourceOrderQrCodeAddressActivity selectSourceOrderQrCodeAddressActivity = (SelectSourceOrderQrCodeAddressActivity)this.target;
                Intent intent = new Intent();
                // Both chosen addresses travel back together in one result Intent before the
                // screen finishes.
                intent.putExtra("INTENT_LOAD_ADDRESS", selectSourceOrderQrCodeAddressActivity.loadAddress);
                intent.putExtra("INTENT_UNLOAD_ADDRESS", selectSourceOrderQrCodeAddressActivity.unloadAddress);
                selectSourceOrderQrCodeAddressActivity.setResult(200, intent);
                selectSourceOrderQrCodeAddressActivity.finish();
                break;
            case 4:
                UnloadCommandActivity unloadCommandActivity = (UnloadCommandActivity)this.target;
                // commandChecked is set before the request, so once it is true further clicks do
                // nothing until it is cleared. An empty commandJs leaves it false, so the user can
                // tap again after the failure toast.
                if (!unloadCommandActivity.commandChecked) {
                    if (TextUtils.isEmpty(unloadCommandActivity.commandJs)) {
                        unloadCommandActivity.showToast(AppUtils.getString2(R.string.unload_command_load_failed));
                    } else {
                        unloadCommandActivity.commandChecked = true;
                        unloadCommandActivity.showLoadingDialog(false, false);
                        CargoApi.getInstance();
                        String unloadWaybillId = unloadCommandActivity.waybillId;
                        UnloadCommitListener unloadListener = new UnloadCommitListener(unloadCommandActivity);
                        WaybillRepository repository = WaybillRepository.getInstance();
                        ArrayMap map = repository.newParams();
                        // The request sends only the waybill id and reports through
                        // InvoiceOperationCallback to UnloadCommitListener on this activity.
                        map.put("id", unloadWaybillId);
                        ApiClient.getInstance().post(ApiConfig.baseUrl + "/cargo/waybillorder/allowunload", map,
                                new ResponseHandler<>(new InvoiceOperationCallback(repository, unloadListener), ApiResponse.class));
                    }
                }
                break;
            case 5:
                // Here the target is a BatchInvoiceFetchListener, and the click closes its
                // activity with result code 200 and no data Intent.
                com.torteren.cargo.invoice.BatchInvoiceFetchListener invoiceListener = (com.torteren.cargo.invoice.BatchInvoiceFetchListener)this.target;
                invoiceListener.activity.setResult(200);
                invoiceListener.activity.finish();
                break;
            case 6:
                RoleListActivity roleListActivity = (RoleListActivity)this.target;
                // Opens AddAndEditRoleActivity through IntentNavigator with the add-role title and
                // a null third argument.
                IntentNavigator.getInstance().startAddAndEditRole(roleListActivity, AppUtils.getString2(R.string.add_role), null, new Intent(roleListActivity, AddAndEditRoleActivity.class));
                break;
            case 7:
                SelectRoleActivity selectRoleActivity = (SelectRoleActivity)this.target;
                List<QcRole> list = selectRoleActivity.binding.roleListView.getDataList();
                // Source 1 saves the selection to the server from this screen. Any other source
                // posts the chosen roles on the live-data bus and finishes.
                if (selectRoleActivity.actionSource == 1) {
                    ArrayList<String> roleIds = new ArrayList<String>();
                    if (list != null && !list.isEmpty()) {
                        for (final QcRole role : list) {
                            if (role != null && role.isSelect) {
                                roleIds.add(role.getId());
                            }
                        }
                    }
                    if (roleIds.isEmpty()) {
                        // Saving with no role selected first asks for confirmation; the confirm
                        // button runs DispatchClickListener kind 5 on this activity, and
                        // addEmployeeRole is not called here.
                        selectRoleActivity.showConfirmDialog(AppUtils.getString2(R.string.confirm_save_without_role), AppUtils.getString2(R.string.cancel_2), AppUtils.getString2(R.string.confirm_2), new DispatchClickListener(selectRoleActivity, 5), null);
                    }
                    else {
                        // Selected role ids are joined with commas, so roles r1 and r3 selected
                        // out of three become "r1,r3", and are sent with the activity's id through
                        // CargoApi.
                        final String joinedIds = AppUtils.joinWithComma(roleIds);
                        selectRoleActivity.showLoadingDialog(false, false);
                        CargoApi.getInstance().addEmployeeRole(selectRoleActivity.id, joinedIds, new RoleSelectFetchListener(selectRoleActivity));
                    }
                }
                else {
                    ArrayList<SelectBean> list2 = new ArrayList<SelectBean>();
                    if (list != null && !list.isEmpty()) {
                        for (final QcRole role2 : list) {
                            if (role2 != null && role2.isSelect) {
                                list2.add(role2);
                            }
                        }
                    }
                    // The payload carries the selected roles together with the action source, so
                    // subscribers on the ACCOUNT_ROLE_SELECT_RESULT key receive both. An empty
                    // selection is still posted.
                    final QcLiveData qcLiveData = new QcLiveData<>();
                    qcLiveData.setData(list2);
                    qcLiveData.setSource(selectRoleActivity.actionSource);
                    LiveDataBus.get().with("ACCOUNT_ROLE_SELECT_RESULT").postValue(qcLiveData);
                    selectRoleActivity.finish();
                }
                break;
            case 8:
                PhotoItemView photoItemView = (PhotoItemView)this.target;
                // Deletes the photo that this item view currently holds.
                photoItemView.onDeleteClick(photoItemView.photo);
                break;
            case 9:
                AddressSelectDialog addressSelectDialog = (AddressSelectDialog)this.target;
                // The dialog is dismissed before onViewClicked receives the clicked view.
                addressSelectDialog.dismiss();
                addressSelectDialog.onViewClicked(v);
                break;
            case 10:
                BaseFilterTimeView baseFilterTimeView = (BaseFilterTimeView)this.target;
                // Opens the end-time wheel picker; the chosen value comes back through
                // ViewEventRouter kind 8 on this filter view.
                baseFilterTimeView.showWheelDatePicker(AppUtils.getString2(R.string.end_time_2), 3, new ViewEventRouter(baseFilterTimeView, 8));
                break;
            case 11:
                FilterTaxSourceView filterTaxSourceView = (FilterTaxSourceView)this.target;
                final Crgovos currentCompany = CargoApi.getInstance().getCurrentCompany();
                if (currentCompany != null) {
                    // The tax-source list is rebuilt on every click from the current company's
                    // current subject, and set to null when there is no company.
                    filterTaxSourceView.taxSources = currentCompany.getSubjectTaxSourceList(currentCompany.getCurSubject());
                }
                else {
                    filterTaxSourceView.taxSources = null;
                }
                // A dialog opens only for a non-empty list and only when no earlier dialog is
                // still showing, so repeated taps do not stack dialogs. Each opening builds a new
                // adapter and a new bottom-list dialog.
                if (filterTaxSourceView.taxSources != null && !filterTaxSourceView.taxSources.isEmpty() && (filterTaxSourceView.dialog == null || !filterTaxSourceView.dialog.isShowing())) {
                    final TextListView<Crgovos.Taxsources> itemView = new TaxSourceAdapter(filterTaxSourceView, filterTaxSourceView.getContext());
                    itemView.setDataList(filterTaxSourceView.taxSources);
                    filterTaxSourceView.dialog = DialogFactory.createDialog(filterTaxSourceView.getContext(), itemView, R.style.dialog_bottom_list);
                    filterTaxSourceView.dialog.show();
                    break;
                }
                break;
            case 12:
                TimeRangeFilterView timeRangeFilterView = (TimeRangeFilterView)this.target;
                // Hides the filter before reporting. It then passes the waybill state and the time
                // view's start and end times, with the five remaining filter arguments null;
                // without a listener it only hides.
                timeRangeFilterView.hide();
                OnFilterSelectListener filterSelectListener = timeRangeFilterView.filterSelectListener;
                if (filterSelectListener != null) {
                    filterSelectListener.onFilterSelect(timeRangeFilterView.waybillState, timeRangeFilterView.timeView.getStartTime(), timeRangeFilterView.timeView.getEndTime(), null, null, null, null, null);
                    break;
                }
                break;
            case 13:
                // Forwards the clicked view to the static batch-invoice handler on the tab layout.
                WaybillTabLayout.onBatchInvoiceClicked((WaybillTabLayout)this.target, v);
                break;
            case 14:
                ((BatchSignDataListener)this.target).activity.finish();
                break;
            default:
                BaseLoginView.onAuthCodeLoginClick((BaseLoginView)this.target, v);
                break;
        }
    }
}
