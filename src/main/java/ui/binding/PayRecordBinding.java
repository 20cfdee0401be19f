/*
 * Holds the views of one pay-record row: a root LinearLayout, a driver text line and seven
 * key-value rows, each stored unchanged from the constructor.
 */
package ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.qcui.view.tab.BaseKeyValueView;

/**
 * Views of one pay record row (layout layout_pay_record_item), looked up by
 * app.waybill2.PayRecordView.
 */
public final class PayRecordBinding {
    public final LinearLayout root;
    public final TextView driverLine;
    public final BaseKeyValueView amount;
    public final BaseKeyValueView name;
    public final BaseKeyValueView rate;
    public final BaseKeyValueView cellphone;
    public final BaseKeyValueView type;
    public final BaseKeyValueView payment;
    public final BaseKeyValueView time;

    /**
     * Seven parameters share BaseKeyValueView, so callers must pass them in the order amount,
     * name, rate, cellphone, type, payment, time; a swapped pair still compiles.
     */
    public PayRecordBinding(LinearLayout root, TextView driverLine, BaseKeyValueView amount,
            BaseKeyValueView name, BaseKeyValueView rate, BaseKeyValueView cellphone,
            BaseKeyValueView type, BaseKeyValueView payment, BaseKeyValueView time) {
        this.root = root;
        this.driverLine = driverLine;
        this.amount = amount;
        this.name = name;
        this.rate = rate;
        this.cellphone = cellphone;
        this.type = type;
        this.payment = payment;
        this.time = time;
    }
}
