/*
 * Row for one waybill inside an invoice, showing its car number and an action label. Each setData
 * binds a new ClickActionListener with kind 1 to the action, given this view and the waybill.
 */
package app.invoice;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.qccore.bean.invoice.InvoiceInfo;

import app.list.DataSettable;
import app.sourceorder.ClickActionListener;
import com.torteren.cargo.R;

public class InvoiceWaybillView extends LinearLayout implements DataSettable<InvoiceInfo.InvoiceWaybill> {
    public static final int DEFAULT_TYPE = 0;
    public TextView carNumView;
    public TextView actionView;
    public InvoiceWaybillView(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.view_invoice_waybill, this);
        carNumView = (TextView) findViewById(R.id.car_num_view);
        actionView = (TextView) findViewById(R.id.action_view_7);
    }
    @Override
    public void setData(InvoiceInfo.InvoiceWaybill data) {
        // A null waybill returns early, leaving the previous text and listener in place.
        if (data == null) {
            return;
        }
        carNumView.setText(data.getCarnum());
        actionView.setOnClickListener(new ClickActionListener(this, data, 1));
    }
}
