/*
 * Shows or hides the account balance section of PayActivity from the result of a balance fetch. An
 * error or a null result hides the whole account layout; otherwise the balance row is filled, and
 * the frozen amount row is shown or hidden depending on its value. Both rows format the amount the
 * same way: DecimalUtils.toDecimalOrZero, then AppUtils.formatMoney, then the format_balance_yuan
 * string. Every path dismisses the loading dialog before touching the views.
 */
package app.waybill;

import android.text.TextUtils;
import android.view.View;

import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.qccore.bean.accountbalance.AccountDetails;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.math.DecimalUtils;
import http.ApiResponse;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class AccountBalanceListener implements OnDataFetchListener {
    public final PayActivity activity;

    public AccountBalanceListener(PayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public void onDataFetchError(ApiResponse baseResp, int statusCode, String msg) {
        activity.dismissLoadingDialog();
        activity.showToast(msg);
        // Hiding the layout on error leaves no stale balance from an earlier fetch on screen.
        activity.binding.accountLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDataFetchSuccess(Object response) {
        AccountDetails accountDetails = (AccountDetails) response;
        activity.dismissLoadingDialog();
        if (accountDetails != null) {
            activity.binding.accountLayout.setVisibility(View.VISIBLE);
            // setupTitled takes the same arguments here as for the frozen row, so both rows share
            // spacing, colours and text sizes.
            activity.binding.balanceView.setupTitled(4, AppUtils.getString(R.string.account_balance),
                    AppUtils.getColor(R.color.color_text_key_gray), null,
                    String.format(AppUtils.getString(R.string.format_balance_yuan), AppUtils.formatMoney(DecimalUtils.toDecimalOrZero(accountDetails.getBalance()))), null,
                    AppUtils.getDimensionPx(R.dimen.dp_06), AppUtils.getDimensionPx(R.dimen.dp_13), AppUtils.getDimensionPx(R.dimen.dp_15),
                    0, 1);
            // The frozen amount is only shown when it is non-zero
            if (!TextUtils.isEmpty(accountDetails.getFrozenbalance())) {
                // The row is hidden when the string holds only minus signs, such as "-", which is
                // empty once they are removed, or when the absolute value is not greater than 0.0;
                // because abs is taken, the sign of the amount never decides visibility.
                if (TextUtils.isEmpty(accountDetails.getFrozenbalance().replace("-", "")) || !DecimalUtils.isDecimalGreaterThanDouble(DecimalUtils.toDecimalOrZero(accountDetails.getFrozenbalance()).abs(), 0.0)) {
                    activity.binding.frozenBalanceView.setVisibility(View.GONE);
                } else {
                    String content = AppUtils.formatMoney(DecimalUtils.toDecimalOrZero(accountDetails.getFrozenbalance()));
                    // If formatMoney returns an empty string, the number 0 is put into the format
                    // string in its place.
                    activity.binding.frozenBalanceView.setupTitled(4, AppUtils.getString(R.string.frozen_amount),
                            AppUtils.getColor(R.color.color_text_key_gray), null, String.format(AppUtils.getString(R.string.format_balance_yuan), TextUtils.isEmpty(content) ? 0 : content), null,
                            AppUtils.getDimensionPx(R.dimen.dp_06), AppUtils.getDimensionPx(R.dimen.dp_13), AppUtils.getDimensionPx(R.dimen.dp_15),
                            0, 1);
                    activity.binding.frozenBalanceView.setVisibility(View.VISIBLE);
                }
            } else {
                activity.binding.frozenBalanceView.setVisibility(View.GONE);
            }
        } else {
            activity.binding.accountLayout.setVisibility(View.GONE);
        }
    }
}
