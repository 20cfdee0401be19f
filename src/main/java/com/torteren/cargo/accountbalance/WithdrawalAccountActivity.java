/*
 * Shows one withdrawal account as a vertical list of key-value rows. createContentView builds the
 * empty LinearLayout that onCreate fills through addRow. When the intent carries no account, the
 * screen keeps only its title and back button.
 */
package com.torteren.cargo.accountbalance;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qccore.bean.accountbalance.AccountDetails;
import com.torteren.qcui.view.tab.BaseKeyValueView;

import app.util.AppUtils;

/**
 * Opened from a platform-account card's edit action with that account in the "data" extra. It
 * shows the account's name, bank, number and branch number.
 */
public class WithdrawalAccountActivity extends ShipperBaseActivity {
    public LinearLayout contentLayout;

    @Override
    public View createContentView() {
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        return contentLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        setTitleText(AppUtils.getString2(R.string.title_withdrawal_account));
        // getSerializableExtra returns null when the extra is absent. The cast throws
        // ClassCastException if "data" holds another type.
        AccountDetails.Account account = (AccountDetails.Account) getIntent().getSerializableExtra("data");
        if (account == null) {
            return;
        }
        addRow(R.string.param_account_name, account.getOpeningbankname());
        addRow(R.string.param_opening_bank, account.getOpeningbank());
        // Only the account number goes through formatCardNumber; the other three values are shown
        // as received.
        addRow(R.string.param_account_no, AppUtils.formatCardNumber(account.getOpeningbankno()));
        addRow(R.string.param_bank_account_no, account.getBranchno());
    }

    /**
     * Writes into contentLayout, so it may only be called after createContentView has created that
     * layout.
     */
    public final void addRow(int keyRes, String value) {
        BaseKeyValueView row = new BaseKeyValueView(this, null);
        row.setKeyValueDefault(AppUtils.getString2(keyRes), value);
        // Rows stack in call order, so the four addRow calls in onCreate fix the order shown on
        // screen.
        contentLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
