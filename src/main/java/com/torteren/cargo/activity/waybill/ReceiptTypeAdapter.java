/*
 * Shows the payment types in a list and, when one is picked, rebuilds the receipt section of the
 * owning PayActivity, reading and writing its fields directly. A click first closes the popup and
 * stores the new payType. If there are several types, it also clears the rate and price inputs.
 * With a waybill loaded, it resolves a receipt person, rate, price and reason. These come from the
 * latest pay record, the waybill's start or end receipt data, or the skipper. It then decides how
 * editable the receipt rows are and which rows to show. The agent fields and payType must be set
 * before the later steps, because the row setup and the helper calls read them.
 */
package com.torteren.cargo.activity.waybill;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.torteren.qccore.bean.user.AgentInfo;
import com.torteren.qccore.bean.waybill.PayRecordInfo;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.view.edit.DrawableEditText;

import app.math.DecimalUtils;
import app.sourceorder.TimeAndClearEventRouter;
import app.sourceorder.ViewEventRouter;
import app.ui.widget.TextItemView;
import app.util.AppUtils;
import app.waybill.ClickDispatcher;
import app.waybill.ValuesAdapter;
import app.widget.TextListView;
import cargo.navigation.CallbackAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import com.torteren.cargo.R;

/**
 * List view whose rows are Values pay types; the selected row is the one matching
 * payActivity.payType.
 */
public class ReceiptTypeAdapter extends TextListView {

    /**
     * Holds all shared state: payType, payTypes, agent, waybill, binding, the watchers and the
     * receipt selection fields.
     */
    public final PayActivity payActivity;

    public ReceiptTypeAdapter(PayActivity payActivity, Context context) {
        super(context);
        this.payActivity = payActivity;
    }

    @Override
    public View createView(int viewType) {
        return new TextItemView(getContext()) {
            @Override
            public void setData(Object data) {
                Values item = (Values) data;
                super.setData(item);
                // A row is selected when its value equals the current payType's value; while
                // payType is null, no row is selected.
                boolean selected = payActivity.payType != null && item.getValue() == payActivity.payType.getValue();
                setSelect(selected);
            }
        };
    }

