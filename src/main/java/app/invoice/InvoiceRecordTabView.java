/*
 * Page for one invoice state tab, wrapping an InvoiceRecordRecyclerView inflated from its layout.
 * The state and the filter are forwarded straight to that list. InvoiceRecordTabLayout reads the
 * list back to match tabs to state codes.
 */
package app.invoice;

import android.content.Context;
import android.widget.RelativeLayout;

import com.torteren.cargo.invoice.InvoiceRecordRecyclerView;
import com.torteren.qccore.bean.invoice.InvoiceRecordFilter;
import com.torteren.cargo.R;

/**
 * 开票记录 -- 状态选项卡布局
 */
public class InvoiceRecordTabView extends RelativeLayout {
    public InvoiceRecordRecyclerView recyclerView;

    public InvoiceRecordTabView(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.view_invoice_record_tab, this);
        recyclerView = (InvoiceRecordRecyclerView) findViewById(R.id.recycler_view_4);
    }
    public InvoiceRecordRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The state stored here is the value refreshTab compares against.
     */
    public void setState(int state) {
        recyclerView.setState(state);
    }

    public void setWaybillDropFilter(InvoiceRecordFilter invoiceRecordFilter) {
        recyclerView.setFilter(invoiceRecordFilter);
    }

}
