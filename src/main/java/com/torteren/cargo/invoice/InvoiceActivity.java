/*
 * Shows the amounts for an invoice request on one order and wires its submit button to a
 * DispatchClickListener built with this activity and code 2. It reads the type and actionSource
 * int extras and stores the order string as the only entry of orderIds. It then fills four
 * label/value rows with the formatted freight, fee, tonnage and invoice amount.
 */
package com.torteren.cargo.invoice;

import android.os.Bundle;

import app.action.DispatchClickListener;

import java.util.ArrayList;

import app.util.AppUtils;
import com.torteren.cargo.R;

public class InvoiceActivity extends BaseInvoiceActivity {
    public static final int DEFAULT_TYPE = 0;
    public int type;
    public int actionSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (intentParams == null) return;

        type = getIntent().getIntExtra("type", DEFAULT_TYPE);
        actionSource = getIntent().getIntExtra("actionSource", DEFAULT_TYPE);

        // Initialize and populate the order IDs list.
        orderIds = new ArrayList<>();
        // Unlike the batch screen, the string is added as it is rather than parsed as a JSON list,
        // so orderIds holds exactly one element at this point.
        orderIds.add(intentParams.getOrdersGsonStr());

        setupFields(
                AppUtils.getString2(R.string.freight_amount), AppUtils.formatPrice(intentParams.getTotalAmount()),
                AppUtils.getString2(R.string.service_fee), AppUtils.formatPrice(intentParams.getTotalCommission()),
                AppUtils.getString2(R.string.settle_tonnage), AppUtils.formatDecimal(intentParams.getTotalSettleton(), "0.####"),
                AppUtils.getString2(R.string.invoice_amount), AppUtils.formatPrice(intentParams.getTotalInvoicePrice()));

        binding.actionView.setConfirmAction(AppUtils.getString2(R.string.submit), R.drawable.bg_button_confirm_blue, new DispatchClickListener(this, 2));
    }
}
