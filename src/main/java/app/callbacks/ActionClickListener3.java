/*
 * Runs one of twelve click actions, chosen by the kind code given at construction. Each action
 * casts the stored target to the type that action needs. Kinds 0 to 10 each have their own action:
 * closing the proof screen, returning to a tab, sending a receipt request, clearing invoice
 * filters, saving an account, moving to the login screen, opening a QR screen, showing an address
 * picker, recycling a detail view, flagging a list as fully loaded and toggling a checkbox. Any
 * other kind starts a phone-code login. Kind and target must match, or the cast fails when the
 * click arrives.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import app.account.ApiConfig;
import app.account.BooleanModuleCallback2;
import app.account.WaybillRepository;
import app.api.CargoApi;
import app.home.UserCenterView;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.invoice.InvoiceFilterPanel;
import ui.adapter.LoadMoreAdapter;
import app.login3.BaseLoginView;
import app.util.AppUtils;
import app.waybill.GatherReceiveOrderListener;
import app.waybill2.SourceAddressFiller;
import app.waybill2.WaybillDetailView;
import cargo.navigation.IntentNavigator;
import com.torteren.cargo.R;
import com.torteren.cargo.activity.LoginActivity;
import com.torteren.cargo.activity.ProofActivity;
import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;
import com.torteren.cargo.activity.sourceorder.SourceOrderQrCodeActivity;
import com.torteren.cargo.activity.waybill.GatherReceiveOrderActivity;
import com.torteren.cargo.shipperaccount.AddAndEditAccountActivity;
import com.torteren.cargo.view.waybill.SourceAddressView;
import com.torteren.qccore.bean.DockList;
import com.torteren.qccore.bean.XApi.XBaseBooleanModule;
import com.torteren.qccore.bean.waybill.SuggestCaptain;
import com.torteren.qcui.view.check.CheckboxView;
import login.OneKeyLoginHelper;

import java.util.List;
import java.util.Objects;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Values 0 to 10 have their own branch, and every other
     * value, negative ones included, falls to the login branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on. Its runtime type must be the one that branch casts to.
     */
    public final Object target;

    /**
     * Stores the target and kind unchanged. Nothing is checked until a click arrives.
     */
    public ActionClickListener3(Object eCommerceView, int condition) {
        this.kind = condition;
        this.target = eCommerceView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ProofActivity proofActivity = (ProofActivity) this.target;
                int defaultIndex = ProofActivity.DEFAULT_INDEX;
                proofActivity.finish();
                return;
            case 1:
                SourceOrderDetailsActivity sourceOrderDetailsActivity = (SourceOrderDetailsActivity) this.target;
                int i = SourceOrderDetailsActivity.DEFAULT_TYPE;
                Objects.requireNonNull(sourceOrderDetailsActivity);
                // Asks the details screen to switch back to the tab whose title is the
                // freight-note string resource.
                sourceOrderDetailsActivity.returnToTab(AppUtils.getString2(R.string.text_freight_note));
                return;
            case 2:
                GatherReceiveOrderActivity gatherReceiveOrderActivity = (GatherReceiveOrderActivity) this.target;
                // Validation runs in order. A missing date is reported first, and the captain is
                // checked only once a date is set. Each failure shows a toast and sends nothing.
                if (TextUtils.isEmpty(gatherReceiveOrderActivity.binding.dateView.getSelectDate())) {
                    gatherReceiveOrderActivity.showToast(AppUtils.getString2(R.string.text_select_date_tip));
                    return;
                } else if (AppUtils.isBlank(gatherReceiveOrderActivity.binding.captainView.getEditText())
                        || gatherReceiveOrderActivity.suggestCaptain == null) {
                    // Reached when the captain text is blank or no suggested captain was picked,
                    // so typed text alone does not pass.
                    gatherReceiveOrderActivity.showToast(AppUtils.getString2(R.string.text_select_drivers_for_taking_goods));
                    return;
                } else {
                    // The loading dialog is shown before the request. The
                    // GatherReceiveOrderListener built below receives the outcome through the
                    // callback chain.
                    gatherReceiveOrderActivity.showLoadingDialog(false, false);
                    CargoApi cargoApi = CargoApi.getInstance();
                    String id = gatherReceiveOrderActivity.waybillInfo.getId();
                    String selectDate = gatherReceiveOrderActivity.binding.dateView.getSelectDate();
                    String shipid = gatherReceiveOrderActivity.waybillInfo.getShipid();
                    SuggestCaptain suggestCaptain = gatherReceiveOrderActivity.suggestCaptain;
                    String skipperId = suggestCaptain != null ? suggestCaptain.getSkipperid() : null;
                    GatherReceiveOrderListener listener = new GatherReceiveOrderListener(gatherReceiveOrderActivity);
                    Objects.requireNonNull(cargoApi);
                    WaybillRepository repository = WaybillRepository.getInstance();
                    // Starts from the repository's common parameters and adds id and receipt time.
                    // Captain id and ship id are added only when non-empty, so an empty shipid
                    // leaves that key out of the map.
                    ArrayMap map = repository.createParams();
                    map.put("id", id);
                    map.put("receipttime", selectDate);
                    if (!TextUtils.isEmpty(skipperId)) {
                        map.put("captainskipperid", skipperId);
                    }
                    if (!TextUtils.isEmpty(shipid)) {
                        map.put("shipid", shipid);
                    }
                    // Sends the map to the receipt path under BASE_URL. The reply is parsed as
                    // XBaseBooleanModule and handed through BooleanModuleCallback2 to the
                    // listener.
                    ApiClient.getInstance()
                            .request(ApiConfig.BASE_URL + "/cargo/waybillorder/receipt", map,
                            new ResponseHandler<>(new BooleanModuleCallback2(repository, listener), XBaseBooleanModule.class));
                    return;
                }
            case 3:
                InvoiceFilterPanel invoiceFilterPanel = (InvoiceFilterPanel) this.target;
                int i2 = InvoiceFilterPanel.DEFAULT_TYPE;
                // Sets all four filter values to null: tax source, invoice code, and both ends of
                // the apply time range.
                invoiceFilterPanel.setTaxSource(null);
                invoiceFilterPanel.setInvoiceCode(null);
                invoiceFilterPanel.setApplyStartTime(null);
                invoiceFilterPanel.setApplyEndTime(null);
                return;
            case 4:
                AddAndEditAccountActivity addAndEditAccountActivity = (AddAndEditAccountActivity) this.target;
                int i3 = AddAndEditAccountActivity.DEFAULT_VALUE;
                addAndEditAccountActivity.updateAccount();
                return;
            case 5:
                OneKeyLoginHelper.CustomViewDelegate delegate = (OneKeyLoginHelper.CustomViewDelegate) this.target;
                Objects.requireNonNull(delegate);
                // Opens the regular login screen from the one-key login page's host activity. It
                // then asks the auth helper to quit the one-key page.
                Intent intent = new Intent(delegate.outer.activity, LoginActivity.class);
                delegate.outer.activity.startActivity(intent);
                delegate.outer.authHelper.quitLoginPage();
                return;
            case 6:
                UserCenterView userCenterView = (UserCenterView) this.target;
                int defaultFlag = UserCenterView.DEFAULT_FLAG;
                Objects.requireNonNull(userCenterView);
                // Launches the QR code screen from the view's context and passes no extra intent.
                IntentNavigator.getInstance().launchActivity(userCenterView.getContext(), SourceOrderQrCodeActivity.class, null);
                return;
            case 7:
                SourceAddressView sourceAddressView = (SourceAddressView) this.target;
                // The callback field holds the current picker dialog. While that dialog is
                // showing, a click is ignored, so two pickers never stack.
                Dialog dialog = sourceAddressView.callback;
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                // A fresh picker is built once the old one is gone. It is shown before its title
                // and data are set.
                sourceAddressView.callback = new SourceAddressFiller(sourceAddressView, sourceAddressView.getContext());
                try {
                    sourceAddressView.callback.show();
                    sourceAddressView.callback.setTitle(sourceAddressView.sourceCode);
                    List<DockList> list = sourceAddressView.docks;
                    // Province data is filled only from a non-empty dock list. With null or empty
                    // docks, the picker opens with just its title.
                    if (list != null && !list.isEmpty()) {
                        sourceAddressView.callback.setProvinceData(sourceAddressView.docks);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                WaybillDetailView waybillDetailView = (WaybillDetailView) this.target;
                int defaultValue = WaybillDetailView.DEFAULT_VALUE;
                waybillDetailView.onRecycle();
                return;
            case 9:
                LoadMoreAdapter loadMoreAdapter = (LoadMoreAdapter) this.target;
                // The flag is set before the notify call, so the rebind sees noMore already true.
                loadMoreAdapter.noMore = true;
                loadMoreAdapter.notifyDataSetChanged();
                return;
            case 10:
                CheckboxView checkboxView = (CheckboxView) this.target;
                // With canSelectClear set, a click flips the check. Without it, a click can only
                // check the box. For example, a selected box with canSelectClear false stays
                // unchanged.
                if (checkboxView.canSelectClear) {
                    checkboxView.setCheck(!checkboxView.checkImage.isSelected());
                    return;
                } else if (!checkboxView.checkImage.isSelected()) {
                    checkboxView.setCheck(true);
                    return;
                } else {
                    return;
                }
            default:
                // Any unlisted kind submits a phone-code login with the text currently in the
                // phone input.
                BaseLoginView baseLoginView = (BaseLoginView) this.target;
                baseLoginView.phoneCodeLogin(baseLoginView.phoneEdit.getInputText());
                return;
        }
    }
}
