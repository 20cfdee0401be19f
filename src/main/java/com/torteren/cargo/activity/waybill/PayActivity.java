/*
 * Lets a shipper apply for a payment on one waybill. onCreate loads the waybill named by the
 * intent's "id". On success it builds the pay type options from the waybill state, sets up the
 * tax-inclusive and tax-exclusive amount inputs and the password field, and then requests the
 * account balance. applyPayAmount keeps the two amount inputs exclusive: it blanks one, records
 * which side is in use in containTaxMode, and posts the entered amount to the applyamount
 * endpoint. The shared agent object holds the receipt payee, and applySkipper, applyStartReceipt
 * and applyReceiptRecord each overwrite it from a different source. Buyer details are loaded
 * separately from the current company.
 */
package com.torteren.cargo.activity.waybill;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.action.ActionClickListener;
import app.api.CargoApi;
import binding.PayBinding;
import app.callbacks.ChooseClickListener;
import app.core.AppConstants;
import app.filter.DecimalInputFilter;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.ui.widget.TextItemView;
import app.listener.DispatchingCallback;
import app.widget.TextListView;
import cargo.navigation.LiveDataObserver;
import app.account.ApiConfig;
import app.account.CalculateAmountCallback;
import app.account.WaybillRepository;
import http.ApiResponse;
import app.sourceorder.FieldActionListener;
import app.sourceorder.StatisticsEventRouter;
import app.support.WaybillStateUtil;
import app.util.AppUtils;
import app.util.DialogFactory;
import androidx.viewbinding.ViewBindings;
import app.waybill.AccountBalanceListener;
import app.waybill.AmountFetchListener;
import app.waybill.FeeInputWatcher;
import app.waybill.FreightInputWatcher;
import app.waybill.PayFirstTouchListener;
import app.waybill.PaySecondTouchListener;

import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qccore.bean.CalculateAmountResponse;
import com.torteren.qccore.bean.user.AgentInfo;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.bean.waybill.PayRecordInfo;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.QcLiveData;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.listener.OnItemClickListener;
import com.torteren.qcui.util.LiveDataBus;
import com.torteren.qcui.view.BaseSelectLayout;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.check.CheckboxView;
import com.torteren.qcui.view.edit.DrawableEditText;
import com.torteren.qcui.view.edit.EditWithUnitTabView;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

import java.util.ArrayList;
import java.util.List;
import com.torteren.cargo.R;

public class PayActivity extends ShipperBaseActivity {
    public PayBinding binding;
    /**
     * Last mode passed to applyPayAmount: 0 when the amount came from rateInput (priceInput was
     * blanked), any other value when it came from priceInput.
     */
    public int containTaxMode;
    /**
     * Selected pay type. applyPayAmount does nothing while it is null, and a value of 2 makes
     * applyDefaultRate use "0" as the payee id.
     */
    public Values payType;
    /**
     * Options listed by showPayTypeDialog; the dialog is not opened when this is null or empty.
     */
    public List<Values> choices;
    /**
     * Kept so that a second list dialog is not opened while one is showing, and so that onDestroy
     * can dismiss it.
     */
    public Dialog choiceDialog;
    public Handler handler = new Handler();
    /**
     * Current receipt rate option; applyDefaultRate sets it to value 100, the full-amount case in
     * updateAmountMode.
     */
    public Values rateOption;
    public WaybillInfo waybill;
    public TextView amountTitleView;
    public Dialog dialog3;
    public int previousIndex;
    /**
     * Receipt payee details, changed in place by the apply* methods; each of them does nothing
     * while this is null.
     */
    public AgentInfo agent;
    public int selectedIndex;
    public String buyerPhone;
    public String buyerName;
    public String creditCode;
    /**
     * Chosen receipt type value, where 0 means none. It is written by the list dialog and reset by
     * clearReceiptType and applyDefaultRate.
     */
    public int selectReceiptPayType = 0;
    public static final int DEFAULT_INDEX = 0;
    public TextWatcher priceWatcher;
    public TextWatcher rateWatcher;
    public OnItemClickListener<Integer> itemClickListener;
    /**
     * payTypes is rebuilt on every successful waybill load with up to three entries, values 1, 2
     * and 3, and may end up empty.
     */
    public List<Values> valueList, payTypes;
    public Runnable pendingTask, pendingFinishTask;
    /**
     * Width of the rate option popup, taken from its anchor on first use (ClickDispatcher).
     */
    public int popupWidth;
    /**
     * Time of the last click accepted by isFastClick. It starts at 0, so the first click is always
     * accepted.
     */
    public long lastClickTime;

