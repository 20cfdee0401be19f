/*
 * Shows an invoice's waybills a page at a time, with a trailing see-all row that reveals more.
 * setWaybillList keeps the full list as a queue. getNextPageData moves up to pageSize items from
 * that queue into the displayed list and re-adds the see-all row while items remain. Rows with
 * viewType 1 are the see-all row, so createItemView and onItemClick both branch on that value.
 */
package com.torteren.cargo.invoice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.adapter.SingleSelectAdapter;
import app.invoice.InvoiceWaybillView;
import app.list.BaseRecyclerView;
import app.util.AppUtils;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.invoice.InvoiceInfo;
import com.torteren.qcui.bean.QCBaseBean;

import java.util.ArrayList;
import java.util.List;

public class InvoiceWaybillRecyclerView extends BaseRecyclerView {
    /**
     * Starts at 3 for the first page; setWaybillList raises it to 10 once the first page leaves
     * items in the queue.
     */
    public int pageSize = 3;

    public List<InvoiceInfo.InvoiceWaybill> waybillList;

    public InvoiceWaybillRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setLinearManagerOrientation(1); // 纵向
    }

    @Override
    public View createItemView(int viewType) {
        // viewType 1 is the see-all footer: a centered caption with a drop-down arrow, built in
        // code instead of a waybill view.
        if (viewType == 1) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            linearLayout.setLayoutParams(params);
            linearLayout.setPadding(0, AppUtils.getDimensionPx(R.dimen.height12), 0, 0);
            linearLayout.setGravity(Gravity.CENTER);

            TextView textView = new TextView(getContext());
            textView.setText(AppUtils.getString2(R.string.see_all_the_goods));
            textView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.font11)));
            textView.setTextColor(AppUtils.getColor2(R.color.color_505056));
            textView.setGravity(Gravity.CENTER);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.goods_arrow_drop_down, 0);
            textView.setCompoundDrawablePadding(AppUtils.getDimensionPx(R.dimen.height6));
            linearLayout.addView(textView);
            return linearLayout;
        } else {
            return new InvoiceWaybillView(getContext());
        }
    }

    @Override
    public void onItemClick(View view, Object data) {
        QCBaseBean invoiceWaybill = (InvoiceInfo.InvoiceWaybill) data;
        // Only the footer row triggers paging; taps on waybill rows do nothing here.
        if (invoiceWaybill != null && invoiceWaybill.viewType == 1) {
            getNextPageData();
        }
    }

    private void getNextPageData() {// 加更多
        List<InvoiceInfo.InvoiceWaybill> dataList = getDataList();
        if (dataList != null && !dataList.isEmpty()) {
            QCBaseBean lastItem = dataList.get(dataList.size() - 1);
            // The old footer is dropped first so that new items land after the last waybill and
            // not after the footer.
            if (lastItem.viewType == 1) {
                dataList.remove(lastItem);
            }
        }
        if (waybillList != null && !waybillList.isEmpty()) {
            ArrayList<InvoiceInfo.InvoiceWaybill> nextWaybillList = new ArrayList<>();
            // Example: with 8 queued waybills and pageSize 3, items 0 to 2 are shown and 5 remain;
            // the next tap, with pageSize 10, shows all 5 and empties the queue.
            int Endindex = Math.min(waybillList.size(), pageSize);
            for (int i = 0; i < Endindex; i++) {
                nextWaybillList.add(waybillList.get(i));
            }
            addData(nextWaybillList);
            waybillList.removeAll(nextWaybillList);
        } else {
            // A null or empty queue clears the displayed list.
            setDataList(null); // 没了就清空
        }

        if (waybillList != null && waybillList.size() > 0) {
            List<InvoiceInfo.InvoiceWaybill> currentList = getDataList();
            // The footer is appended only when the last visible row is not already a footer, so
            // this method does not add a second one.
            if (currentList != null && !currentList.isEmpty()
                    && currentList.get(currentList.size() - 1).viewType != 1) {
                QCBaseBean invoiceWaybill = new InvoiceInfo.InvoiceWaybill();
                invoiceWaybill.viewType = 1;
                // 末尾追加“查看更多”条目
                SingleSelectAdapter listAdapter = adapter;
                if (listAdapter != null) {
                    if (listAdapter.items == null) {
                        listAdapter.items = new ArrayList<>();
                    }
                    listAdapter.items.add(invoiceWaybill);
                    List items = listAdapter.items;
                    int count = items != null ? items.size() : 0;
                    // The footer was just added at the end, so its position is size minus one;
                    // with three waybills plus the footer, that is position 3.
                    listAdapter.notifyItemRangeInserted(count - 1, 1);
                }
            }
        }
    }

    public void setWaybillList(List<InvoiceInfo.InvoiceWaybill> waybillList) {
        this.waybillList = waybillList;
        getNextPageData();
        // This is the same list object, after the first page was removed from it, so the check
        // sees only the items left over.
        if (waybillList != null && !waybillList.isEmpty()) {
            pageSize = 10;
        }
    }
}
