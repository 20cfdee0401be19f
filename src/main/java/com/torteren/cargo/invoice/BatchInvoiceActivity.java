package com.torteren.cargo.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.listener.MultiActionClickListener;

import java.util.List;

import json.JsonUtil;

import com.google.gson.reflect.TypeToken;

import app.util.AppUtils;

public class BatchInvoiceActivity extends BaseInvoiceActivity {
    public static final int DEFAULT_VALUE9 = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (intentParams == null) return;

        setupFields(
                AppUtils.getString2(2131755880), AppUtils.formatPrice(intentParams.getTotalAmount()),
                AppUtils.getString2(2131755876), AppUtils.formatPrice(intentParams.getTotalCommission()),
                AppUtils.getString2(2131755721), AppUtils.formatDecimal(intentParams.getTotalSettleton(), "0.####"),
                AppUtils.getString2(2131755877), AppUtils.formatPrice(intentParams.getTotalInvoicePrice())
        );

        int orderCount = 0;
        if (!TextUtils.isEmpty(intentParams.getOrdersGsonStr())) {
            this.orderIds = (List<String>) JsonUtil.fromJson(intentParams.getOrdersGsonStr(), new TypeToken<List<String>>() {}.getType());
            if (this.orderIds != null) {
                orderCount = this.orderIds.size();
            }
        }

        binding.orderCountView.setupTitled(4, AppUtils.getString2(2131755698), AppUtils.getColor2(2131099708), null, String.format(AppUtils.getString2(2131755260), orderCount), null, AppUtils.getDimensionPx(2131165665), AppUtils.getDimensionPx(2131165372), AppUtils.getDimensionPx(2131165394), 0, 1);
        binding.orderCountView.setVisibility(View.VISIBLE);

        binding.actionView.setConfirmAction(AppUtils.getString2(2131755156), 2131230929, new MultiActionClickListener(this, 4));
    }
}