    @Override
    public void onItemClick(View view, Object data) {
        Values type = (Values) data;

        // The popup closes on every click, even when the clicked data is null.
        if (payActivity.dialog3 != null) {
            payActivity.dialog3.dismiss();
        }

        // Null data changes nothing beyond closing the popup.
        if (type != null) {
            payActivity.payType = type;

            payActivity.binding.payTypeInput.setValue(type.getName());
            payActivity.binding.rateInput.setOnEditViewTouchListener(null);
            payActivity.binding.priceInput.setOnEditViewTouchListener(null);
            List<Values> types = payActivity.payTypes;
            // The inputs are reset only when there is more than one type to switch between. Each
            // watcher is detached before setValue(null) so that clearing does not run rateWatcher
            // or priceWatcher, then reattached. containTaxMode is reset along with them.
            if (types != null && types.size() > 1) {
                payActivity.binding.rateInput.setEditTextWatcher(null);
                payActivity.binding.rateInput.setValue(null);
                payActivity.binding.rateInput.setEditTextWatcher(payActivity.rateWatcher);
                payActivity.binding.priceInput.setEditTextWatcher(null);
                payActivity.binding.priceInput.setValue(null);
                payActivity.binding.priceInput.setEditTextWatcher(payActivity.priceWatcher);
                payActivity.containTaxMode = 0;
            }
            // Without a waybill, only the type label and the inputs above change.
            if (payActivity.waybill != null) {
                // An existing agent is reused, but its receipt fields are blanked so nothing from
                // the previously chosen type carries over.
                if (payActivity.agent == null) {
                    payActivity.agent = new AgentInfo();
                } else {
                    payActivity.agent.setSkipperid(null);
                    payActivity.agent.setName(null);
                    payActivity.agent.setPhone(null);
                    payActivity.agent.setIdcardno(null);
                    payActivity.agent.setReceiptPrice(null);
                    payActivity.agent.setReceiptRate(null);
                    payActivity.agent.setReceiptReasonId(0);
                }
                String receiptName = null;
                String receiptTypeStr = null;
                // The defaults mean full amount: rate 100, price 0, rateMode 100. They stay in
                // place whenever no source provides a positive rate or price.
                double startRate = 100.0D;
                double startPrice = 0.0D;
                int rateMode = 100;
                String rateValueText = null;
                String rateLabel = null;

                if (payActivity.payType != null) {
                    // Type 1 uses the waybill's start receipt when its skipper id is set and not
                    // "0". Otherwise it uses the latest pay record, and falls back to the skipper
                    // when there is no record.
                    if (payActivity.payType.getValue() == 1) {
                        boolean useSelf = TextUtils.isEmpty(payActivity.waybill.getStartreceiptskipperid()) || "0".equals(payActivity.waybill.getStartreceiptskipperid());
                        if (useSelf) {
                            PayRecordInfo record = payActivity.getLatestPayRecord();
                            if (record != null) {
                                receiptName = record.getReceiptname();
                                payActivity.applyReceiptRecord(record);
                                // Rate wins over price, and rate drops to 0 only when the price is
                                // positive. A record with rate 0 and price 500 gives startRate 0
                                // and startPrice 500. A record with both at 0 keeps rate 100.
                                if (DecimalUtils.isDoubleGreaterThan(record.getReceiptrate(), 0.0D)) {
                                    startRate = record.getReceiptrate();
                                } else {
                                    startPrice = record.getReceiptprice();
                                    if (DecimalUtils.isDoubleGreaterThan(startPrice, 0.0D)) {
                                        startRate = 0.0D;
                                    }
                                }
                                receiptTypeStr = record.getReceipttypestr();
                                payActivity.selectReceiptPayType = record.getReceipttype();
                            } else {
                                receiptName = payActivity.getSkipperLabel();
                                receiptTypeStr = AppUtils.getString(R.string.ship_owner_self);
                                payActivity.applySkipper(payActivity.waybill.getSkipperid());
                            }
                        } else {
                            receiptName = payActivity.waybill.getStartreceiptname();
                            payActivity.applyStartReceipt();
                            // Same precedence for the start receipt; when both values are 0, the
                            // full-amount defaults remain.
                            if (DecimalUtils.isDoubleGreaterThan(payActivity.waybill.getStartreceiptrate(), 0.0D)) {
                                startRate = payActivity.waybill.getStartreceiptrate();
                            } else if (DecimalUtils.isDoubleGreaterThan(payActivity.waybill.getStartreceiptprice(), 0.0D)) {
                                startRate = 0.0D;
                                startPrice = payActivity.waybill.getStartreceiptprice();
                            }
                            receiptTypeStr = payActivity.waybill.getStartreceipttypestr();
                            payActivity.selectReceiptPayType = payActivity.waybill.getStartreceipttype();
                        }
                    } else if (payActivity.payType.getValue() == 2) {
                        receiptName = payActivity.getSkipperLabel();
                        receiptTypeStr = AppUtils.getString(R.string.ship_owner_self);
                        payActivity.applySkipper("0");
                        if (!payActivity.waybill.canMorereceipt()) {
                            PayRecordInfo record = payActivity.getLatestPayRecord();
                            if (record != null) {
                                receiptName = record.getReceiptname();
                                payActivity.applyReceiptRecord(record);
                                receiptTypeStr = record.getReceipttypestr();
                                payActivity.selectReceiptPayType = record.getReceipttype();
                            } else if (!TextUtils.isEmpty(payActivity.waybill.getStartreceiptskipperid()) && !"0".equals(payActivity.waybill.getStartreceiptskipperid())) {
                                receiptName = payActivity.waybill.getStartreceiptname();
                                payActivity.applyStartReceipt();
                                receiptTypeStr = payActivity.waybill.getStartreceipttypestr();
                                payActivity.selectReceiptPayType = payActivity.waybill.getStartreceipttype();
                            }
                        }
                    } else if (payActivity.payType.getValue() == 3) {
                        // Type 3 mirrors type 1 but reads the end receipt fields, copying the end
                        // receipt person onto the agent here instead of through a helper.
                        boolean useSelf = TextUtils.isEmpty(payActivity.waybill.getEndreceiptskipperid()) || "0".equals(payActivity.waybill.getEndreceiptskipperid());
                        if (useSelf) {
                            PayRecordInfo record = payActivity.getLatestPayRecord();
                            if (record != null) {
                                receiptName = record.getReceiptname();
                                payActivity.applyReceiptRecord(record);
                                if (DecimalUtils.isDoubleGreaterThan(record.getReceiptrate(), 0.0D)) {
                                    startRate = record.getReceiptrate();
                                } else {
                                    startPrice = record.getReceiptprice();
                                    if (DecimalUtils.isDoubleGreaterThan(startPrice, 0.0D)) {
                                        startRate = 0.0D;
                                    }
                                }
                                receiptTypeStr = record.getReceipttypestr();
                                payActivity.selectReceiptPayType = record.getReceipttype();
                            } else {
                                receiptName = payActivity.getSkipperLabel();
                                receiptTypeStr = AppUtils.getString(R.string.ship_owner_self);
                                payActivity.applySkipper(payActivity.waybill.getSkipperid());
                            }
                        } else {
                            receiptName = payActivity.waybill.getEndreceiptname();
                            if (payActivity.agent != null && payActivity.waybill != null) {
                                payActivity.agent.setSkipperid(payActivity.waybill.getEndreceiptskipperid());
                                payActivity.agent.setName(payActivity.waybill.getEndreceiptname());
                                payActivity.agent.setIdcardno(payActivity.waybill.getEndreceiptidcard());
                                payActivity.agent.setPhone(payActivity.waybill.getEndreceiptphone());
                            }
                            if (DecimalUtils.isDoubleGreaterThan(payActivity.waybill.getEndreceiptrate(), 0.0D)) {
                                startRate = payActivity.waybill.getEndreceiptrate();
                            } else if (DecimalUtils.isDoubleGreaterThan(payActivity.waybill.getEndreceiptprice(), 0.0D)) {
                                startRate = 0.0D;
                                startPrice = payActivity.waybill.getEndreceiptprice();
                            }
                            receiptTypeStr = payActivity.waybill.getEndreceipttypestr();
                            payActivity.selectReceiptPayType = payActivity.waybill.getEndreceipttype();
                        }
                    }
                    // When the waybill does not allow more receipts, the rate and price go back to
                    // full amount, whatever source was used above.
                    if (!payActivity.waybill.canMorereceipt()) {
                        startRate = 100.0D;
                        startPrice = 0.0D;
                    }
                    // Chooses how to show the value. A positive rate gives percent text and
                    // rateMode 0, raised to 100 when the rate is 100 or more. Otherwise a positive
                    // price gives amount text and rateMode 1. Rate 40 gives "40" plus the percent
                    // sign and mode 0. Rate 0 with price 500 gives "500" plus the yuan unit and
                    // mode 1.
                    if (DecimalUtils.isDoubleGreaterThan(startRate, 0.0D) || DecimalUtils.toDecimal(startRate).compareTo(DecimalUtils.toDecimal(100.0D)) == 0) {
                        rateMode = 0;
                        rateValueText = AppUtils.formatNumber(startRate, "0.####") + AppUtils.getString(R.string.percent_sign);
                        rateLabel = AppUtils.getString(R.string.agent_receipt_percent);
                        if (startRate >= 100.0D) {
                            rateMode = 100;
                        }
                    } else if (DecimalUtils.isDoubleGreaterThan(startPrice, 0.0D)) {
                        rateMode = 1;
                        rateValueText = AppUtils.formatNumber(startPrice, "0.####") + AppUtils.getString(R.string.unit_yuan);
                        rateLabel = AppUtils.getString(R.string.agent_receipt_amount);
                    }
                }
                // The resolved values are written after all branches. Rate and price are stored as
                // "0.####" text, so 12.5 becomes "12.5" and 100 becomes "100". The reason id is
                // whatever selectReceiptPayType holds, which may be left over when no branch set
                // it.
                payActivity.agent.setName(receiptName);
                payActivity.agent.setReceiptRate(String.valueOf(AppUtils.formatNumber(startRate, "0.####")));
                payActivity.agent.setReceiptPrice(String.valueOf(AppUtils.formatNumber(startPrice, "0.####")));
                payActivity.agent.setReceiptReasonId(payActivity.selectReceiptPayType);

                int rateFieldEditable;

                // The result is 2 when the receipt can be altered and more receipts are allowed.
                // It is 1 when it can be altered, no more are allowed, and no pay record is in a
                // state other than 2. It is 0 in every other case. The value is also kept in
                // previousIndex.
                if (payActivity.waybill != null && payActivity.waybill.canAlterreceipt()) {
                    if (payActivity.waybill.canMorereceipt()) {
                        rateFieldEditable = 2;
                    } else {
                        boolean hasUnsettledRecord = false;
                        if (payActivity.waybill.getPayrecords() != null && !payActivity.waybill.getPayrecords().isEmpty()) {
                            for (PayRecordInfo record : payActivity.waybill.getPayrecords()) {
                                // A single non-null record in a state other than 2 makes the
                                // section read-only; null records are ignored.
                                if (record != null && record.getState() != 2) {
                                    hasUnsettledRecord = true;
                                    break;
                                }
                            }
                        }
                        rateFieldEditable = hasUnsettledRecord ? 0 : 1;
                    }
                } else {
                    rateFieldEditable = 0;
                }
                payActivity.previousIndex = rateFieldEditable;

                // Mode 1 shows a receipt selector and a fixed full-amount rate row that cannot be
                // edited. Its reason row is selectable, and clearing it is routed through
                // TimeAndClearEventRouter with code 2.
                if (rateFieldEditable == 1) {
                    payActivity.setupReceiptSelector(receiptName);
                    payActivity.binding.rateRow.setContent(4, AppUtils.getString(R.string.agent_receipt_percent), AppUtils.getString(R.string.receipt_full_amount), null);
                    payActivity.binding.rateRow.editView.setModeWithIcons(1, 0, 0);
                    payActivity.binding.rateRowContainer.setVisibility(View.VISIBLE);
                    payActivity.binding.rateRow.setVisibility(View.VISIBLE);
                    payActivity.binding.receiptTypeRow.setContent(4, AppUtils.getString(R.string.agent_receipt_reason), receiptTypeStr, AppUtils.getString(R.string.hint_select_receipt_type));
                    payActivity.binding.receiptTypeRow.editView.setModeWithIcons(6, DrawableEditText.getDefaultChooseIcon(), 0);
                    payActivity.binding.receiptTypeRow.setOnDeleteListener(new TimeAndClearEventRouter(payActivity, 2));
                    payActivity.binding.receiptTypeContainer.setVisibility(View.VISIBLE);
                    payActivity.binding.receiptTypeRow.setVisibility(View.VISIBLE);
                } else if (rateFieldEditable == 2) {
                    // Mode 2 rebuilds the full / by-amount / by-ratio option list each time. The
                    // option values 100, 1 and 0 match the rateMode values computed above.
                    payActivity.setupReceiptSelector(receiptName);
                    if (payActivity.valueList != null) {
                        payActivity.valueList.clear();
                    }
                    List<Values> list = new ArrayList<>();
                    list.add(new Values(100, AppUtils.getString(R.string.receipt_full_amount)));
                    list.add(new Values(1, AppUtils.getString(R.string.receipt_by_amount)));
                    list.add(new Values(0, AppUtils.getString(R.string.receipt_by_ratio)));
                    payActivity.valueList = list;
                    ValuesAdapter adapter = new ValuesAdapter(payActivity, payActivity, payActivity.valueList);
                    payActivity.itemClickListener = new CallbackAdapter(payActivity, 5);
                    payActivity.binding.rateOptionView.setOnClickListener(new ClickDispatcher(payActivity, adapter, 0));
                    // Picks the option whose value equals rateMode; if nothing matches, rateOption
                    // keeps its earlier value.
                    if (payActivity.valueList != null && rateMode >= 0) {
                        for (int i = 0; i < payActivity.valueList.size(); i++) {
                            Values item = payActivity.valueList.get(i);
                            if (item != null && item.getValue() == rateMode) {
                                payActivity.rateOption = item;
                                break;
                            }
                        }
                    }
                    payActivity.binding.rateOptionView.setText(payActivity.rateOption != null ? payActivity.rateOption.getName() : null);
                    // Rate and price are passed only when positive, as Double text. Full amount
                    // passes "100.0" and null; a price of 500 with rate 0 passes null and "500.0".
                    payActivity.updateAmountMode(rateMode, startRate > 0.0D ? String.valueOf(startRate) : null, startPrice > 0.0D ? String.valueOf(startPrice) : null);
                    payActivity.binding.rateOptionContainer.setVisibility(View.VISIBLE);
                    // The option view replaces the plain rate row in this mode.
                    payActivity.binding.rateRow.setVisibility(View.GONE);
                    payActivity.binding.receiptTypeRow.setContent(4, AppUtils.getString(R.string.agent_receipt_reason), receiptTypeStr, AppUtils.getString(R.string.hint_select_receipt_type));
                    payActivity.binding.receiptTypeRow.editView.setModeWithIcons(6, DrawableEditText.getDefaultChooseIcon(), 0);
                    // Here, clearing the reason is routed through ViewEventRouter with code 3
                    // instead of the mode 1 router.
                    payActivity.binding.receiptTypeRow.setOnDeleteListener(new ViewEventRouter(payActivity, 3));
                    payActivity.binding.receiptTypeContainer.setVisibility(View.VISIBLE);
                    payActivity.binding.receiptTypeRow.setVisibility(View.VISIBLE);
                } else {
                    payActivity.binding.receiptNameRow.setContent(4, AppUtils.getString(R.string.receipt_person), receiptName, null);
                    payActivity.binding.receiptNameRow.editView.setModeWithIcons(1, 0, 0);
                    payActivity.binding.receiptNameRow.setVisibility(View.VISIBLE);
                    payActivity.binding.receiptNameContainer.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(rateValueText)) {
                        payActivity.binding.rateRow.setContent(4, rateLabel, rateValueText, null);
                        payActivity.binding.rateRow.editView.setModeWithIcons(1, 0, 0);
                        payActivity.binding.rateRowContainer.setVisibility(View.VISIBLE);
                        payActivity.binding.rateRow.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(receiptTypeStr)) {
                        payActivity.binding.receiptTypeRow.setContent(4, AppUtils.getString(R.string.agent_receipt_reason), receiptTypeStr, null);
                        payActivity.binding.receiptTypeRow.editView.setModeWithIcons(1, 0, 0);
                        payActivity.binding.receiptTypeContainer.setVisibility(View.VISIBLE);
                        payActivity.binding.receiptTypeRow.setVisibility(View.VISIBLE);
                    }
                }
                // Runs after the rows are set up, so these helpers see the final agent, payType
                // and selection state.
                if (payActivity.isSelfAgent()) {
                    payActivity.applyDefaultRate();
                } else {
                    payActivity.clearReceiptType();
                }
                payActivity.refreshAgentCheck();
                // For type 3, the rate input is filled with payamount minus paidfreight, each
                // taken as 0 when null, and clamped to 0 when not positive. 1000 − 300 gives 700,
                // while 200 − 500 gives 0.
                if (payActivity.payType != null && payActivity.payType.getValue() == 3) {
                    BigDecimal paid = payActivity.waybill.getPayamount();
                    BigDecimal advance = payActivity.waybill.getPaidfreight();
                    BigDecimal used = paid == null ? DecimalUtils.toDecimal(0.0D) : paid;
                    BigDecimal used2 = advance == null ? DecimalUtils.toDecimal(0.0D) : advance;
                    BigDecimal remain = used.subtract(used2);
                    if (!DecimalUtils.isDecimalGreaterThanDouble(remain, 0.0D)) {
                        remain = DecimalUtils.toDecimal(0.0D);
                    }
                    // toPlainString keeps the text free of exponent notation.
                    payActivity.binding.rateInput.setValue(remain.toPlainString());
                }
            }
        }
    }
}
