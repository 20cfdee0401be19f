/*
 * Shows the details of one account flow entry passed in the launching intent. createContentView
 * inflates the layout, looks up every key/value row by ID and wraps them in
 * AccountBalanceDetailsBinding, failing fast if any row is absent. onCreate then reads that
 * binding, so the content view must already be built when onCreate runs. The header rows (ID,
 * transaction type, business type, amount, balance and entry time) are filled for every entry. The
 * waybill rows inside detailLayout are filled and shown only when the entry carries a real waybill
 * order ID.
 */
package com.torteren.cargo.accountbalance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.listener.MultiActionClickListener;
import app.util.AppUtils;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qccore.bean.accountbalance.AccountFlow;
import com.torteren.qcui.view.tab.BaseKeyValueView;

import ui.binding.AccountBalanceDetailsBinding;

public class AccountBalanceDetailsActivity extends ShipperBaseActivity {
    /**
     * Set once by createContentView; every row in onCreate is reached through it, so it must not
     * be null by then.
     */
    public AccountBalanceDetailsBinding binding;

    @Override
    public View createContentView() {
        // Inflated with no parent and attachToRoot false; the root is later cast to ScrollView
        // when the binding is built, so the layout's top element must be a ScrollView or a
        // ClassCastException follows.
        View root = getLayoutInflater().inflate(R.layout.activity_account_balance_details, null, false);
        // The results are checked for null below in this same order, so the error message names
        // the first missing ID in declaration order.
        BaseKeyValueView businessTypeView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.business_type_view);
        BaseKeyValueView shipNameView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.ship_name_view);
        BaseKeyValueView shipperNameView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.shipper_name_view);
        BaseKeyValueView tonCountTypeView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.ton_count_type_view);
        BaseKeyValueView sourceNameView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.source_name_view);
        BaseKeyValueView idView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.id_view);
        BaseKeyValueView startAddressView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.start_address_view);
        BaseKeyValueView startPersonView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.start_person_view);
        BaseKeyValueView amountView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.amount_view);
        BaseKeyValueView balanceView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.balance_view);
        BaseKeyValueView signTimeView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.sign_time_view);
        BaseKeyValueView addTimeView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.add_time_view);
        BaseKeyValueView commissionView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.commission_view);
        BaseKeyValueView transactionTypeView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.transaction_type_view);
        BaseKeyValueView priceView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.price_view);
        BaseKeyValueView unloadAddressView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.unload_address_view);
        BaseKeyValueView unloadPersonView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.unload_person_view);
        BaseKeyValueView waybillOrderIdView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.waybill_order_id_view);
        BaseKeyValueView payAmountView = (BaseKeyValueView) app.support2.AppUtils.findChildViewById(root, R.id.pay_amount_view);
        LinearLayout detailLayout = (LinearLayout) app.support2.AppUtils.findChildViewById(root, R.id.detail_layout);

        // every bound view is required; report the first one missing
        int missingId = 0;
        if (businessTypeView == null) {
            missingId = R.id.business_type_view;
        } else if (shipNameView == null) {
            missingId = R.id.ship_name_view;
        } else if (shipperNameView == null) {
            missingId = R.id.shipper_name_view;
        } else if (tonCountTypeView == null) {
            missingId = R.id.ton_count_type_view;
        } else if (sourceNameView == null) {
            missingId = R.id.source_name_view;
        } else if (idView == null) {
            missingId = R.id.id_view;
        } else if (startAddressView == null) {
            missingId = R.id.start_address_view;
        } else if (startPersonView == null) {
            missingId = R.id.start_person_view;
        } else if (amountView == null) {
            missingId = R.id.amount_view;
        } else if (balanceView == null) {
            missingId = R.id.balance_view;
        } else if (signTimeView == null) {
            missingId = R.id.sign_time_view;
        } else if (addTimeView == null) {
            missingId = R.id.add_time_view;
        } else if (commissionView == null) {
            missingId = R.id.commission_view;
        } else if (transactionTypeView == null) {
            missingId = R.id.transaction_type_view;
        } else if (priceView == null) {
            missingId = R.id.price_view;
        } else if (unloadAddressView == null) {
            missingId = R.id.unload_address_view;
        } else if (unloadPersonView == null) {
            missingId = R.id.unload_person_view;
        } else if (waybillOrderIdView == null) {
            missingId = R.id.waybill_order_id_view;
        } else if (payAmountView == null) {
            missingId = R.id.pay_amount_view;
        } else if (detailLayout == null) {
            missingId = R.id.detail_layout;
        }
        if (missingId != 0) {
            // getResourceName turns the numeric ID into its full resource name, so the message
            // shows which layout entry is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }

        // The arguments must follow the parameter order of AccountBalanceDetailsBinding's
        // constructor; all of them are non-null at this point.
        binding = new AccountBalanceDetailsBinding((ScrollView) root, businessTypeView, shipNameView, shipperNameView,
                tonCountTypeView, sourceNameView, idView, startAddressView, startPersonView, amountView, balanceView,
                signTimeView, addTimeView, commissionView, transactionTypeView, priceView, unloadAddressView,
                unloadPersonView, waybillOrderIdView, payAmountView, detailLayout);

        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first: binding is used below without a null check, so
        // createContentView must have run by the time it returns.
        super.onCreate(savedInstanceState);

        showDefaultBack();
        // The back button and title are set before the entry is read, so they appear even when no
        // entry is passed.
        setTitleText(AppUtils.getString2(R.string.account_flow_details));

        // The entry arrives as a Serializable extra under "data"; without it the method returns
        // and every row stays unfilled.
        AccountFlow data = (AccountFlow) getIntent().getSerializableExtra("data");
        if (data == null){
            return;
        }

        // One key colour and one value colour are shared by every row; each row also uses the
        // _12dp dimension converted to sp as its text size and a dp5 left padding on its value
        // view.
        int keyColor = AppUtils.getColor2(R.color.color_666666);
        int valueColor = AppUtils.getColor2(R.color.color_333333);

        binding.idView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.appointment_id),
                data.getId(),valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));
        binding.idView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);

        int tradeType = data.getTransactiontype();
        // Only transactiontype 1 shows the income label; any other value, including 0, shows the
        // expenditure label.
        binding.transactionTypeView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.transaction_type),
                tradeType == 1 ? AppUtils
                        .getString2(R.string.income) :AppUtils
                        .getString2(R.string.expenditure),valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));
        binding.transactionTypeView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);

        binding.businessTypeView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.business_type),
                data.getBusinesstypestr(),valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));
        binding.businessTypeView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);

        // The raw amount goes through toDecimalOrZero and formatMoney and is then placed into the
        // format_money template; unlike the balance row, no yuan suffix is appended.
        binding.amountView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.transaction_amount)
                , String.format(AppUtils.getString2(R.string.format_money),AppUtils.formatMoney(app.support2.AppUtils.toDecimalOrZero(data.getAmount()))),valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));
        binding.amountView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);


        // Same formatting as the amount, with the yuan string appended after the filled template.
        binding.balanceView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.after_transaction_amount)
                , String.format(AppUtils.getString2(R.string.format_money),AppUtils.formatMoney(app.support2.AppUtils.toDecimalOrZero(data.getBalance())))+AppUtils
                .getString2(R.string.yuan),valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));
        binding.balanceView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);

        binding.addTimeView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.entry_time),
                data.getAddtime(),valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));

        binding.addTimeView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);

        // An empty waybill order ID or the literal "0" means the entry has no waybill. In that
        // case detailLayout is hidden and the method returns, so none of the rows below are
        // filled. For example, an ID of "0" leaves only the rows set above filled.
        if (TextUtils.isEmpty(data.getWaybillorderid()) || "0".equals(data.getWaybillorderid())){
            binding.detailLayout.setVisibility(View.GONE);
            return;
        }

        binding.shipperNameView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.shipper_name),
                data.getShippername(),valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));

        binding.shipperNameView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);

        // The ID shown here is known to be non-empty and not "0", because of the check above.
        binding.waybillOrderIdView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.waybill_order_id2),
                data.getWaybillorderid(),valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));

        binding.waybillOrderIdView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);

        // Adds a right-side action labelled with the history string in the red colour; the click
        // goes to a MultiActionClickListener built with this activity and code 1.
        binding.waybillOrderIdView.setRightAction(AppUtils.getString2(R.string.history), R.color.color_red, new MultiActionClickListener(this, 1));

        binding.startAddressView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.start_address), data.getStartaddress(),valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));
        binding.startAddressView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);

        binding.startPersonView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.contact_person), data.getStartperson(),valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));
        binding.startPersonView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);

        binding.unloadAddressView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.unload_address), data.getUnloadaddress(),valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));
        binding.unloadAddressView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);

        binding.unloadPersonView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.unload_person), data.getUnloadperson(),valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));
        binding.unloadPersonView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);

        binding.sourceNameView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.source), data.getSourcename(),valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));
        binding.sourceNameView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);

        // Price formatting sits in its own try block: if it throws, the price row keeps whatever
        // it had, and the rows after it are still filled.
        try {
            String unitString = "";
            int units = data.getUnits();
            // units 1 to 5 each pick a unit label. Zero, negative or any other value leaves the
            // suffix empty, so with units 7 the format_yuan template gets an empty string as its
            // second argument.
            if(units > 0) {
                switch (units) {
                    case 1:
                        unitString = "吨";
                        break;
                    case 2:
                        unitString = "趟";
                        break;
                    case 3:
                        unitString = "方";
                        break;
                    case 4:
                        unitString = "件";
                        break;
                    case 5:
                        unitString = "箱";
                        break;
                }
            }

            // An empty price passes null as the value; otherwise format_yuan receives the
            // formatted price and the unit label, in that order.
            binding.priceView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.price),
                    TextUtils.isEmpty(data.getPrice()) ? null : String.format(AppUtils.getString2(R.string.format_yuan),AppUtils.formatAmountString(data.getPrice()), unitString),
                    valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));
            binding.priceView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);
        }catch (Exception e){

        }

        // The accounting rule, ship name and sign time rows take the entry's strings as they are,
        // without formatting.
        binding.tonCountTypeView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.accounting_rules),
                data.getToncounttypestr(),valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));
        binding.tonCountTypeView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);

        binding.shipNameView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.ship_name),
                data.getShipname(),valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));
        binding.shipNameView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);

        binding.signTimeView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.sign_time),
                data.getSigntime(),valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));
        binding.signTimeView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);

        // Payment amount and commission follow the price pattern: an empty value becomes null,
        // otherwise formatAmountString fills format_money. Each sits in its own try block, so a
        // failure in one does not skip the other.
        try {
            binding.payAmountView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.payment_amount),
                    TextUtils.isEmpty(data.getPayamount()) ? null : String.format(AppUtils.getString2(R.string.format_money),AppUtils.formatAmountString(data.getPayamount())), valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));
            binding.payAmountView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);
        }catch (Exception e){

        }

        try {
            binding.commissionView.setKeyValueStyle(keyColor,AppUtils.getString2(R.string.company_commission),
                    TextUtils.isEmpty(data.getCommission()) ? null : String.format(AppUtils.getString2(R.string.format_money),AppUtils.formatAmountString(data.getCommission())), valueColor,AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp)));
            binding.commissionView.valueView.setPadding(AppUtils.getDimensionPx(R.dimen.dp5),0,0,0);
        }catch (Exception e){

        }

        // Reached only when a waybill order ID is present; this is the one path that makes
        // detailLayout visible.
        binding.detailLayout.setVisibility(View.VISIBLE);
    }


}