    /**
     * True for a click within one second of the last accepted one; an accepted click moves the
     * timestamp.
     */
    public final boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: after a click accepted at 5000 ms, a click at 5800 returns true and leaves the
        // stamp at 5000, so a click at 6100 is accepted (6100 - 5000 = 1100).
        if (now - lastClickTime < 1000L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    // Clears the other amount input, then requests the amount for the entered price and tax mode.
    public static void applyPayAmount(PayActivity activity, String text, int mode) {
        // Both the pay type and the waybill feed the request, so nothing happens until both are
        // loaded.
        if (activity.payType == null || activity.waybill == null) return;
        // Mode 0 blanks priceInput; any other mode blanks rateInput, so only the field the amount
        // came from keeps a value.
        if (mode == 0) {
            // The field's watcher is detached around the clear so that the clear is not reported
            // to it. The stored watcher is then reattached, which is why priceWatcher and
            // rateWatcher must already be set.
            activity.binding.priceInput.setEditTextWatcher(null);
            activity.binding.priceInput.setValue(null);
            activity.binding.priceInput.setEditTextWatcher(activity.priceWatcher);
        } else {
            activity.binding.rateInput.setEditTextWatcher(null);
            activity.binding.rateInput.setValue(null);
            activity.binding.rateInput.setEditTextWatcher(activity.rateWatcher);
        }
        activity.containTaxMode = mode;
        String id = activity.waybill.getId();
        int value = activity.payType.getValue();
        AmountFetchListener listener = new AmountFetchListener(activity, mode);
        WaybillRepository requestHelper = WaybillRepository.getInstance();
        // The request is the repository's common parameters plus the order id, the raw entered
        // text as payprice, the pay type value and the mode as containtax.
        ArrayMap map = requestHelper.buildCommonParams();
        map.put("orderid", id);
        map.put("payprice", text);
        map.put("paytype", value);
        map.put("containtax", mode);
        // The response is parsed as CalculateAmountResponse and passed through
        // CalculateAmountCallback to an AmountFetchListener that carries the same mode.
        ApiClient.getInstance()
                .post(ApiConfig.baseUrl + "/cargo/waybillorder/applyamount",
                        map, new ResponseHandler<>(new CalculateAmountCallback(requestHelper, listener), CalculateAmountResponse.class));
    }

    @Override
    public View createContentView() {
        // Inflated without a parent; the root is returned as the activity content.
        View inflate = getLayoutInflater().inflate(R.layout.activity_pay, null, false);
        // viewId always holds the id currently being looked up, so the exception at the end names
        // the first view that is missing.
        int viewId = R.id.rate_view;
        TextView rateView = (TextView) ViewBindings.findChildViewById(inflate, R.id.rate_view);
        if (rateView != null) {
            viewId = R.id.contain_tax_layout;
            RelativeLayout containTaxLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.contain_tax_layout);
            if (containTaxLayout != null) {
                viewId = R.id.content_layout_4;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.content_layout_4);
                if (contentLayout != null) {
                    viewId = R.id.price_input;
                    EditWithUnitTabView priceInput = (EditWithUnitTabView) ViewBindings.findChildViewById(inflate, R.id.price_input);
                    if (priceInput != null) {
                        viewId = R.id.amount_input;
                        DrawableEditText amountInput = (DrawableEditText) ViewBindings.findChildViewById(inflate, R.id.amount_input);
                        if (amountInput != null) {
                            viewId = R.id.price_label;
                            TextView priceLabel = (TextView) ViewBindings.findChildViewById(inflate, R.id.price_label);
                            if (priceLabel != null) {
                                viewId = R.id.freight_label;
                                TextView freightLabel = (TextView) ViewBindings.findChildViewById(inflate, R.id.freight_label);
                                if (freightLabel != null) {
                                    viewId = R.id.skipper_panel;
                                    TextView skipperPanel = (TextView) ViewBindings.findChildViewById(inflate, R.id.skipper_panel);
                                    if (skipperPanel != null) {
                                        viewId = R.id.note_label;
                                        TextView noteLabel = (TextView) ViewBindings.findChildViewById(inflate, R.id.note_label);
                                        if (noteLabel != null) {
                                            viewId = R.id.agent_checkbox;
                                            CheckboxView agentCheckbox = (CheckboxView) ViewBindings.findChildViewById(inflate, R.id.agent_checkbox);
                                            if (agentCheckbox != null) {
                                                viewId = R.id.rate_input;
                                                EditWithUnitTabView rateInput = (EditWithUnitTabView) ViewBindings.findChildViewById(inflate, R.id.rate_input);
                                                if (rateInput != null) {
                                                    viewId = R.id.buyer_select;
                                                    BaseSelectLayout buyerSelect = (BaseSelectLayout) ViewBindings.findChildViewById(inflate, R.id.buyer_select);
                                                    if (buyerSelect != null) {
                                                        viewId = R.id.seller_select;
                                                        BaseSelectLayout sellerSelect = (BaseSelectLayout) ViewBindings.findChildViewById(inflate, R.id.seller_select);
                                                        if (sellerSelect != null) {
                                                            viewId = R.id.submit_action;
                                                            QcBaseActionView submitAction = (QcBaseActionView) ViewBindings.findChildViewById(inflate, R.id.submit_action);
                                                            if (submitAction != null) {
                                                                viewId = R.id.pay_type_select;
                                                                RightEditWithDeleteIconTabView payTypeSelect = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(inflate, R.id.pay_type_select);
                                                                if (payTypeSelect != null) {
                                                                    viewId = R.id.receipt_panel;
                                                                    LinearLayout receiptPanel = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.receipt_panel);
                                                                    if (receiptPanel != null) {
                                                                        viewId = R.id.receipt_select;
                                                                        RightEditWithDeleteIconTabView receiptSelect = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(inflate, R.id.receipt_select);
                                                                        if (receiptSelect != null) {
                                                                            viewId = R.id.skipper_select;
                                                                            RightEditWithDeleteIconTabView skipperSelect = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(inflate, R.id.skipper_select);
                                                                            if (skipperSelect != null) {
                                                                                viewId = R.id.remark_select;
                                                                                RightEditWithDeleteIconTabView remarkSelect = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(inflate, R.id.remark_select);
                                                                                if (remarkSelect != null) {
                                                                                    viewId = R.id.fee_select;
                                                                                    RightEditWithDeleteIconTabView feeSelect = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(inflate, R.id.fee_select);
                                                                                    if (feeSelect != null) {
                                                                                        viewId = R.id.hint_view_2;
                                                                                        TextView hintView = (TextView) ViewBindings.findChildViewById(inflate, R.id.hint_view_2);
                                                                                        if (hintView != null) {
                                                                                            viewId = R.id.title_bar;
                                                                                            View titleBar = ViewBindings.findChildViewById(inflate, R.id.title_bar);
                                                                                            if (titleBar != null) {
                                                                                                // Assumes the layout root is a RelativeLayout; the
                                                                                                // binding keeps it as rootLayout.
                                                                                                RelativeLayout rootLayout = (RelativeLayout) inflate;
                                                                                                binding = new PayBinding(
                                                                                                        rootLayout,
                                                                                                        rateView,
                                                                                                        containTaxLayout,
                                                                                                        contentLayout,
                                                                                                        priceInput,
                                                                                                        amountInput,
                                                                                                        priceLabel,
                                                                                                        freightLabel,
                                                                                                        skipperPanel,
                                                                                                        noteLabel,
                                                                                                        agentCheckbox,
                                                                                                        rateInput,
                                                                                                        buyerSelect,
                                                                                                        sellerSelect,
                                                                                                        submitAction,
                                                                                                        payTypeSelect,
                                                                                                        receiptPanel,
                                                                                                        receiptSelect,
                                                                                                        skipperSelect,
                                                                                                        remarkSelect,
                                                                                                        feeSelect,
                                                                                                        hintView,
                                                                                                        titleBar
                                                                                                );
                                                                                                return rootLayout;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: if amount_input is absent, viewId is
        // R.id.amount_input and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    /**
     * Returns the first record in list order whose state is not 2, skipping null entries. It
     * returns null when there is no waybill, no record list, an empty list, or only records in
     * state 2.
     */
    public final PayRecordInfo getLatestPayRecord() {
        if (waybill != null && waybill.getPayrecords() != null && !waybill.getPayrecords().isEmpty()) {
            for (PayRecordInfo record : waybill.getPayrecords()) {
                if (record != null && record.getState() != 2) {
                    return record;
                }
            }
        }
        return null;
    }

    public final void showPayTypeDialog() {
        if (choices == null || choices.isEmpty()) return;
        if (choiceDialog != null && choiceDialog.isShowing()) return;
        TextListView<Values> listView = new TextListView(this) {
            @Override
            public View createView(int viewType) {
                return new TextItemView(getContext()) {
                    @Override
                    public void setData(Object data) {
                        Values values = (Values) data;
                        setValue(values.getName());
                        // An item is highlighted only when a positive type has been chosen and its
                        // value matches; while the value is 0, nothing is highlighted.
                        setSelect(
                                selectReceiptPayType > 0 && selectReceiptPayType == values.getValue());
                    }
                };
            }


            @Override
            public void onItemClick(View view, Object data) {
                Values types = (Values) data;
                if (choiceDialog != null) choiceDialog.dismiss();
                if (types != null) {
                    // A choice with a value of 0 or less clears the shown text, but its value is
                    // still stored in selectReceiptPayType.
                    binding.receiptTypeSelect.setValue(types.getValue() > 0 ? types.getName() : null);
                    selectReceiptPayType = types.getValue();
                }
            }
        };
        listView.setDataList(choices);
        // Built as a bottom list dialog and kept in choiceDialog for the guard above and for
        // onDestroy.
        choiceDialog = DialogFactory.createDialog(this, listView, R.style.dialog_bottom_list);
        choiceDialog.show();
    }

    /**
     * Example: a skipper name "X" gives "X(" followed by the ship owner label and ")".
     */
    public final String getSkipperLabel() {
        return waybill.getSkippername() + "(" + AppUtils.getString(R.string.ship_owner) + ")";
    }

    /**
     * Shows the receipt selector prefilled with the given text, together with the skipper panel.
     * Clicks on it go to DispatchingCallback and deletes go to ChooseClickListener.
     */
    public final void setupReceiptSelector(String skipper) {
        binding.receiptSelect.setContent(4, AppUtils.getString(R.string.receipt_person), skipper, AppUtils.getString(R.string.hint_input_receipt_phone));
        binding.receiptSelect.editView.setModeWithIcons(4, DrawableEditText.getDefaultChooseIcon(), DrawableEditText.getDefaultClearIcon());
        binding.receiptSelect.setOnViewClickListener(new DispatchingCallback(this, 5));
        binding.receiptSelect.setOnDeleteListener(new ChooseClickListener(this, 3));
        binding.receiptSelect.setVisibility(View.VISIBLE);
        binding.skipperPanel.setVisibility(View.VISIBLE);
    }

    /**
     * True only when the tax layout is visible, the receipt field is not blank and a payee exists.
     */
    public final boolean isReceiptReady() {
        return binding.containTaxLayout.getVisibility() == View.VISIBLE &&
                !AppUtils.isBlank(binding.receiptSelect.getEditText()) && agent != null;
    }

    /**
     * True when the payee id is non-empty and either equals the waybill's skipper id or is "0".
     * Example: after applyDefaultRate with pay type 2, the id is "0", so this returns true
     * whatever the waybill holds.
     */
    public final boolean isSelfAgent() {
        return agent != null && waybill != null
                && !TextUtils.isEmpty(agent.getSkipperid())
                && (agent.getSkipperid().equals(waybill.getSkipperid()) || "0".equals(agent.getSkipperid()));
    }

    /**
     * value 100 is the full-amount case, which hides the amount input and its unit. Value 0 edits
     * a percentage from rateA with a filter bound of 100.01. Value 1 edits an amount in yuan from
     * rateB with a bound of 10000000000.01. amountTitleView must already be set, which happens
     * only after the waybill loads.
     */
    public final void updateAmountMode(int value, String rateA, String rateB) {
        if (value == 100) {
            amountTitleView.setText(AppUtils.getString(R.string.agent_receipt_percent));
            binding.amountInput.setVisibility(View.GONE);
            binding.hintView.setVisibility(View.GONE);
        } else if (value == 0) {
            amountTitleView.setText(AppUtils.getString(R.string.agent_receipt_percent));
            changeTaxText(rateA, AppUtils.getString(R.string.hint_input_receipt_ratio), AppUtils.getString(R.string.percent_sign),
                    new InputFilter[]{new DecimalInputFilter(100.01)});
        } else if (value == 1) {
            amountTitleView.setText(AppUtils.getString(R.string.agent_receipt_amount));
            changeTaxText(rateB, AppUtils.getString(R.string.hint_input_agent_amount), AppUtils.getString(R.string.unit_yuan),
                    new InputFilter[]{new DecimalInputFilter(10000000000.01)});
        }
        // Every value except 100 shows the input, including values other than 0 and 1, which keep
        // the earlier text.
        if (value != 100) {
            binding.amountInput.setVisibility(View.VISIBLE);
            binding.hintView.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshAgentCheck() {
        // The checkbox is shown only when there is a payee and the receipt field has text.
        if (agent != null && !TextUtils.isEmpty(binding.receiptSelect.getEditText())) {
            binding.agentCheckbox.alignCheckTop();
            // The label is built as the prefix, then the agent's name, then a clickable agreement
            // span routed to StatisticsEventRouter.
            binding.agentCheckbox.setCheckText(AppUtils.getString(R.string.agree_entrust_agent_prefix));
            binding.agentCheckbox.textView.append(agent.getName());
            binding.agentCheckbox.textView.append(AppUtils.createClickableSpan(AppUtils.getString(R.string.agent_receipt_agreement), AppConstants.mainColor, new StatisticsEventRouter(this, 1)));
            // Reset to unchecked on every refresh, so the user must agree again whenever the payee
            // changes.
            binding.agentCheckbox.setCheck(false);
            binding.agentCheckbox.setVisibility(View.VISIBLE);
        } else {
            binding.agentCheckbox.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the amount text, its hint, the unit shown in hintView and the input filters of
     * amountInput.
     */
    public final void changeTaxText(String value, String hint, String hintText, InputFilter[] filters) {
        binding.amountInput.setText(value);
        binding.amountInput.setHint(hint);
        binding.hintView.setText(hintText);
        binding.amountInput.setFilters(filters);
    }

    public final void loadBuyerInfo(Crgovos data) {
        // A null company leaves the earlier buyer values unchanged.
        if (data == null) return;
        buyerName = data.getBuyname();
        creditCode = data.getCreditcode();
        buyerPhone = data.getPhone();
    }

    /**
     * Copies a pay record's receipt id, name, phone and id card number into the payee.
     */
    public final void applyReceiptRecord(PayRecordInfo payRecordInfo) {
        if (agent != null) {
            agent.setSkipperid(payRecordInfo.getReceiptid());
            agent.setName(payRecordInfo.getReceiptname());
            agent.setPhone(payRecordInfo.getReceiptphone());
            agent.setIdcardno(payRecordInfo.getReceiptidcardno());
        }
    }

    /**
     * The id comes from the argument, while the name, phone and id card come from the waybill's
     * skipper, so an id of "0" still carries the skipper's details.
     */
    public final void applySkipper(String skipperId) {
        if (agent != null && waybill != null) {
            agent.setSkipperid(skipperId);
            agent.setName(waybill.getSkippername());
            agent.setPhone(waybill.getSkipperphone());
            agent.setIdcardno(waybill.getSkipperidcardno());
        }
    }

    /**
     * Fills the payee from the waybill's start receipt fields.
     */
    public final void applyStartReceipt() {
        if (agent != null && waybill != null) {
            agent.setSkipperid(waybill.getStartreceiptskipperid());
            agent.setName(waybill.getStartreceiptname());
            agent.setIdcardno(waybill.getStartreceiptidcard());
            agent.setPhone(waybill.getStartreceiptphone());
        }
    }

    public final void clearReceiptType() {
        // Resets only when the field still shows the ship-owner-self label that applyDefaultRate
        // writes, so a type the user chose is kept.
        if (AppUtils.getString(R.string.ship_owner_self).equals(binding.receiptTypeSelect.getEditText())) {
            selectReceiptPayType = 0;
            binding.receiptTypeSelect.setValue(null);
            binding.receiptTypeSelect.editView.setModeWithIcons(6, DrawableEditText.getDefaultChooseIcon(), 0);
        }
    }

    /**
     * Resets receipt settings to the full-amount option (100). This hides the amount input, shows
     * the default receipt reason and resets the payee.
     */
    public final void applyDefaultRate() {
        rateOption = new Values(100, AppUtils.getString(R.string.receipt_full_amount));
        binding.rateView.setText(rateOption.getName());
        updateAmountMode(rateOption.getValue(), String.valueOf(rateOption.getValue()), null);
        selectReceiptPayType = 0;
        binding.receiptTypeSelect.setContent(4, AppUtils.getString(R.string.agent_receipt_reason), AppUtils.getString(R.string.ship_owner_self), AppUtils.getString(R.string.hint_select_receipt_type));
        binding.receiptTypeSelect.editView.setModeWithIcons(1, DrawableEditText.getDefaultChooseIcon(), 0);
        binding.receiptTypeSelect.setVisibility(View.VISIBLE);
        if (agent != null) {
            // The payee gets rate "100", no price and reason id 0.
            agent.setReceiptRate(String.valueOf(rateOption.getValue()));
            agent.setReceiptPrice(null);
            agent.setReceiptReasonId(0);
            // Pay type 2 sets the payee id to "0", which isSelfAgent treats as a match; any other
            // type uses the waybill's skipper id.
            applySkipper(payType != null && payType.getValue() == 2 ? "0" : waybill.getSkipperid());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        setTitleText(AppUtils.getString(R.string.apply_pay));
        // The SEARCH_RESULT subscription is tied to this activity's lifecycle.
        LiveDataBus.get().with("SEARCH_RESULT", QcLiveData.class).observe(this, new LiveDataObserver(this, 1));
        // The loading dialog opened here is dismissed in both the success and the error callback
        // of the detail request.
        showLoadingDialog(false, false);
        CargoApi.getInstance().getWaybillDetail(
                getIntent().getStringExtra("id"),
                new OnDataFetchListener() {
                    @Override
                    public void onDataFetchSuccess(Object data) {
                        WaybillInfo waybillInfo = (WaybillInfo) data;

                        dismissLoadingDialog();
                        // Stored even when null. In that case the UI setup below is skipped, but
                        // the balance request is still made.
                        waybill = waybillInfo;

                        if (waybillInfo != null) {
                            // Each state check adds its option independently, so several pay
                            // types, or none, can be offered.
                            payTypes = new ArrayList<>();
                            if (WaybillStateUtil.isPartiallyPaid(waybill)) {
                                payTypes.add(new Values(1, "起航金"));
                            }
                            if (WaybillStateUtil.isPayable(waybill)) {
                                payTypes.add(new Values(2, "预付款"));
                            }
                            if (WaybillStateUtil.isStateSixPaid(waybill)) {
                                payTypes.add(new Values(3, "尾款"));
                            }

                            // The pay type field starts empty; its delete action goes to
                            // FieldActionListener.
                            binding.payTypeSelect.setContent(DEFAULT_INDEX, AppUtils.getString(R.string.pay_type), null, AppUtils.getString(R.string.toast_select_pay_type_first));
                            binding.payTypeSelect.editView.setModeWithIcons(6, DrawableEditText.getDefaultChooseIcon(), 0);
                            binding.payTypeSelect.setOnDeleteListener(new FieldActionListener(PayActivity.this, 1));

                            // rateInput holds the tax-inclusive amount and priceInput the
                            // tax-exclusive one. Both use the same numeric input type and a
                            // DecimalInputFilter built with 2 and 10000000000.01.
                            binding.rateInput.setEditInputType(8194);
                            binding.rateInput.setEditInputFilters(new InputFilter[]{new DecimalInputFilter(2, 10000000000.01)});
                            binding.rateInput.setContent(DEFAULT_INDEX, AppUtils.getString(R.string.pay_amount), null, AppUtils.getString(R.string.hint_input_amount_with_tax), AppUtils.getString(R.string.unit_yuan));
                            binding.rateInput.setKetNameTextColor(AppUtils.getColor(R.color.color_text_key_gray));
                            FeeInputWatcher feeInputWatcher = new FeeInputWatcher(PayActivity.this);
                            // The watchers are kept in fields because applyPayAmount detaches and
                            // reattaches them.
                            rateWatcher = feeInputWatcher;
                            binding.rateInput.setEditTextWatcher(feeInputWatcher);
                            binding.rateInput.setOnEditViewTouchListener(new PayFirstTouchListener(PayActivity.this));

                            binding.priceInput.setContent(DEFAULT_INDEX, AppUtils.getString(R.string.label_price_excluding_tax), null, AppUtils.getString(R.string.hint_input_amount_without_tax), AppUtils.getString(R.string.unit_yuan));
                            binding.priceInput.setEditInputType(8194);
                            binding.priceInput.setEditInputFilters(new InputFilter[]{new DecimalInputFilter(2, 10000000000.01)});
                            binding.priceInput.setKetNameTextColor(AppUtils.getColor(R.color.color_text_key_gray));
                            FreightInputWatcher freightWatcher = new FreightInputWatcher(PayActivity.this);
                            priceWatcher = freightWatcher;
                            binding.priceInput.setEditTextWatcher(freightWatcher);
                            binding.priceInput.setOnEditViewTouchListener(new PaySecondTouchListener(PayActivity.this));

                            // amountTitleView is the key label inside the title bar.
                            // updateAmountMode writes to it, so it must be called only after this
                            // point.
                            View titleBar = binding.rootLayout.findViewById(R.id.title_bar);
                            TextView subTitleView = (TextView) titleBar.findViewById(R.id.tv_require);
                            amountTitleView = (TextView) titleBar.findViewById(R.id.tv_key);
                            amountTitleView.setText(AppUtils.getString(R.string.agent_receipt_percent));
                            amountTitleView.setTextColor(AppUtils.getColor(R.color.color_text_key_gray));
                            subTitleView.setTextColor(AppUtils.getColor(R.color.color_text_subtitle_light));
                            subTitleView.setVisibility(View.INVISIBLE);

                            binding.amountInput.setInputType(8194);
                            // remarkSelect serves as the pay password field, limited to 20
                            // characters.
                            binding.remarkSelect.setContent(DEFAULT_INDEX, AppUtils.getString(R.string.pay_password), null, AppUtils.getString(R.string.hint_input_pay_password));
                            binding.remarkSelect.setEditPaddings(AppUtils.getDimensionPx(R.dimen.dp_06), AppUtils.getDimensionPx(R.dimen.dp_17), AppUtils.getDimensionPx(R.dimen.dp_15), AppUtils.getDimensionPx(R.dimen.dp_17));
                            binding.remarkSelect.setEditInputType(129);
                            binding.remarkSelect.setEditInputFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                            binding.submitAction.setConfirmAction(AppUtils.getString(R.string.apply_pay), R.drawable.bg_button_main_round, new ActionClickListener(PayActivity.this, 5));
                        }
                        // Shown again for the balance request that follows.
                        showLoadingDialog(false, false);
                        Crgovos selectedCompany = CargoApi.getInstance().getCurrentCompany();
                        // Without a current company, the request uses subject DEFAULT_INDEX (0)
                        // and a null id.
                        CargoApi.getInstance().getAccountDetail(selectedCompany != null ? selectedCompany.getCurSubject() : DEFAULT_INDEX,
                                selectedCompany != null ? selectedCompany.getId() : null,
                                new AccountBalanceListener(PayActivity.this));
                    }

                    @Override
                    public void onDataFetchError(ApiResponse response, int errorCode, String message) {
                        // On failure the waybill stays unset, so applyPayAmount and the other
                        // waybill-dependent methods do nothing.
                        dismissLoadingDialog();
                        showToast(message);
                    }
                }
        );
        // Runs while the detail request is in flight. When the company has no buyer name, the
        // company list is refreshed and the current company is read again. A failure there is
        // ignored, leaving the buyer fields null.
        Crgovos crgovos = CargoApi.getInstance().getCurrentCompany();
        if (crgovos != null) {
            if (TextUtils.isEmpty(crgovos.getBuyname())) {
                CargoApi.getInstance().getUserCompanyList(new OnDataFetchListener() {
                    @Override
                    public void onDataFetchSuccess(Object data) {
                        loadBuyerInfo(CargoApi.getInstance().getCurrentCompany());
                    }

                    @Override
                    public void onDataFetchError(ApiResponse response, int errorCode, String message) {

                    }
                });
            } else {
                loadBuyerInfo(crgovos);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Open dialogs are dismissed so that they do not outlive the activity window.
        if (dialog3 != null) {
            dialog3.dismiss();
        }
        if (choiceDialog != null) {
            choiceDialog.dismiss();
        }
        super.onDestroy();
    }
}
