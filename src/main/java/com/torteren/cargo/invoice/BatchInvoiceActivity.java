/*
 * Shows the totals for an invoice request that covers several waybills and wires its submit
 * button. After the base class's onCreate, it fills four label/value rows from intentParams and
 * parses the order id list out of a JSON string to count it. It then shows that count in a titled
 * row and passes the confirm action to a MultiActionClickListener built with this activity and the
 * code 4.
 */
package com.torteren.cargo.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.listener.MultiActionClickListener;

import java.util.List;

import json.JsonUtil;

import com.google.gson.reflect.TypeToken;

import app.util.AppUtils;
import com.torteren.cargo.R;

public class BatchInvoiceActivity extends BaseInvoiceActivity {
    public static final int DEFAULT_VALUE9 = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. When the inherited intentParams is null, every later step is
        // skipped, leaving no fields, no count row and no submit action.
        if (intentParams == null) return;

        setupFields(
                AppUtils.getString2(R.string.label_total_freight), AppUtils.formatPrice(intentParams.getTotalAmount()),
                AppUtils.getString2(R.string.label_total_service_fee), AppUtils.formatPrice(intentParams.getTotalCommission()),
                AppUtils.getString2(R.string.settle_tonnage), AppUtils.formatDecimal(intentParams.getTotalSettleton(), "0.####"),
                AppUtils.getString2(R.string.label_total_invoice_amount), AppUtils.formatPrice(intentParams.getTotalInvoicePrice())
        );

        // Stays 0 when the JSON string is empty or parses to null, so the row then shows a zero
        // count.
        int orderCount = 0;
        if (!TextUtils.isEmpty(intentParams.getOrdersGsonStr())) {
            // The string is parsed as a JSON array of strings, so ["a","b"] gives a two-element
            // list and a count of 2. The list is kept in the inherited orderIds field.
            this.orderIds = (List<String>) JsonUtil.fromJson(intentParams.getOrdersGsonStr(), new TypeToken<List<String>>() {}.getType());
            if (this.orderIds != null) {
                orderCount = this.orderIds.size();
            }
        }

        binding.orderCountView.setupTitled(4, AppUtils.getString2(R.string.waybill_count), AppUtils.getColor2(R.color.color_text_title_dark), null, String.format(AppUtils.getString2(R.string.format_order_count), orderCount), null, AppUtils.getDimensionPx(R.dimen.dp_06), AppUtils.getDimensionPx(R.dimen.dp_13), AppUtils.getDimensionPx(R.dimen.dp_15), 0, 1);
        binding.orderCountView.setVisibility(View.VISIBLE);

        binding.actionView.setConfirmAction(AppUtils.getString2(R.string.submit), R.drawable.bg_button_confirm_blue, new MultiActionClickListener(this, 4));
    }
}
