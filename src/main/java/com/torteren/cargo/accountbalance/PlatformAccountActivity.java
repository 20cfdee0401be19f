/*
 * Lists the platform accounts passed in the "data" extra as bank-detail cards, each with an edit
 * action. onCreate sorts the list so that accounts with isrecharge 0 come before those with 1. It
 * then shows only the first recharge account when the "type" extra is 1, or otherwise a card for
 * every non-null account. addAccountView inflates one card, fills its labelled rows from the
 * account and appends it to the content layout held by the binding, so createContentView must have
 * run first.
 */
package com.torteren.cargo.accountbalance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import ui.binding.ScrollFormBinding;
import cargo.navigation.IntentNavigator;

import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qccore.bean.accountbalance.AccountDetails;
import com.torteren.qcui.view.tab.BaseKeyValueView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import com.torteren.cargo.R;

public class PlatformAccountActivity extends ShipperBaseActivity {
    public static final int DEFAULT_MODE = 0;

    public ScrollFormBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        setTitleText(app.util.AppUtils.getString2(com.torteren.cargo.R.string.param_platform_account));
        // Unchecked cast of the serializable "data" extra; a missing or empty list leaves the
        // screen with no cards.
        List<AccountDetails.Account> list = (List<AccountDetails.Account>) getIntent().getSerializableExtra("data");
        if (list != null && !list.isEmpty()) {
            // Sorts in ascending order of isrecharge; with values 0 and 1 the subtraction gives
            // -1, 0 or 1. Collections.sort is stable, so accounts with equal flags keep their
            // incoming order.
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    AccountDetails.Account first = (AccountDetails.Account) o1;
                    AccountDetails.Account second = (AccountDetails.Account) o2;
                    return first.getIsrecharge() - second.getIsrecharge();
                }
            });

            // Defaults to 0 when the extra is absent, which takes the full-list branch.
            int type = getIntent().getIntExtra("type", 0);
            // Type 1 shows just one card, titled as the payment account and without the recharge
            // sign, and stops at the first account whose isrecharge is 1; if none matches, nothing
            // is shown.
            if (type == 1) {
                for (int i = 0; i < list.size(); i++) {
                    AccountDetails.Account account = list.get(i);
                    if (account != null && account.getIsrecharge() == 1) {
                        addAccountView(account, app.util.AppUtils.getString2(com.torteren.cargo.R.string.param_payment_account), false);
                        return;
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    AccountDetails.Account account = list.get(i);
                    if (account != null) {
                        if (account.getIsrecharge() == 1 && type == 1) {
                            addAccountView(account, app.util.AppUtils.getString2(com.torteren.cargo.R.string.param_payment_account), false);
                            return;
                        }

                        // Recharge accounts get the deposit title and the recharge sign; all
                        // others get the platform account title. For example, a sorted list with
                        // flags [0, 1] yields a platform account card followed by a deposit card.
                        boolean isRecharge = account.getIsrecharge() == 1;
                        addAccountView(account, isRecharge ? app.util.AppUtils.getString2(com.torteren.cargo.R.string.param_deposit) : app.util.AppUtils.getString2(com.torteren.cargo.R.string.param_platform_account), isRecharge);
                    }
                }
            }
        }
    }

    /**
     * Each of the five form rows must be present in layout_form_item, because each is styled
     * without a null check.
     */
    public final void addAccountView(final AccountDetails.Account account, String title, boolean showRecharge) {
        View view = getLayoutInflater().inflate(com.torteren.cargo.R.layout.layout_form_item, null);
        BaseKeyValueView formItem = (BaseKeyValueView) view.findViewById(R.id.form_item);
        BaseKeyValueView accountName = (BaseKeyValueView) view.findViewById(R.id.account_name);
        BaseKeyValueView openingBank = (BaseKeyValueView) view.findViewById(R.id.opening_bank);
        BaseKeyValueView branchName = (BaseKeyValueView) view.findViewById(R.id.branch_name);
        BaseKeyValueView branchNo = (BaseKeyValueView) view.findViewById(R.id.branch_no);
        // The title row carries no value text; its right-hand edit action opens the withdrawal
        // account screen with this account as the "data" extra.
        formItem.setKeyValueStyle(app.util.AppUtils.getColor2(com.torteren.qcui.R.color.color_99999),
                title,
                null,
                app.util.AppUtils.getColor2(com.torteren.qcui.R.color.color_333333),
                0);
        formItem.setRightAction(app.util.AppUtils.getString2(com.torteren.cargo.R.string.param_edit),
                com.torteren.cargo.R.color.color_lightBlue,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("data", account);
                        IntentNavigator.getInstance().launchActivity(v.getContext(),
                                WithdrawalAccountActivity.class,
                                intent);
                    }
                });
        // Each detail row pairs a label with one account field: account name with
        // getOpeningbankname, opening bank with getOpeningbank, account number with the formatted
        // getOpeningbankno and bank account number with the formatted getBranchno. All of them use
        // the font_16 size converted to sp.
        accountName.setKeyValueStyle(app.util.AppUtils.getColor2(com.torteren.qcui.R.color.color_666666),
                app.util.AppUtils.getString2(com.torteren.cargo.R.string.param_account_name),
                account.getOpeningbankname(),
                app.util.AppUtils.getColor2(com.torteren.qcui.R.color.color_1D1D1D),
                app.util.AppUtils.pxToSp(app.util.AppUtils.getDimensionPx(com.torteren.cargo.R.dimen.font_16)));
        // The value text is inset by margin_12 on the left side only.
        accountName.valueView.setPadding(app.util.AppUtils.getDimensionPx(com.torteren.cargo.R.dimen.margin_12), 0, 0, 0);
        openingBank.setKeyValueStyle(app.util.AppUtils.getColor2(com.torteren.qcui.R.color.color_666666),
                app.util.AppUtils.getString2(com.torteren.cargo.R.string.param_opening_bank),
                account.getOpeningbank(),
                app.util.AppUtils.getColor2(com.torteren.qcui.R.color.color_1D1D1D),
                app.util.AppUtils.pxToSp(app.util.AppUtils.getDimensionPx(com.torteren.cargo.R.dimen.font_16)));
        openingBank.valueView.setPadding(app.util.AppUtils.getDimensionPx(com.torteren.cargo.R.dimen.margin_12), 0, 0, 0);
        branchName.setKeyValueStyle(app.util.AppUtils.getColor2(com.torteren.qcui.R.color.color_666666),
                app.util.AppUtils.getString2(com.torteren.cargo.R.string.param_account_no),
                app.util.AppUtils.formatCardNumber(account.getOpeningbankno()),
                app.util.AppUtils.getColor2(com.torteren.qcui.R.color.color_1D1D1D),
                app.util.AppUtils.pxToSp(app.util.AppUtils.getDimensionPx(com.torteren.cargo.R.dimen.font_16)));
        branchName.valueView.setPadding(app.util.AppUtils.getDimensionPx(com.torteren.cargo.R.dimen.margin_12), 0, 0, 0);
        branchNo.setKeyValueStyle(app.util.AppUtils.getColor2(com.torteren.qcui.R.color.color_666666),
                app.util.AppUtils.getString2(com.torteren.cargo.R.string.param_bank_account_no),
                app.util.AppUtils.formatCardNumber(account.getBranchno()),
                app.util.AppUtils.getColor2(com.torteren.qcui.R.color.color_1D1D1D),
                app.util.AppUtils.pxToSp(app.util.AppUtils.getDimensionPx(com.torteren.cargo.R.dimen.font_16)));
        branchNo.valueView.setPadding(app.util.AppUtils.getDimensionPx(com.torteren.cargo.R.dimen.margin_12), 0, 0, 0);
        // The recharge sign stays hidden unless showRecharge is true.
        if (showRecharge) {
            TextView signText = (TextView) view.findViewById(com.torteren.cargo.R.id.signText);
            signText.setText(app.util.AppUtils.getString2(com.torteren.cargo.R.string.param_recharge));
            signText.setVisibility(View.VISIBLE);
        }
        // A tap on the card copies its four labelled lines to the clipboard.
        view.setOnClickListener(new app.action.MultiClickListener(account, 0));
        // Cards fill the width minus margin_30 on the left and right, with margin_30 above each
        // card.
        LinearLayout.LayoutParams newsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        newsParams.leftMargin = app.util.AppUtils.getDimensionPx(com.torteren.qcui.R.dimen.margin_30);
        newsParams.rightMargin = app.util.AppUtils.getDimensionPx(com.torteren.qcui.R.dimen.margin_30);
        newsParams.topMargin = app.util.AppUtils.getDimensionPx(com.torteren.qcui.R.dimen.margin_30);
        // binding must already hold the content layout at this point; it is null until
        // createContentView has run.
        binding.contentLayout.addView(view, newsParams);
    }

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(com.torteren.cargo.R.layout.activity_platform_account, null, false);
        // The content layout is the only child that must exist; if it is absent, creation stops
        // with its full resource name in the message.
        LinearLayout contentLayout = (LinearLayout) app.support2.AppUtils.findChildViewById(view, R.id.content_layout);
        if (contentLayout == null) {
            String resourceName = view.getResources().getResourceName(R.id.content_layout);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The inflated root itself must be a NestedScrollView, which becomes the binding's root.
        NestedScrollView scrollView = (NestedScrollView) view;
        binding = new ScrollFormBinding(scrollView, contentLayout);
        return scrollView;
    }
}
