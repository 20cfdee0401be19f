/*
 * Lists bank accounts for an invoice screen and writes the tapped one back into that screen. Each
 * row shows the bank name, with the account number on a second line when it is present. The row
 * whose account number equals that of the bank given at construction is marked selected. A tap
 * stores the bank in the activity's selectedBank and copies the same two-line text into its
 * bankSelect field.
 */
package com.torteren.cargo.invoice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.widget.TextListView;
import app.ui.widget.TextItemView;

import com.torteren.qccore.bean.user.BankInfo;

public class BankAccountAdapter extends TextListView {
    public final BaseInvoiceActivity activity;
    /**
     * Bank that each row is compared against to decide the highlight; when it is null, no row is
     * selected.
     */
    public final BankInfo bankInfo;

    public BankAccountAdapter(BaseInvoiceActivity invoiceActivity, Context ctx,
                       BankInfo bankInfo) {
        super(ctx);
        this.activity = invoiceActivity;
        this.bankInfo = bankInfo;
    }

    @Override
    public View createView(int viewType) {
        return new TextItemView(getContext()) {
            @Override
            public void setData(Object data) {
                BankInfo bankInfo = (BankInfo) data;
                if (bankInfo != null) {
                    setValue(bankInfo.getBank());
                    if (!TextUtils.isEmpty(bankInfo.getBankaccount())) {
                        nameView.append("\n");
                        nameView.append(bankInfo.getBankaccount());
                    }
                    // TextUtils.equals treats two null account numbers as equal, so a stored bank
                    // and a row that both lack an account number still match.
                    setSelect(BankAccountAdapter.this.bankInfo != null &&
                            TextUtils.equals(BankAccountAdapter.this.bankInfo.getBankaccount(), bankInfo.getBankaccount()));
                }
            }
        };
    }

    @Override
    public void onItemClick(View v, Object data) {
        BankInfo bankInfo = (BankInfo) data;

        if (bankInfo != null) {
            activity.dismissLoadingDialog3();
            activity.selectedBank = bankInfo;
            activity.binding.bankSelect.setValue(bankInfo.getBank());
            if (!TextUtils.isEmpty(bankInfo.getBankaccount())) {
                activity.binding.bankSelect.valueView.append("\n");
                activity.binding.bankSelect.valueView.append(bankInfo.getBankaccount());
            }

        }

    }
}
