/*
 * Turns a click into one of several screen actions, chosen by the action code fixed at
 * construction, and casts the stored target to the type that case needs. Codes 0 to 10 each have a
 * case, and any other code reaches the default case, which submits a password reset. Two cases
 * send requests. One posts a waybill's unload proofs and the other posts the selected waybill ids
 * for batch signing, each using the repository's common params, ApiClient and a ResponseHandler
 * that wraps a callback. The other cases open settings, search, date pickers, a state dialog or a
 * preview, post to the live data bus, close a dialog or finish an activity.
 */
package app.listener;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import app.account.ApiConfig;
import app.account.BooleanModuleCallbackAlt;
import app.account.InvoiceSubmitCallback;
import app.account.WaybillRepository;
import app.api.CargoApi;
import app.callbacks.ProofSubmitListener;
import app.sourceorder.ViewEventRouter;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.util.AppUtils;
import app.util.DialogFactory;
import app.waybill3.BatchSignDataListener;
import cargo.navigation.IntentNavigator;

import com.huantansheng.easyphotos.ui.PermissionHint;
import com.torteren.cargo.activity.BaseSearchActivity;
import com.torteren.cargo.activity.ProofActivity;
import com.torteren.cargo.invoice.InvoiceRecordDetailsActivity;
import com.torteren.cargo.view.filter.BaseFilterTimeView;
import com.torteren.cargo.view.filter.FilterInvoiceStateView;
import com.torteren.cargo.view.filter.InvoiceStateAdapter;
import com.torteren.cargo.waybill.BatchSignWaybillActivity;
import com.torteren.qccore.bean.XApi.XBaseBooleanModule;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.base.BasePreviewActivity;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.listener.OnTabClickListener;
import com.torteren.qcui.util.LiveDataBus;
import com.torteren.qcui.view.tab.TabView;

import accountui.MenuSelectItemView;
import app.login2.AgreementDialog;
import app.login3.BaseFindPswView;
import app.widget.TextListView;
import app.invoice.InvoiceDetailsFetchListener;
import http.ApiResponse;
import app.settings.AppSettingsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.torteren.cargo.R;

