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

/**
 * Payment screen for one waybill. The waybill is fetched by the "id" intent extra, and most fields
 * stay null until that fetch succeeds, so handlers must check for null first.
 */
public class PayActivity extends ShipperBaseActivity {
    public PayBinding binding;
    public int containTaxMode;
    public Values payType;
    public List<Values> choices;
    public Dialog choiceDialog;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread.
     */
    public Handler handler = new Handler();
    public Values rateOption;
    public WaybillInfo waybill;
    public TextView amountTitleView;
    public Dialog dialog3;
    public int previousIndex;
    public AgentInfo agent;
    public int selectedIndex;
    public String buyerPhone;
    public String buyerName;
    public String creditCode;
    /**
     * Zero means no receipt pay type is chosen; the choice dialog then highlights no item.
     */
    public int selectReceiptPayType = 0;
    public static final int DEFAULT_INDEX = 0;
    public TextWatcher priceWatcher;
    public TextWatcher rateWatcher;
    public OnItemClickListener<Integer> itemClickListener;
    public List<Values> valueList, payTypes;
    public Runnable pendingTask, pendingFinishTask;
    /**
     * Width of the rate option popup, taken from its anchor on first use (ClickDispatcher).
     */
    public int popupWidth;
    public long lastClickTime;

    /**
     * True for a click within one second of the last accepted one; an accepted click moves the
     * timestamp.
     */
    public final boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    // Clears the other amount input, then requests the amount for the entered price and tax mode.
    public static void applyPayAmount(PayActivity activity, String text, int mode) {
        // Both the pay type value and the waybill id go into the request, so nothing is sent until
        // both are known.
        if (activity.payType == null || activity.waybill == null) return;
        if (mode == 0) {
            // The watcher is detached while the other input is emptied, so clearing it does not
            // fire the watcher and start a second amount request; it is attached again straight
            // after.
            activity.binding.priceInput.setEditTextWatcher(null);
            activity.binding.priceInput.setValue(null);
            activity.binding.priceInput.setEditTextWatcher(activity.priceWatcher);
        } else {
            activity.binding.rateInput.setEditTextWatcher(null);
            activity.binding.rateInput.setValue(null);
            activity.binding.rateInput.setEditTextWatcher(activity.rateWatcher);
        }
        // The mode is stored before the request goes out and is also handed to the listener, so
        // the reply is read against the mode it was sent with.
        activity.containTaxMode = mode;
        String id = activity.waybill.getId();
        int value = activity.payType.getValue();
        AmountFetchListener listener = new AmountFetchListener(activity, mode);
        WaybillRepository requestHelper = WaybillRepository.getInstance();
        // The request sends orderid, the raw entered text as payprice, the pay type number and the
        // containtax mode.
        ArrayMap map = requestHelper.buildCommonParams();
        map.put("orderid", id);
        map.put("payprice", text);
        map.put("paytype", value);
        map.put("containtax", mode);
        ApiClient.getInstance()
                .post(ApiConfig.baseUrl + "/cargo/waybillorder/applyamount",
                        map, new ResponseHandler<>(new CalculateAmountCallback(requestHelper, listener), CalculateAmountResponse.class));
    }

