/*
 * Adapts four UI callback interfaces to one stored object, casting target to the class each
 * callback needs. A date pick fills a filter's start-time field, and a view click opens the
 * receipt-person search. A right-drawable click opens an invoice selection dialog, and an item
 * click selects a province. An instance works only for the callback that matches the object it was
 * built with; any other callback throws ClassCastException.
 */
package app.sourceorder;

import android.view.View;

import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.invoice.BaseInvoiceActivity;
import com.torteren.cargo.view.filter.BaseFilterTimeView;
import com.torteren.qccore.bean.DockList;
import com.torteren.qcui.listener.OnItemClickListener;
import com.torteren.qcui.view.edit.DrawableEditText;

import java.util.Date;
import java.util.Objects;

import app.address.AddressSelectDialog;
import json.JsonUtil;
import app.datepicker.DatePickerDialog;
import app.invoice.InvoiceSelectListener;
import cargo.navigation.IntentNavigator;

public final class ActivityEventAdapter implements DrawableEditText.OnViewClickListener, DrawableEditText.OnDrawableRightClickListener, OnItemClickListener, DatePickerDialog.DateClickListener {

    /**
     * No type check happens at construction; each callback casts it at call time.
     */
    public final Object target;


    public ActivityEventAdapter(Object target) {
        this.target = target;
    }


    @Override
    public final boolean onDateClick(View view, Date date) {
        ((BaseFilterTimeView) this.target).startTimeView.setText(JsonUtil.formatDate(date, "yyyy-MM-dd"));
        return false;
    }

    @Override
    public final void onViewClick() {
        DispatchShipActivity dispatchShipActivity = (DispatchShipActivity) this.target;
        int i = DispatchShipActivity.DEFAULT_CODE;
        Objects.requireNonNull(dispatchShipActivity);
        IntentNavigator.getInstance().startSearchReceiptPerson(dispatchShipActivity, 2);
    }

    @Override
    public final void onRightClick(DrawableEditText drawableEditText) {
        BaseInvoiceActivity baseInvoiceActivity = (BaseInvoiceActivity) this.target;
        // Passes the activity's note show-type list and its current bank-account type, with an
        // InvoiceSelectListener bound to the same activity to receive the choice.
        baseInvoiceActivity.showSelectDialog(baseInvoiceActivity.noteShowTypeList, baseInvoiceActivity.showBankAccountType, new InvoiceSelectListener(baseInvoiceActivity));
    }

    @Override
    public final void onItemClick(Object obj) {
        AddressSelectDialog addressSelectDialog = (AddressSelectDialog) this.target;
        int i = AddressSelectDialog.INDEX_NONE;
        Objects.requireNonNull(addressSelectDialog);
        // A null item is ignored, so the dialog keeps its current province; any other item must be
        // a DockList or the cast fails.
        if (obj != null) {
            addressSelectDialog.selectProvince((DockList) obj);
        }
    }
}
