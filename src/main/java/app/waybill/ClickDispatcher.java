/*
 * Serves three unrelated click actions from one listener class, chosen by the type given to the
 * constructor. target and payload are cast to the types the chosen case expects, so a caller that
 * pairs them wrongly gets a ClassCastException on click. Type 0 opens the pay type list popup on
 * PayActivity, type 1 shows a loading dialog and asks CargoApi to recall an invoice with
 * InvoiceSubmitListener handling the reply, and any other type dials the captain phone of a
 * waybill from a WaybillDetailView.
 */
package app.waybill;

import android.view.View;

import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.cargo.invoice.InvoiceRecordDetailsActivity;
import com.torteren.qccore.bean.invoice.InvoiceInfo;
import com.torteren.qccore.bean.waybill.WaybillInfo;

import app.adapter.BaseListAdapter;
import app.api.CargoApi;
import app.invoice.InvoiceSubmitListener;
import app.util.UiUtils;
import app.waybill2.WaybillDetailView;
import cargo.navigation.IntentNavigator;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick; any value other than 0 or 1 falls to the default branch.
     */
    public final int type;
    /**
     * The screen or view acted on: PayActivity, InvoiceRecordDetailsActivity or WaybillDetailView,
     * depending on type.
     */
    public final Object target;
    /**
     * The data for that action: the popup adapter, the invoice to recall, or the waybill whose
     * phone is dialled.
     */
    public final Object payload;

    public ClickDispatcher(final Object target, final Object payload, final int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                final PayActivity payActivity = (PayActivity) this.target;
                final BaseListAdapter adapter = (BaseListAdapter) this.payload;
                // Clicks that isFastClick reports as too quick are ignored, so no second popup
                // opens.
                if (!payActivity.isFastClick()) {
                    // The popup takes the anchor's width, measured once
                    if (payActivity.popupWidth <= 0) {
                        // If payTypeView has not been laid out its width is 0, popupWidth stays at
                        // 0, and the next click measures again.
                        payActivity.popupWidth = payActivity.binding.payTypeView.getWidth();
                    }
                    UiUtils.showListPopup(payActivity, payActivity.binding.payTypeView, adapter,
                            payActivity.popupWidth, -2, 0, false, payActivity.itemClickListener, null);
                }
                return;
            }
            case 1: {
                final InvoiceRecordDetailsActivity invoiceRecordDetailsActivity = (InvoiceRecordDetailsActivity) this.target;
                final InvoiceInfo invoiceInfo = (InvoiceInfo) this.payload;
                // The dialog is shown before the request starts; InvoiceSubmitListener gets both
                // the activity and the invoice to handle the reply.
                invoiceRecordDetailsActivity.showLoadingDialog(false, false);
                CargoApi.getInstance().recallInvoice(invoiceInfo.getId(),
                        new InvoiceSubmitListener(invoiceRecordDetailsActivity, invoiceInfo));
                return;
            }
            default: {
                final WaybillDetailView waybillDetailView = (WaybillDetailView) this.target;
                final WaybillInfo waybillInfo = (WaybillInfo) this.payload;
                IntentNavigator.getInstance().dialPhone(waybillDetailView.getContext(), waybillInfo.getCaptainphone());
                return;
            }
        }
    }
}