    @Override
    public View createContentView() {
        // Each required child is looked up in turn. viewId is updated before every lookup, so if
        // one is missing the exception names that resource.
        View inflate = getLayoutInflater().inflate(2131492897, null, false);
        int viewId = 2131296383;
        TextView rateView = (TextView) ViewBindings.findChildViewById(inflate, 2131296383);
        if (rateView != null) {
            viewId = 2131296386;
            RelativeLayout containTaxLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131296386);
            if (containTaxLayout != null) {
                viewId = 2131296438;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296438);
                if (contentLayout != null) {
                    viewId = 2131296533;
                    EditWithUnitTabView priceInput = (EditWithUnitTabView) ViewBindings.findChildViewById(inflate, 2131296533);
                    if (priceInput != null) {
                        viewId = 2131296598;
                        DrawableEditText amountInput = (DrawableEditText) ViewBindings.findChildViewById(inflate, 2131296598);
                        if (amountInput != null) {
                            viewId = 2131296855;
                            TextView priceLabel = (TextView) ViewBindings.findChildViewById(inflate, 2131296855);
                            if (priceLabel != null) {
                                viewId = 2131296856;
                                TextView freightLabel = (TextView) ViewBindings.findChildViewById(inflate, 2131296856);
                                if (freightLabel != null) {
                                    viewId = 2131296857;
                                    TextView skipperPanel = (TextView) ViewBindings.findChildViewById(inflate, 2131296857);
                                    if (skipperPanel != null) {
                                        viewId = 2131296866;
                                        TextView noteLabel = (TextView) ViewBindings.findChildViewById(inflate, 2131296866);
                                        if (noteLabel != null) {
                                            viewId = 2131297021;
                                            CheckboxView agentCheckbox = (CheckboxView) ViewBindings.findChildViewById(inflate, 2131297021);
                                            if (agentCheckbox != null) {
                                                viewId = 2131297022;
                                                EditWithUnitTabView rateInput = (EditWithUnitTabView) ViewBindings.findChildViewById(inflate, 2131297022);
                                                if (rateInput != null) {
                                                    viewId = 2131297023;
                                                    BaseSelectLayout buyerSelect = (BaseSelectLayout) ViewBindings.findChildViewById(inflate, 2131297023);
                                                    if (buyerSelect != null) {
                                                        viewId = 2131297024;
                                                        BaseSelectLayout sellerSelect = (BaseSelectLayout) ViewBindings.findChildViewById(inflate, 2131297024);
                                                        if (sellerSelect != null) {
                                                            viewId = 2131297025;
                                                            QcBaseActionView submitAction = (QcBaseActionView) ViewBindings.findChildViewById(inflate, 2131297025);
                                                            if (submitAction != null) {
                                                                viewId = 2131297027;
                                                                RightEditWithDeleteIconTabView payTypeSelect = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(inflate, 2131297027);
                                                                if (payTypeSelect != null) {
                                                                    viewId = 2131297028;
                                                                    LinearLayout receiptPanel = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297028);
                                                                    if (receiptPanel != null) {
                                                                        viewId = 2131297029;
                                                                        RightEditWithDeleteIconTabView receiptSelect = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(inflate, 2131297029);
                                                                        if (receiptSelect != null) {
                                                                            viewId = 2131297064;
                                                                            RightEditWithDeleteIconTabView skipperSelect = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(inflate, 2131297064);
                                                                            if (skipperSelect != null) {
                                                                                viewId = 2131297065;
                                                                                RightEditWithDeleteIconTabView remarkSelect = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(inflate, 2131297065);
                                                                                if (remarkSelect != null) {
                                                                                    viewId = 2131297066;
                                                                                    RightEditWithDeleteIconTabView feeSelect = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(inflate, 2131297066);
                                                                                    if (feeSelect != null) {
                                                                                        viewId = 2131297328;
                                                                                        TextView hintView = (TextView) ViewBindings.findChildViewById(inflate, 2131297328);
                                                                                        if (hintView != null) {
                                                                                            viewId = 2131297345;
                                                                                            View titleBar = ViewBindings.findChildViewById(inflate, 2131297345);
                                                                                            if (titleBar != null) {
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
        // Reached only when a lookup returned null; the message carries the resource name of the
        // first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    /**
     * Returns the first record in list order whose state is not 2. Returns null when there is no
     * waybill, no records, or every record is null or in state 2.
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
        // Does nothing when there are no choices, or when the dialog is already showing, so
        // repeated taps cannot stack dialogs.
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
                        // An item is highlighted only when a positive type is stored and it
                        // matches that item, so an item whose value is 0 is never highlighted.
                        setSelect(
                                selectReceiptPayType > 0 && selectReceiptPayType == values.getValue());
                    }
                };
            }


            @Override
            public void onItemClick(View view, Object data) {
                Values types = (Values) data;
                // The dialog closes before the choice is applied. Tapping a null item just closes
                // it.
                if (choiceDialog != null) choiceDialog.dismiss();
                if (types != null) {
                    // A value of zero or below blanks the field, but selectReceiptPayType still
                    // takes that value.
                    binding.receiptTypeSelect.setValue(types.getValue() > 0 ? types.getName() : null);
                    selectReceiptPayType = types.getValue();
                }
            }
        };
        listView.setDataList(choices);
        // A new dialog is built on every call and kept in choiceDialog, so onDestroy can dismiss
        // it.
        choiceDialog = DialogFactory.createDialog(this, listView, 2131820807);
        choiceDialog.show();
    }

    /**
     * Requires a loaded waybill; it reads the skipper name without a null check.
     */
    public final String getSkipperLabel() {
        return waybill.getSkippername() + "(" + AppUtils.getString(2131755743) + ")";
    }

    public final void setupReceiptSelector(String skipper) {
        // Makes the receipt selector and the skipper panel visible together, so they always show
        // as a pair.
        binding.receiptSelect.setContent(4, AppUtils.getString(2131755417), skipper, AppUtils.getString(2131755293));
        binding.receiptSelect.editView.setModeWithIcons(4, DrawableEditText.getDefaultChooseIcon(), DrawableEditText.getDefaultClearIcon());
        binding.receiptSelect.setOnViewClickListener(new DispatchingCallback(this, 5));
        binding.receiptSelect.setOnDeleteListener(new ChooseClickListener(this, 3));
        binding.receiptSelect.setVisibility(View.VISIBLE);
        binding.skipperPanel.setVisibility(View.VISIBLE);
    }

    /**
     * True only when the tax layout is visible, a receipt entry is filled in and agent is loaded.
     */
    public final boolean isReceiptReady() {
        return binding.containTaxLayout.getVisibility() == View.VISIBLE &&
                !AppUtils.isBlank(binding.receiptSelect.getEditText()) && agent != null;
    }

    /**
     * True when the agent has a non-empty skipper id that matches the waybill's skipper, or that
     * is the literal "0", the id applyDefaultRate passes for pay type 2.
     */
    public final boolean isSelfAgent() {
        return agent != null && waybill != null
                && !TextUtils.isEmpty(agent.getSkipperid())
                && (agent.getSkipperid().equals(waybill.getSkipperid()) || "0".equals(agent.getSkipperid()));
    }

    public final void updateAmountMode(int value, String rateA, String rateB) {
        // Value 100 hides the amount input and its hint. Values 0 and 1 fill the input from rateA
        // or rateB, each bounded by its own DecimalInputFilter: 100.01 for 0, 10000000000.01 for
        // 1. Any other value changes no text but still shows both views.
        if (value == 100) {
            // Relies on amountTitleView, which is assigned only after the waybill loads; calling
            // this earlier throws.
            amountTitleView.setText(AppUtils.getString(2131755065));
            binding.amountInput.setVisibility(View.GONE);
            binding.hintView.setVisibility(View.GONE);
        } else if (value == 0) {
            amountTitleView.setText(AppUtils.getString(2131755065));
            changeTaxText(rateA, AppUtils.getString(2131755602), AppUtils.getString(2131755598),
                    new InputFilter[]{new DecimalInputFilter(100.01)});
        } else if (value == 1) {
            amountTitleView.setText(AppUtils.getString(2131755071));
            changeTaxText(rateB, AppUtils.getString(2131755085), AppUtils.getString(2131755973),
                    new InputFilter[]{new DecimalInputFilter(10000000000.01)});
        }
        if (value != 100) {
            binding.amountInput.setVisibility(View.VISIBLE);
            binding.hintView.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshAgentCheck() {
        // The text is rebuilt on every call: label, agent name, then a clickable span. The box is
        // reset to unchecked each time, so the user must tick it again after any refresh.
        if (agent != null && !TextUtils.isEmpty(binding.receiptSelect.getEditText())) {
            binding.agentCheckbox.alignCheckTop();
            binding.agentCheckbox.setCheckText(AppUtils.getString(2131755799));
            binding.agentCheckbox.textView.append(agent.getName());
            binding.agentCheckbox.textView.append(AppUtils.createClickableSpan(AppUtils.getString(2131755060), AppConstants.mainColor, new StatisticsEventRouter(this, 1)));
            binding.agentCheckbox.setCheck(false);
            binding.agentCheckbox.setVisibility(View.VISIBLE);
        } else {
            binding.agentCheckbox.setVisibility(View.GONE);
        }
    }

    public final void changeTaxText(String value, String hint, String hintText, InputFilter[] filters) {
        // Text and hint are set before the new filters are installed; the new limits govern later
        // edits.
        binding.amountInput.setText(value);
        binding.amountInput.setHint(hint);
        binding.hintView.setText(hintText);
        binding.amountInput.setFilters(filters);
    }

    public final void loadBuyerInfo(Crgovos data) {
        // A null company leaves the buyer fields as they were.
        if (data == null) return;
        buyerName = data.getBuyname();
        creditCode = data.getCreditcode();
        buyerPhone = data.getPhone();
    }

    public final void applyReceiptRecord(PayRecordInfo payRecordInfo) {
        // The agent fields are overwritten from the record's receipt fields. With an agent loaded,
        // payRecordInfo must not be null.
        if (agent != null) {
            agent.setSkipperid(payRecordInfo.getReceiptid());
            agent.setName(payRecordInfo.getReceiptname());
            agent.setPhone(payRecordInfo.getReceiptphone());
            agent.setIdcardno(payRecordInfo.getReceiptidcardno());
        }
    }

    public final void applySkipper(String skipperId) {
        // Has no effect until both agent and waybill are loaded.
        if (agent != null && waybill != null) {
            agent.setSkipperid(skipperId);
            agent.setName(waybill.getSkippername());
            agent.setPhone(waybill.getSkipperphone());
            agent.setIdcardno(waybill.getSkipperidcardno());
            agent.setSkipperid(waybill.getSkipperid());
        }
    }

    public final void applyStartReceipt() {
        // Copies the waybill's start-receipt contact into agent; has no effect until both are
        // loaded.
        if (agent != null && waybill != null) {
            agent.setSkipperid(waybill.getStartreceiptskipperid());
            agent.setName(waybill.getStartreceiptname());
            agent.setIdcardno(waybill.getStartreceiptidcard());
            agent.setPhone(waybill.getStartreceiptphone());
        }
    }

    public final void clearReceiptType() {
        // Acts only while the field still shows exactly the string that applyDefaultRate passes to
        // setContent. A type picked from the dialog is left alone.
        if (AppUtils.getString(2131755744).equals(binding.receiptTypeSelect.getEditText())) {
            selectReceiptPayType = 0;
            binding.receiptTypeSelect.setValue(null);
            binding.receiptTypeSelect.editView.setModeWithIcons(6, DrawableEditText.getDefaultChooseIcon(), 0);
        }
    }

    public final void applyDefaultRate() {
        // Option value 100 makes updateAmountMode hide the amount input. The rate text passed
        // along is "100".
        rateOption = new Values(100, AppUtils.getString(2131755601));
        binding.rateView.setText(rateOption.getName());
        updateAmountMode(rateOption.getValue(), String.valueOf(rateOption.getValue()), null);
        // The receipt pay type goes back to none, matching the default text shown in
        // receiptTypeSelect.
        selectReceiptPayType = 0;
        binding.receiptTypeSelect.setContent(4, AppUtils.getString(2131755072), AppUtils.getString(2131755744), AppUtils.getString(2131755343));
        binding.receiptTypeSelect.editView.setModeWithIcons(1, DrawableEditText.getDefaultChooseIcon(), 0);
        binding.receiptTypeSelect.setVisibility(View.VISIBLE);
        if (agent != null) {
            // The agent's receipt data is reset too: rate "100", no price, reason 0.
            agent.setReceiptRate(String.valueOf(rateOption.getValue()));
            agent.setReceiptPrice(null);
            agent.setReceiptReasonId(0);
            // For pay type 2 the literal "0" is passed. Otherwise the waybill's skipper id is read
            // directly, so a loaded waybill is required.
            applySkipper(payType != null && payType.getValue() == 2 ? "0" : waybill.getSkipperid());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        setTitleText(AppUtils.getString(2131755092));
        // The observer is tied to this activity's lifecycle, so search results stop arriving once
        // it is destroyed.
        LiveDataBus.get().with("SEARCH_RESULT", QcLiveData.class).observe(this, new LiveDataObserver(this, 1));
        showLoadingDialog(false, false);
        CargoApi.getInstance().getWaybillDetail(
                getIntent().getStringExtra("id"),
                new OnDataFetchListener() {
                    @Override
                    public void onDataFetchSuccess(Object data) {
                        WaybillInfo waybillInfo = (WaybillInfo) data;

                        dismissLoadingDialog();
                        // The waybill is stored even when it is null. The views below are then
                        // never configured, but the account request still runs.
                        waybill = waybillInfo;

                        if (waybillInfo != null) {
                            // Only pay types allowed by the waybill's state are offered (1, 2 and
                            // 3), so the list may be empty or hold several.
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

                            binding.payTypeSelect.setContent(DEFAULT_INDEX, AppUtils.getString(2131755594), null, AppUtils.getString(2131755349));
                            binding.payTypeSelect.editView.setModeWithIcons(6, DrawableEditText.getDefaultChooseIcon(), 0);
                            binding.payTypeSelect.setOnDeleteListener(new FieldActionListener(PayActivity.this, 1));

                            // 8194 is InputType TYPE_CLASS_NUMBER (2) | TYPE_NUMBER_FLAG_DECIMAL
                            // (8192), so digits and a decimal point are allowed.
                            binding.rateInput.setEditInputType(8194);
                            binding.rateInput.setEditInputFilters(new InputFilter[]{new DecimalInputFilter(2, 10000000000.01)});
                            binding.rateInput.setContent(DEFAULT_INDEX, AppUtils.getString(2131755582), null, AppUtils.getString(2131755307), AppUtils.getString(2131755973));
                            binding.rateInput.setKetNameTextColor(AppUtils.getColor(2131099703));
                            FeeInputWatcher feeInputWatcher = new FeeInputWatcher(PayActivity.this);
                            // The watcher is also kept in a field, so applyPayAmount can attach it
                            // again after clearing this input.
                            rateWatcher = feeInputWatcher;
                            binding.rateInput.setEditTextWatcher(feeInputWatcher);
                            binding.rateInput.setOnEditViewTouchListener(new PayFirstTouchListener(PayActivity.this));

                            binding.priceInput.setContent(DEFAULT_INDEX, AppUtils.getString(2131755777), null, AppUtils.getString(2131755311), AppUtils.getString(2131755973));
                            binding.priceInput.setEditInputType(8194);
                            binding.priceInput.setEditInputFilters(new InputFilter[]{new DecimalInputFilter(2, 10000000000.01)});
                            binding.priceInput.setKetNameTextColor(AppUtils.getColor(2131099703));
                            FreightInputWatcher freightWatcher = new FreightInputWatcher(PayActivity.this);
                            priceWatcher = freightWatcher;
                            binding.priceInput.setEditTextWatcher(freightWatcher);
                            binding.priceInput.setOnEditViewTouchListener(new PaySecondTouchListener(PayActivity.this));

                            // amountTitleView is first assigned here; updateAmountMode depends on
                            // it.
                            View titleBar = binding.rootLayout.findViewById(2131297345);
                            TextView subTitleView = (TextView) titleBar.findViewById(2131297338);
                            amountTitleView = (TextView) titleBar.findViewById(2131297311);
                            amountTitleView.setText(AppUtils.getString(2131755065));
                            amountTitleView.setTextColor(AppUtils.getColor(2131099703));
                            subTitleView.setTextColor(AppUtils.getColor(2131099727));
                            // INVISIBLE rather than GONE keeps the subtitle's space in the title
                            // bar layout.
                            subTitleView.setVisibility(View.INVISIBLE);

                            binding.amountInput.setInputType(8194);
                            binding.remarkSelect.setContent(DEFAULT_INDEX, AppUtils.getString(2131755591), null, AppUtils.getString(2131755334));
                            binding.remarkSelect.setEditPaddings(AppUtils.getDimensionPx(2131165665), AppUtils.getDimensionPx(2131165416), AppUtils.getDimensionPx(2131165394), AppUtils.getDimensionPx(2131165416));
                            // 129 is InputType TYPE_CLASS_TEXT (1) | TYPE_TEXT_VARIATION_PASSWORD
                            // (128).
                            binding.remarkSelect.setEditInputType(129);
                            // The remark is limited to 20 characters.
                            binding.remarkSelect.setEditInputFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                            binding.submitAction.setConfirmAction(AppUtils.getString(2131755092), 2131230930, new ActionClickListener(PayActivity.this, 5));
                        }
                        // A second loading dialog covers the account request, which runs whether
                        // or not the waybill loaded.
                        showLoadingDialog(false, false);
                        Crgovos selectedCompany = CargoApi.getInstance().getCurrentCompany();
                        // With no current company, subject DEFAULT_INDEX (0) and a null id are
                        // sent.
                        CargoApi.getInstance().getAccountDetail(selectedCompany != null ? selectedCompany.getCurSubject() : DEFAULT_INDEX,
                                selectedCompany != null ? selectedCompany.getId() : null,
                                new AccountBalanceListener(PayActivity.this));
                    }

                    @Override
                    public void onDataFetchError(ApiResponse response, int errorCode, String message) {
                        dismissLoadingDialog();
                        showToast(message);
                    }
                }
        );
        // Buyer info is loaded at the same time as the waybill request. If the current company has
        // no buyer name, the company list is refreshed first and the current company read again.
        // Errors from that refresh are ignored, so the buyer fields may stay null.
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
        // Both dialogs are dismissed before super.onDestroy, so no dialog window outlives the
        // activity.
        if (dialog3 != null) {
            dialog3.dismiss();
        }
        if (choiceDialog != null) {
            choiceDialog.dismiss();
        }
        super.onDestroy();
    }
}
