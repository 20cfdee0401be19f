/*
 * Shows the shipper's capital account: a balance header with any frozen amount appended, a
 * collapsible filter panel and the account flow list below it. createContentView builds the
 * binding and wires the header and action buttons. onCreate then loads the account details,
 * refreshes the list and listens on the "ACCOUNT_BALANCE_FILTER" bus channel for filters chosen in
 * the panel. A new filter closes the panel, marks the title's right action as filtered and reloads
 * the list with that filter. The binding must be set before loadAccountDetails, the filter
 * observer or onKeyDown touch it.
 */
package com.torteren.cargo.accountbalance;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.action.ActionClickListener2;
import app.api.CargoApi;
import app.listener.DispatchingClickListener;
import ui.binding.CapitalAccountBinding;
import cargo.navigation.IntentNavigator;
import http.ApiResponse;

import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qccore.bean.accountbalance.AccountBalanceFilter;
import com.torteren.qccore.bean.accountbalance.AccountDetails;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.util.LiveDataBus;
import com.torteren.cargo.R;

public class CapitalAccountActivity extends ShipperBaseActivity {
    public static final int DEFAULT_MODE = 0;

    public CapitalAccountBinding binding;
    public AccountDetails accountDetails;

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(com.torteren.cargo.R.layout.activity_capital_account, null, false);
        // id always names the view being checked, so the exception below reports the first missing
        // view; for example, a layout that lacks filter_view leaves id at R.id.filter_view.
        int id = R.id.recycler_view_2;
        AccountBalanceRecyclerView recyclerView = (AccountBalanceRecyclerView) app.support2.AppUtils.findChildViewById(view, R.id.recycler_view_2);
        if (recyclerView != null) {
            id = R.id.content_layout;
            ConstraintLayout headerLayout = (ConstraintLayout) app.support2.AppUtils.findChildViewById(view, R.id.content_layout);
            if (headerLayout != null) {
                id = R.id.filter_view;
                AccountBalanceMoreFilterView filterView = (AccountBalanceMoreFilterView) app.support2.AppUtils.findChildViewById(view, R.id.filter_view);
                if (filterView != null) {
                    id = R.id.action_view_10;
                    TextView actionView = (TextView) app.support2.AppUtils.findChildViewById(view, R.id.action_view_10);
                    if (actionView != null) {
                        id = R.id.second_text_view;
                        TextView secondTextView = (TextView) app.support2.AppUtils.findChildViewById(view, R.id.second_text_view);
                        if (secondTextView != null) {
                            id = R.id.third_text_view;
                            TextView thirdTextView = (TextView) app.support2.AppUtils.findChildViewById(view, R.id.third_text_view);
                            if (thirdTextView != null) {
                                // Reached only when all six child views are found; the root is
                                // cast to RelativeLayout, so the layout's root must be one.
                                binding = new CapitalAccountBinding((RelativeLayout) view, recyclerView, headerLayout,
                                        filterView, actionView, secondTextView, thirdTextView);
                                // The balance opens the platform (recharge) accounts; the header reloads the details.
                                secondTextView.setOnClickListener(new DispatchingClickListener(this, 1));
                                headerLayout.setOnClickListener(new ActionClickListener2(this, 0));
                                // Opens the cash deposit application screen with an empty intent.
                                actionView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        IntentNavigator.getInstance().launchActivity(CapitalAccountActivity.this, ApplyForCashDepositActivity.class, intent);
                                    }
                                });
                                // Opens the balance screen with an empty intent.
                                binding.actionText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        IntentNavigator.getInstance().launchActivity(CapitalAccountActivity.this, MyBalanceActivity.class, intent);
                                    }
                                });
                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required child is missing; getResourceName turns the id into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void loadAccountDetails() {
        // The dialog is dismissed in both callbacks below.
        showLoadingDialog(false, false);
        Crgovos currentCompany = CargoApi.getInstance().getCurrentCompany();
        // Without a current company, the request goes out with subject 0 and a null id.
        CargoApi.getInstance().getAccountDetail(currentCompany != null ? currentCompany.getCurSubject() : 0,
                currentCompany != null ? currentCompany.getId() : null,
                new OnDataFetchListener() {
                    @Override
                    public void onDataFetchSuccess(Object data) {
                        AccountDetails accountDetails = (AccountDetails) data;
                        dismissLoadingDialog();
                        // Kept on the activity as the last fetched details; the error path resets
                        // it to null.
                        CapitalAccountActivity.this.accountDetails = accountDetails;
                        if (accountDetails != null) {
                            // The balance is written first with setText, so the frozen amount
                            // below is appended after it instead of replacing it.
                            binding.balanceText.setText(app.util.AppUtils.formatMoney(app.support2.AppUtils.toDecimalOrZero(accountDetails.getBalance())));
                            if (!TextUtils.isEmpty(accountDetails.getFrozenbalance())) {
                                // Every minus sign is removed, so a frozen balance of "-12.50" is
                                // treated as 12.50; the absolute value must then be above zero, so
                                // "0" or "-0.00" appends nothing.
                                String frozenbalance = accountDetails.getFrozenbalance().replace("-", "");
                                if (!TextUtils.isEmpty(frozenbalance) && app.support2.AppUtils.isDecimalGreaterThanDouble(app.support2.AppUtils.toDecimalOrZero(frozenbalance).abs(), 0.0)) {
                                    frozenbalance = app.util.AppUtils.formatMoney(app.support2.AppUtils.toDecimalOrZero(frozenbalance));
                                    TextView balanceText = binding.balanceText;
                                    String text = String.format(app.util.AppUtils.getString2(com.torteren.cargo.R.string.param_frozen_amount), frozenbalance);
                                    // The size comes from the font_14 dimension converted from
                                    // pixels to sp and is applied with dip set to true; the colour
                                    // comes from color_f22c34.
                                    int textSize = app.util.AppUtils.pxToSp(app.util.AppUtils.getDimensionPx(com.torteren.cargo.R.dimen.font_14));
                                    int textColor = app.util.AppUtils.getColor2(com.torteren.cargo.R.color.color_f22c34);
                                    SpannableStringBuilder builder = null;
                                    if (!TextUtils.isEmpty(text)) {
                                        builder = new SpannableStringBuilder(text);
                                        // Both spans cover the whole frozen-amount text, from 0 to
                                        // its length.
                                        builder.setSpan(new AbsoluteSizeSpan(textSize, true), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                        builder.setSpan(new ForegroundColorSpan(textColor), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                    }
                                    balanceText.append(builder);
                                }
                            }
                        } else {
                            // A null result clears the balance instead of leaving the previous
                            // value.
                            binding.balanceText.setText(null);
                        }
                    }

                    @Override
                    public void onDataFetchError(ApiResponse response, int errorCode, String errorMsg) {
                        dismissLoadingDialog();
                        accountDetails = null;
                        binding.balanceText.setText(null);
                        // errorMsg is shown exactly as received.
                        showToast(errorMsg);
                    }
                });
        // The list reload starts right away and does not wait for the details request to finish.
        binding.recyclerView.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setTitleText(app.util.AppUtils.getString2(com.torteren.qcui.R.string.capital_account));
        setRightAction(app.util.AppUtils.getString2(com.torteren.cargo.R.string.param_more_filter), com.torteren.qcui.R.mipmap.icon_more_filter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title action toggles the filter panel between open and closed.
                if (binding.collapsibleLayout.expanded) binding.collapsibleLayout.hide(); else binding.collapsibleLayout.show();
            }
        });
        loadAccountDetails();
        // The observer is bound to this activity's lifecycle, so filters are delivered only while
        // the activity is active.
        LiveDataBus.get().with("ACCOUNT_BALANCE_FILTER", AccountBalanceFilter.class)
                .observe(this, new Observer<AccountBalanceFilter>() {
                    @Override
                    public void onChanged(AccountBalanceFilter filter) {
                        binding.collapsibleLayout.hide();
                        // The right action switches to the matched-filter label with the
                        // has-filter icon, padded by size_2, to show that a filter is in effect.
                        TextView actionView = titleView.rightActionText;
                        actionView.setCompoundDrawablePadding(app.util.AppUtils.getDimensionPx(com.torteren.cargo.R.dimen.size_2));
                        actionView.setText(app.util.AppUtils.getString2(com.torteren.cargo.R.string.param_match_filter));
                        actionView.setCompoundDrawablesWithIntrinsicBounds(com.torteren.qcui.R.mipmap.icon_has_filter, 0, 0, 0);
                        // The filter is stored on the list before the refresh, so the next
                        // loadData sends its parameters.
                        binding.recyclerView.setFilter(filter);
                        binding.recyclerView.refresh();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the filter panel is open, Back closes it and the event is consumed instead of
        // leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && binding.collapsibleLayout.expanded) {
            binding.collapsibleLayout.hide();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
