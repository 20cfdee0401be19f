/*
 * Lists a waybill's milestone times, with one key/value row each for dispatch, receipt, load,
 * unload, sign, pay and invoice. setData shows a row only when its time string is non-empty and
 * hides it otherwise, so binding another waybill leaves no stale rows. The invoice row can also
 * carry an icon with a click listener when the waybill has an invoice ID other than "0".
 */
package com.torteren.cargo.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torteren.cargo.R;

import accountui.ActionClickListener;

import app.util.AppUtils;

import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.view.tab.BaseKeyValueView;

public class WaybillTimelineView extends LinearLayout {

    /**
     * Each row is looked up once in the constructor, so the layout must contain all seven IDs for
     * setData to reach every row.
     */
    public BaseKeyValueView addTimeView;
    public BaseKeyValueView receiptTimeView;
    public BaseKeyValueView loadTimeView;
    public BaseKeyValueView unloadTimeView;
    public BaseKeyValueView signTimeView;
    public BaseKeyValueView payTimeView;
    public BaseKeyValueView invoiceTimeView;

    public WaybillTimelineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        inflate(context, R.layout.view_waybill_timeline, this);
        setOrientation(LinearLayout.VERTICAL);
        addTimeView = findViewById(R.id.waybill_time_add);
        receiptTimeView = findViewById(R.id.waybill_time_receipt);
        loadTimeView = findViewById(R.id.waybill_time_load);
        unloadTimeView = findViewById(R.id.waybill_time_unload);
        signTimeView = findViewById(R.id.waybill_time_sign);
        payTimeView = findViewById(R.id.waybill_time_pay);
        invoiceTimeView = findViewById(R.id.waybill_time_invoice);
    }

    public static final int DEFAULT_VALUE = 0;


    public void setData(WaybillInfo waybillInfo) {
        // A null waybill returns before touching any row, so the rows keep whatever the previous
        // call set.
        if (waybillInfo == null) {
            return;
        }
        // Key and value in every row share this colour and the value 13, so a style change has to
        // be made in all seven blocks.
        int textColor = AppUtils.getColor2(R.color.color_text_primary);
        // Every block follows the same pattern: a non-empty time sets styled key and value text
        // and shows the row, while a null or empty time hides the row.
        if (!TextUtils.isEmpty(waybillInfo.getAddtime())) {
            SpannableStringBuilder label = AppUtils.createStyledText(AppUtils.getString2(R.string.dispatch_time), textColor, 13);
            SpannableStringBuilder value = AppUtils.createStyledText(waybillInfo.getAddtime(), textColor, 13);
            addTimeView.keyView.setText(label);
            addTimeView.valueView.setText(value);
            addTimeView.setVisibility(View.VISIBLE);
        } else {
            addTimeView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(waybillInfo.getReceipttime())) {
            SpannableStringBuilder label = AppUtils.createStyledText(AppUtils.getString2(R.string.receipt_time), textColor, 13);
            SpannableStringBuilder value = AppUtils.createStyledText(waybillInfo.getReceipttime(), textColor, 13);
            receiptTimeView.keyView.setText(label);
            receiptTimeView.valueView.setText(value);
            receiptTimeView.setVisibility(View.VISIBLE);
        } else {
            receiptTimeView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(waybillInfo.getLoadtime())) {
            SpannableStringBuilder label = AppUtils.createStyledText(AppUtils.getString2(R.string.load_time), textColor, 13);
            SpannableStringBuilder value = AppUtils.createStyledText(waybillInfo.getLoadtime(), textColor, 13);
            loadTimeView.keyView.setText(label);
            loadTimeView.valueView.setText(value);
            loadTimeView.setVisibility(View.VISIBLE);
        } else {
            loadTimeView.setVisibility(View.GONE);
        }
        // Rows are decided independently. For example, a waybill with load and sign times but no
        // unload time shows the load and sign rows with the unload row hidden.
        if (!TextUtils.isEmpty(waybillInfo.getUnloadtime())) {
            SpannableStringBuilder label = AppUtils.createStyledText(AppUtils.getString2(R.string.unload_time_2), textColor, 13);
            SpannableStringBuilder value = AppUtils.createStyledText(waybillInfo.getUnloadtime(), textColor, 13);
            unloadTimeView.keyView.setText(label);
            unloadTimeView.valueView.setText(value);
            unloadTimeView.setVisibility(View.VISIBLE);
        } else {
            unloadTimeView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(waybillInfo.getSigntime())) {
            SpannableStringBuilder label = AppUtils.createStyledText(AppUtils.getString2(R.string.sign_time_2), textColor, 13);
            SpannableStringBuilder value = AppUtils.createStyledText(waybillInfo.getSigntime(), textColor, 13);
            signTimeView.keyView.setText(label);
            signTimeView.valueView.setText(value);
            signTimeView.setVisibility(View.VISIBLE);
        } else {
            signTimeView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(waybillInfo.getPaytime())) {
            SpannableStringBuilder label = AppUtils.createStyledText(AppUtils.getString2(R.string.pay_time_2), textColor, 13);
            SpannableStringBuilder value = AppUtils.createStyledText(waybillInfo.getPaytime(), textColor, 13);
            payTimeView.keyView.setText(label);
            payTimeView.valueView.setText(value);
            payTimeView.setVisibility(View.VISIBLE);
        } else {
            payTimeView.setVisibility(View.GONE);
        }
        // Whether the invoice row shows depends only on the invoice time; the invoice ID decides
        // only what the right view shows.
        if (!TextUtils.isEmpty(waybillInfo.getInvoicetime())) {
            SpannableStringBuilder label = AppUtils.createStyledText(AppUtils.getString2(R.string.label_invoice_time), textColor, 13);
            SpannableStringBuilder value = AppUtils.createStyledText(waybillInfo.getInvoicetime(), textColor, 13);
            invoiceTimeView.keyView.setText(label);
            invoiceTimeView.valueView.setText(value);
            // Example: an ID of "1024" adds the icon and listener, while "0", an empty string or
            // null removes them.
            if (!TextUtils.isEmpty(waybillInfo.getInvoiceid()) && !"0".equals(waybillInfo.getInvoiceid())) {
                // The listener is built with the waybillInfo passed to this call, so a tap refers
                // to the waybill bound most recently with an invoice.
                ActionClickListener invoiceClickListener = new ActionClickListener(this, waybillInfo, 2);
                // The text is cleared so the right view shows only the icon.
                invoiceTimeView.rightView.setText(null);
                invoiceTimeView.rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_view_invoice, 0);
                invoiceTimeView.rightView.setOnClickListener(invoiceClickListener);
            } else {
                invoiceTimeView.rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                invoiceTimeView.rightView.setOnClickListener(null);
            }
            // Without a valid invoice ID the icon and listener are removed from the right view,
            // and its text is not touched.
            invoiceTimeView.setVisibility(VISIBLE);
        } else {
            invoiceTimeView.setVisibility(GONE);
        }
    }

}
