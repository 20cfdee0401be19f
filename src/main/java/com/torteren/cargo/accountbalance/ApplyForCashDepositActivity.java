package com.torteren.cargo.accountbalance;

import android.os.Bundle;
import android.view.View;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.ShipperBaseActivity;

import app.util.AppUtils;

/**
 * Recharge screen opened from the capital-account header. It is started with an empty intent, so
 * it shows only its title and a back button.
 */
public class ApplyForCashDepositActivity extends ShipperBaseActivity {

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        setTitleText(AppUtils.getString2(R.string.param_recharge));
    }
}
