/*
 * Hosts the invoice record tab layout and wires it to app-wide events. onCreate sets the title, a
 * back action and a right-hand action, then subscribes to three LiveDataBus keys: list refreshes,
 * filter changes and invoice updates. The back key first collapses an open filter panel, and only
 * then does normal back handling apply.
 */
package com.torteren.cargo.invoice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.action.ActionClickListener;
import app.action.DispatchClickListener;
import app.callbacks.SearchResultObserver;
import app.callbacks.FilterObserver;
import app.callbacks.ListDataObserver;
import app.invoice.InvoiceRecordTabLayout;
import app.util.AppUtils;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qccore.bean.invoice.InvoiceInfo;
import com.torteren.qccore.bean.invoice.InvoiceRecordFilter;
import com.torteren.qcui.bean.QcLiveData;
import com.torteren.qcui.util.LiveDataBus;

/**
 * 发票记录列表页面
 */
public class InvoiceRecordListActivity extends ShipperBaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Root view returned by createContentView; onKeyDown reaches the filter panel through it.
     */
    public InvoiceRecordTabLayout recordView;

    @Override
    public View createContentView() {
        // 初始化发票列表布局
        recordView = new InvoiceRecordTabLayout(this);
        return recordView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackView(new DispatchClickListener(this,3));
        setTitleText(AppUtils.getString2(R.string.invoice_management_recorde));
        setRightAction(AppUtils.getString2(R.string.return_to_order),R.drawable.invoice_edit, new ActionClickListener(this, 8));

        // InvoiceSubmitListener posts a QcLiveData carrying the invoice state to INVOICE_LIST
        // after a successful submission, and that post reaches the observer registered here.
        LiveDataBus.get().with("INVOICE_LIST", QcLiveData.class).observe(this, (new FilterObserver(this,1)));
        LiveDataBus.get().with("INVOICE_RECORD_FILTER", InvoiceRecordFilter.class).observe(this, new ListDataObserver(this,1));
        LiveDataBus.get().with("REBASE_INCOICE", InvoiceInfo.class).observe(this, new SearchResultObserver(this,3));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 筛选面板展开时，返回键先收起筛选面板
            if (recordView.getFilter().expanded) {
                recordView.getFilter().hide();
                // Returning true consumes the key, so the activity stays open while the panel
                // collapses.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