public final class ViewActionClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Must be of the type that the chosen case casts it to, or onClick throws ClassCastException.
     */
    public final Object target;

    public ViewActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                PermissionHint callback = (PermissionHint)target;
                // Opens the system settings page for the package of the activity.
                AppSettingsDialog.openAppSettings(callback.activity, callback.activity.getPackageName());
                return;
            }
            case 1: {
                BaseSearchActivity activity = (BaseSearchActivity)target;
                int defaultSearchType = BaseSearchActivity.DEFAULT_SEARCH_TYPE;
                activity.doSearch();
                return;
            }
            case 2: {
                ProofActivity proofActivity = (ProofActivity)target;
                // An unload time is required. Without it a toast is shown before any loading
                // dialog goes up.
                if (TextUtils.isEmpty(proofActivity.binding.unloadTimeView.getSelectDate())) {
                    proofActivity.showToast(AppUtils.getString2(R.string.hint_select_unload_time));
                    return;
                }
                proofActivity.showLoadingDialog(false, false);

                CargoApi cargoApi = CargoApi.getInstance();
                String orderId = proofActivity.waybill.getId();
                String unloadProofIds = AppUtils.joinWithComma(proofActivity.collectPhotoIds(proofActivity.binding.unloadPhotoView.getDataList()));
                String unLoadWaybillWeight = proofActivity.getUnloadTonText();
                String unloadPort = proofActivity.getUnloadPortImageUrl();
                String unloadDate = proofActivity.binding.unloadTimeView.getSelectDate();
                ProofSubmitListener listener = new ProofSubmitListener(proofActivity);
                Objects.requireNonNull(cargoApi);
                WaybillRepository repository = WaybillRepository.getInstance();
                // With an empty token no request is made, and the failure goes straight to the
                // listener with a null argument. The loading dialog is already up at this point.
                if (repository.isTokenEmpty()) {
                    repository.postFailure(null, listener);
                    return;
                }
                ArrayMap<String, Object> params = repository.buildCommonParams();
                params.put("id", orderId);
                // An empty unload tonnage is sent as "0", so unloadton is always present. For
                // example, a blank field posts "0".
                params.put("unloadton", TextUtils.isEmpty(unLoadWaybillWeight) ? "0" : unLoadWaybillWeight);
                params.put("unloadtime", unloadDate);
                // Proof ids and the port image are sent only when non-empty, so the keys are left
                // out rather than sent blank.
                if (!TextUtils.isEmpty(unloadProofIds)) {
                    params.put("unloadproofoss", unloadProofIds);
                }
                if (!TextUtils.isEmpty(unloadPort)) {
                    params.put("unloadportoss", unloadPort);
                }
                ApiClient apiClient = ApiClient.getInstance();
                String url = ApiConfig.BASE_URL + "/cargo/waybillorder/unload";
                BooleanModuleCallbackAlt callback = new BooleanModuleCallbackAlt(repository, listener);
                // The response is parsed as XBaseBooleanModule and routed through
                // BooleanModuleCallbackAlt to the ProofSubmitListener.
                apiClient.requestWithParams(url, params, new ResponseHandler<>(callback, XBaseBooleanModule.class));
                return;
            }
            case 3: {
                InvoiceDetailsFetchListener listener = (InvoiceDetailsFetchListener)this.target;

                // The preview opens only once the invoice details have been loaded into
                // invoiceInfo. It passes the invoice id and its display-type fields.
                if (listener.activity.invoiceInfo != null) {
                    IntentNavigator navigator = IntentNavigator.getInstance();
                    InvoiceRecordDetailsActivity activity = listener.activity;
                    navigator.startInvoicePreviewSimple(activity, null,
                            activity.invoiceInfo.getShowton(),
                            listener.activity.invoiceInfo.getId(),
                            listener.activity.invoiceInfo.getAddresstype(),
                            listener.activity.invoiceInfo.getUnloadaddresstype(),
                            listener.activity.invoiceInfo.getShowbankaccounttype(),
                            listener.activity.invoiceInfo.getShowaddressteltype(), null, null);
                }
                return;
            }
            case 4: {
                QcCompanyMenus qcCompanyMenus = (QcCompanyMenus)target;
                int defaultViewType = MenuSelectItemView.defaultViewType;
                // Posts the clicked menu to observers of the second-menu key on the live data bus.
                LiveDataBus.get().with("SECOND_MENUS_CLICK").postValue(qcCompanyMenus);
                return;
            }
            case 5: {
                AgreementDialog dialog = (AgreementDialog)target;
                int defaultStyle = AgreementDialog.STYLE_DEFAULT;
                // The dialog is dismissed before abort is called on it.
                dialog.dismissDialog();
                dialog.abort();
                return;
            }
            case 6: {
                BaseFilterTimeView baseFilterTimeView = (BaseFilterTimeView)target;
                int defaultState = BaseFilterTimeView.DEFAULT_STATE;
                Objects.requireNonNull(baseFilterTimeView);
                // The picked value goes to a ViewEventRouter built for this view, which fills the
                // end date.
                ViewEventRouter deleteListener = new ViewEventRouter(baseFilterTimeView, 4);
                baseFilterTimeView.showWheelDatePicker(AppUtils.getString2(R.string.end_time_2), 3, deleteListener);
                return;
            }
            case 7: {
                FilterInvoiceStateView invoice = (FilterInvoiceStateView)target;
                // The state list opens only when options exist and no dialog from an earlier click
                // is currently showing.
                if (invoice.options != null && !invoice.options.isEmpty()) {
                    if (invoice.dialog == null || !invoice.dialog.isShowing()) {
                        TextListView<Values> listView = new InvoiceStateAdapter(invoice, invoice.getContext());
                        List<Values> options = invoice.options;
                        listView.setDataList(options);
                        invoice.dialog = DialogFactory.createDialog(invoice.getContext(), listView, R.style.dialog_bottom_list);
                        // If the view is detached, the new dialog is stored but not shown. Because
                        // it is not showing, the next click builds a fresh one.
                        if (invoice.isAttachedToWindow()) {
                            invoice.dialog.show();
                        }
                    }
                }
                break;
            }
            case 8: {
                BatchSignWaybillActivity batchSignWaybillActivity = (BatchSignWaybillActivity)target;
                int defaultSignState = BatchSignWaybillActivity.DEFAULT_SIGN_STATE;
                List<WaybillInfo> dataList = batchSignWaybillActivity.binding.waybillListView.getDataList();
                // A null or empty list gets the no-signable toast, while a list with nothing
                // selected gets the select toast.
                if (dataList != null && !dataList.isEmpty()) {
                    ArrayList selectOrderIds = new ArrayList<>();

                    for(int i = 0; i < dataList.size(); i++) {
                        WaybillInfo info = dataList.get(i);
                        // Null entries are skipped, and each selected entry contributes its id.
                        if (info != null && info.isSelect) {
                            selectOrderIds.add(info.getId());
                        }
                    }

                    if (selectOrderIds.isEmpty()) {
                        batchSignWaybillActivity.showToast(AppUtils.getString2(R.string.toast_select_sign_waybill));
                    } else {
                        batchSignWaybillActivity.showLoadingDialog(false, false);
                        CargoApi cargoApi = CargoApi.getInstance();
                        String orderIds;
                        if (selectOrderIds.isEmpty()) {
                            orderIds = "";
                        } else {
                            StringBuilder builder = new StringBuilder();

                            for (int i = 0; i < selectOrderIds.size(); i++) {
                                String id = (String) selectOrderIds.get(i);
                                // Empty ids are dropped and commas go only between kept ids, so
                                // "a", "" and "b" give "a,b".
                                if (!TextUtils.isEmpty(id)) {
                                    if (builder.length() > 0) {
                                        builder.append(",");
                                    }
                                    builder.append(id);
                                }
                            }
                            orderIds = builder.toString();
                        }
                        BatchSignDataListener listener = new BatchSignDataListener(batchSignWaybillActivity);
                        Objects.requireNonNull(cargoApi);
                        WaybillRepository waybillRepository = WaybillRepository.getInstance();
                        ArrayMap params = waybillRepository.buildCommonParams();
                        params.put("orderids", orderIds);
                        ApiClient apiClient = ApiClient.getInstance();
                        String url = ApiConfig.BASE_URL + "/cargo/waybillorder/signlist";
                        InvoiceSubmitCallback callback = new InvoiceSubmitCallback(waybillRepository, listener);
                        // The response is parsed as ApiResponse and passed through
                        // InvoiceSubmitCallback to the BatchSignDataListener.
                        apiClient.requestWithParams(url, params, new ResponseHandler<>(callback, ApiResponse.class));
                    }
                } else {
                    batchSignWaybillActivity.showToast(AppUtils.getString2(R.string.no_signable_waybill));
                }
                return;
            }
            case 9: {
                BasePreviewActivity basePreviewActivity = (BasePreviewActivity)target;
                int extraDefault = BasePreviewActivity.EXTRA_DEFAULT;
                basePreviewActivity.finish();
                break;
            }
            case 10: {
                TabView tabLayout = (TabView)target;
                int defaultStyle = TabView.DEFAULT_STYLE;
                Objects.requireNonNull(tabLayout);
                // The tab type is read from the clicked view's tag, so each tab view must carry a
                // String tag or the cast throws.
                String type = (String)view.getTag();
                OnTabClickListener listener = tabLayout.tabClickListener;
                if (listener != null) {
                    // With no tab listener set, the click is ignored.
                    listener.onTabClick(type);
                }
                return;
            }
            default: {
                BaseFindPswView findPswView = (BaseFindPswView)target;
                // Passes the phone, auth code and new password exactly as entered. This case makes
                // no checks of its own.
                findPswView.onResetPassword(findPswView.phoneEdit.getInputText(), findPswView.authCodeEdit.getInputText(), findPswView.newPswEdit.getInputText());
                return;
            }
        }
    }
}
