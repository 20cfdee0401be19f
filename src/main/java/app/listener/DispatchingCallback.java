/*
 * Implements six callback interfaces in one object and routes each callback to target, which is
 * cast on every call to the type that the callback and kind need. Only onSpannableStringClick and
 * onRightClick switch on kind; create, onItemLongClick, onViewClick and onDateClick ignore kind
 * and cast target to one fixed type. A kind not listed in a switch falls to its default branch, so
 * the caller must pair kind with a target of the type that branch casts to, or the cast throws
 * ClassCastException. Both fields are final and set once in the constructor.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.activity.sourceorder.PublishSourceOrderActivity;
import com.torteren.cargo.activity.sourceorder.SearchGoodsNameActivity;
import com.torteren.cargo.activity.sourceorder.SelectSourceOrderQrCodeAddressActivity;
import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;
import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.cargo.shipperaccount.AddAndEditAccountActivity;
import com.torteren.cargo.view.filter.FilterUnloadCommandStateView;
import com.torteren.qccore.bean.DocksInfo;
import com.torteren.qccore.bean.accountconfig.QcRole;
import com.torteren.qccore.bean.sourceorder.SourceOrderParams;
import com.torteren.qcui.listener.OnSpannableStringClickListener;
import com.torteren.qcui.view.edit.DrawableEditText;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import app.datepicker.DatePickerDialog;
import app.login2.AgreementDialog;
import app.login2.OnItemLongClickListener;
import cargo.navigation.IntentNavigator;
import okhttp3.Call;
import okhttp3.EventListener;

/**
 * 按 kind 把各接口的回调分发到 target 上处理
 */
public final class DispatchingCallback implements OnSpannableStringClickListener,
        DrawableEditText.OnDrawableRightClickListener,
        OnItemLongClickListener,
        DrawableEditText.OnViewClickListener,
        DatePickerDialog.DateClickListener,
        EventListener.Factory {

    /**
     * 1: DispatchShipActivity 托运协议
     * 2: PublishSourceOrderActivity 搜索货物名称
     * 4: SourceOrderDetailsActivity 授权函
     * 6: 添加|编辑帐户 选择角色
     * default: FilterUnloadCommandStateView reset command state / AgreementDialog 帮助页
     */
    public final int kind;
    /**
     * Receives every callback; its runtime type must match what the called method and kind cast it
     * to, for example a PublishSourceOrderActivity when kind is 2 and onRightClick fires.
     */
    public final Object target;

    public DispatchingCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final EventListener create(Call it) {
        // Returns target itself for every call, so all calls share one listener instance; the cast
        // throws if target is not an EventListener.
        return (EventListener) this.target;
    }

    @Override
    public final void onSpannableStringClick(String content) {
        switch (this.kind) {
            case 1:
                final DispatchShipActivity shipActivity = (DispatchShipActivity) this.target;
                // The fourth argument is always secondAgent, while the fifth depends on the tab:
                // if SourceOrderParams.canMorereceipt(tabPosition) is true, firstAgent is passed,
                // otherwise secondAgent is passed twice.
                IntentNavigator.getInstance().startTransportAgreement(shipActivity, shipActivity.buyName, shipActivity.creditCode, shipActivity.contactPhone, shipActivity.secondAgent
                        , SourceOrderParams.canMorereceipt(shipActivity.tabPosition) ? shipActivity.firstAgent : shipActivity.secondAgent, null);
                break;
            case 4:
                final SourceOrderDetailsActivity sourceOrderDetailsActivity = (SourceOrderDetailsActivity) this.target;
                IntentNavigator.getInstance().startTaxAgreement(sourceOrderDetailsActivity);
                break;
            default:
                // Any kind other than 1 or 4, including 2 and 6, lands here and needs an
                // AgreementDialog as target; its context starts the help page.
                final AgreementDialog agreementDialog = (AgreementDialog) this.target;
                IntentNavigator.getInstance().startShipperHelpPage(agreementDialog.getContext());
                break;
        }
    }

    @Override
    public void onRightClick(DrawableEditText drawableEditText) {
        switch (this.kind) {
            case 2:
                final PublishSourceOrderActivity publishSourceOrderActivity = (PublishSourceOrderActivity) this.target;
                // Any exception while building or launching the intent is printed and swallowed,
                // so a failed launch leaves the screen unchanged with no error shown.
                try {
                    Intent intent = new Intent(publishSourceOrderActivity, SearchGoodsNameActivity.class);
                    // The current goods name id is sent only when one is already selected;
                    // otherwise the search screen opens with no "id" extra.
                    if (null != publishSourceOrderActivity.selectedGoodsName) {
                        intent.putExtra("id", publishSourceOrderActivity.selectedGoodsName.getId());
                    }
                    publishSourceOrderActivity.goodsNameLauncher.launch(intent, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                final AddAndEditAccountActivity addAndEditAccountActivity = (AddAndEditAccountActivity) this.target;
                // The intent has no component; it only carries extras, and startSelectRole
                // receives it along with the accountId.
                final Intent roleIntent = new Intent();
                final List<QcRole> roles = addAndEditAccountActivity.roles;
                // An empty or null roles list adds no "data" extra, so the role screen opens with
                // no preselection passed in.
                if (roles != null && !roles.isEmpty()) {
                    roleIntent.putExtra("data", (Serializable) addAndEditAccountActivity.roles);
                }
                IntentNavigator.getInstance().startSelectRole(addAndEditAccountActivity, addAndEditAccountActivity.accountId, roleIntent);
                break;
            default:
                final FilterUnloadCommandStateView filterUnloadCommandStateView = (FilterUnloadCommandStateView) this.target;
                // Any kind other than 2 or 6 clears the unload command state by passing null.
                filterUnloadCommandStateView.setUnloadCommandState(null);
                break;
        }
    }

    @Override
    public boolean onItemLongClick(View view, Object ad) {
        final SelectSourceOrderQrCodeAddressActivity selectSourceOrderQrCodeAddressActivity = (SelectSourceOrderQrCodeAddressActivity) this.target;
        // The item must be a DocksInfo, otherwise the cast throws; it becomes the load address and
        // its formatted text fills the load row label.
        final DocksInfo address = (DocksInfo) ad;
        selectSourceOrderQrCodeAddressActivity.loadAddress = address;
        selectSourceOrderQrCodeAddressActivity.binding.loadRow.labelView
                .setText(selectSourceOrderQrCodeAddressActivity.formatAddress(address));
        // Returning true marks the long click as consumed.
        return true;
    }

    @Override
    public void onViewClick() {
        final PayActivity payActivity = (PayActivity) this.target;
        // The fixed argument 1 is passed unchanged to startSearchReceiptPerson.
        IntentNavigator.getInstance().startSearchReceiptPerson(payActivity, 1);
    }

    @Override
    public boolean onDateClick(View view, Date date) {
        final DatePickerDialog.DateClickListener listener = (DatePickerDialog.DateClickListener) this.target;
        // A null target makes this a no-op; otherwise the date is forwarded, but its result is
        // discarded and false is always returned.
        if (listener != null) listener.onDateClick(view, date);
        return false;
    }
}
