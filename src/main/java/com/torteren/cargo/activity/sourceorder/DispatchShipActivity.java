/*
 * Collects one dispatch entry at a time (ship, captain, freight and, when receipts apply, agent
 * phone, share and reason rows), pushes each finished entry onto the top of the list shown in the
 * recycler, and hands that whole list back to the caller when the user leaves. The receipt section
 * is shown only when canreceipt(receiptType) holds, and the first-agent rows only when
 * canMorereceipt(tabPosition) also holds. The getters and reset code test these rows' visibility,
 * so visibility decides which agent data is reported. The agent, selected-ship and amount-type
 * fields are shared with ValuePickerDialog, which writes the chosen reason back into them. The
 * binding is assigned only in createContentView, and every other method reads it.
 */
package com.torteren.cargo.activity.sourceorder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.cargo.view.sourceorder.AgentPercentView;
import com.torteren.cargo.view.sourceorder.DispatchShipRecycler;
import com.torteren.qccore.bean.sourceorder.DispatchShipParams;
import com.torteren.qccore.bean.sourceorder.SourceOrderParams;
import com.torteren.qccore.bean.user.AgentInfo;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.bean.waybill.ShipList;
import com.torteren.qccore.bean.waybill.SuggestCaptain;
import com.torteren.qcui.bean.QcLiveData;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.util.LiveDataBus;
import com.torteren.qcui.view.BaseEditLayout;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.check.CheckboxView;
import com.torteren.qcui.view.edit.DrawableEditText;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

import app.action.ActionClickListener2;
import ui.adapter.SingleSelectAdapter;
import app.api.CargoApi;
import ui.binding.ActivityDispatchShipBinding;
import app.callbacks.SearchResultObserver;
import app.callbacks.MultiActionListener;
import app.callbacks.ChooseClickListener;
import app.callbacks.MultiCallbackListener2;
import app.core.AppConstants;
import app.filter.DecimalInputFilter;
import app.filter.PhoneInputFilter;
import app.listener.DispatchingCallback;
import app.listener.DispatchingClickListener;
import app.listener.MultiActionClickListener;
import cargo.navigation.CallbackAdapter;
import app.sourceorder.ActivityEventAdapter;
import app.sourceorder.DispatchEditTextListener;
import app.sourceorder.ChooseClickListenerSecond;
import app.sourceorder.ShipListFetchListener2;
import app.sourceorder.StatisticsEventRouter;
import app.sourceorder.TimeAndClearEventRouter;
import app.sourceorder.ViewEventRouter;
import app.util.AppUtils;
import app.util.DialogFactory;
import androidx.viewbinding.ViewBindings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DispatchShipActivity extends BaseDispatchShipActivity  {

    public static final int DEFAULT_STATE = 0;

    /**
     * Assigned only in createContentView once all required child views are found, and read by
     * every other method here and by ValuePickerDialog.
     */
    public ActivityDispatchShipBinding binding;

    /**
     * Read from the "type" extra (0 when absent) and passed to the recycler before its data list
     * is set.
     */
    public int dispatchType;
    public String sourceId;

    /**
     * Agent behind the start/receipt phone row, and the one matched against the selected ship's
     * skipperid by isSecondAgentShip; addDispatchShip sets it to null after each entry.
     */
    public AgentInfo secondAgent;
    /**
     * Agent behind the end-receipt phone row, and the one matched by isFirstAgentShip; it only
     * matters while the first-agent rows are visible.
     */
    public AgentInfo firstAgent;

    /**
     * Read from the "extra" extra; SourceOrderParams.canreceipt on it decides whether the receipt
     * container is set up at all.
     */
    public int receiptType;
    /**
     * Read from the "tabPosition" extra; SourceOrderParams.canMorereceipt on it decides whether
     * the first-agent rows appear, which receipt label is used and what isReceiptOnly returns.
     */
    public int tabPosition;

    /**
     * Entries shown by showValuePicker, which does nothing while this is null or empty.
     */
    public List<Values> pickerValues;
    /**
     * The open value picker; showValuePicker keeps a second one from stacking on it,
     * ValuePickerDialog dismisses it on item click, and onDestroy dismisses it.
     */
    public Dialog pickerDialog;

    /**
     * Value of the reason picked for the start/receipt agent; 0 means nothing chosen. It is reset
     * to 0 whenever the reason row is cleared, and read through getSecondAgentAmountTypeValue.
     */
    public int secondAgentAmountType;
    /**
     * Counterpart of secondAgentAmountType for the end-receipt rows, read through
     * getFirstAgentAmountTypeValue.
     */
    public int firstAgentAmountType;

    /**
     * Starting list from the "data" extra, handed to the recycler; it is null when the extra is
     * absent.
     */
    public List<DispatchShipParams> shipParams;
    /**
     * Ship currently chosen in the form; the updateSecondAgent and updateFirstAgent checks compare
     * its skipperid with the agents, and addDispatchShip sets it to null after each entry.
     */
    public ShipList selectedShip;
    public boolean dirty = false;
    public SuggestCaptain suggestCaptain;

    public String buyName;
    public String creditCode;
    public String contactPhone;

    /**
     * Only dismissed here, in onDestroy, inside a try block.
     */
    public Dialog alertDialog;

    /**
     * One of the two tabValues entries; its name is shown as the freight unit.
     */
    public Values selectedTab;
    /**
     * Two entries: value 0 with the tax-excluded text and value 1 with the tax-included text.
     */
    public List<Values> tabValues;

    @Override
    public void onCreate(Bundle bundle) {
        // Everything after this reads binding, so createContentView must have run by the time
        // super.onCreate returns.
        super.onCreate(bundle);
        showDefaultBack();
        setOnBackClickListener(new ActionClickListener2(this, 2));
        setTitleText(AppUtils.getString(R.string.title_dispatch_ship));
        // Missing int extras fall back to 0, and a missing "id" leaves sourceId null.
        receiptType = getIntent().getIntExtra("extra", 0);
        tabPosition = getIntent().getIntExtra("tabPosition", 0);
        sourceId = getIntent().getStringExtra("id");
        dispatchType = getIntent().getIntExtra("type", 0);
        int tabName = getIntent().getIntExtra("tabName", 0);
        tabValues = new ArrayList<>();
        tabValues.add(new Values(0, AppUtils.getString(R.string.tax_excluded)));
        tabValues.add(new Values(1, AppUtils.getString(R.string.contain_tax)));
        // A "tabName" of 0 picks the tax-excluded entry; any other value, for example 2, picks the
        // tax-included one.
        if (tabName == 0)
            selectedTab = tabValues.get(0);
        else
            selectedTab = tabValues.get(1);
        binding.labledFreight.setup(0, AppUtils.getString(R.string.label_freight_price), AppUtils.getString(R.string.hint_input_freight_price), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                new InputFilter[]{new DecimalInputFilter(1.000000000001E10)});
        binding.labledFreight.setUnit(selectedTab != null ? selectedTab.getName() : null);
        binding.labledFreight.setOnUnitViewClickListener(new DispatchingClickListener(this, 4));
        // Unchecked cast of the serialized list; the recycler receives null when the extra is
        // absent, and the list area is made visible only when there is at least one entry.
        shipParams = (List<DispatchShipParams>) getIntent().getSerializableExtra("data");
        binding.recyclerDispatchShip.setDispatcherType(dispatchType);
        binding.recyclerDispatchShip.setDataList(shipParams);
        if (shipParams != null && !shipParams.isEmpty())
            binding.layoutLists.setVisibility(View.VISIBLE);
        // The whole receipt block, including the company lookup, is skipped unless the receipt
        // type allows receipts.
        if (SourceOrderParams.canreceipt(receiptType)) {
            Crgovos crgovos = CargoApi.getInstance().getCurrentCompany();
            if (crgovos != null) {
                // With no buyer name on the current company, a loading dialog is shown and the
                // company list is requested through ShipListFetchListener2; otherwise the company
                // fields are copied at once. If there is no current company, buyName, creditCode
                // and contactPhone stay null.
                if (TextUtils.isEmpty(crgovos.getBuyname())) {
                    showLoadingDialog(false, false);
                    CargoApi.getInstance().getUserCompanyList(new ShipListFetchListener2(this));
                } else
                    saveCompanyInfo(crgovos);
            }
            binding.containerReceipt.setVisibility(View.VISIBLE);
            // The label depends on isReceiptOnly: receipt-only mode shows the receipt person
            // label, while multi-receipt mode shows the start receipt person label.
            binding.etShipPhone.setup(4, isReceiptOnly() ? AppUtils.getString(R.string.receipt_person) : AppUtils.getString(R.string.start_receipt_person), AppUtils.getString(R.string.hint_input_receipt_phone), 2, 
                    new InputFilter[]{new PhoneInputFilter()});
            binding.etShipPhone.valueView.setModeWithIcons(4, DrawableEditText.getDefaultChooseIcon(), DrawableEditText.getDefaultClearIcon());
            binding.etShipPhone.setOnViewClickListener(new MultiActionListener(this, 1));
            binding.etShipPhone.setOnDeleteListener(new MultiCallbackListener2(this, 1));
            // isReceiptOnly is passed here, the same value used when addDispatchShip resets this
            // row and when updateSecondAgent clears it, whereas the ship-owner case in
            // updateSecondAgent passes true.
            binding.etShipFee.setupPercent(getReceiptLabel(), 4, isReceiptOnly());
            // The reason row starts empty and in choose mode 6; its text and secondAgentAmountType
            // are filled together by ValuePickerDialog.
            binding.etShipProfitfee.setContent(4, AppUtils.getString(R.string.agent_receipt_reason), null, AppUtils.getString(R.string.hint_select_receipt_type));
            binding.etShipProfitfee.editView.setModeWithIcons(6, DrawableEditText.getDefaultChooseIcon(), 0);
            binding.etShipProfitfee.setRequireViewVisible(View.GONE);
            binding.etShipProfitfee.setEditViewBackground(R.drawable.bg_edit_border_gray);
            binding.etShipProfitfee.setEditGravity(Gravity.LEFT);
            binding.etShipProfitfee.setEditViewLeftMargin(AppUtils.getDimensionPx(R.dimen.dp_30));
            binding.etShipProfitfee.setEditPaddings(AppUtils.getDimensionPx(R.dimen.dp_06), AppUtils.getDimensionPx(R.dimen.dp_10), AppUtils.getDimensionPx(R.dimen.dp_06), AppUtils.getDimensionPx(R.dimen.dp_10));
            binding.etShipProfitfee.setOnDeleteListener(new DispatchEditTextListener(this, 0));
            // Making these rows VISIBLE is what turns on first-agent handling, because
            // hasFirstAgentPhone, the first-agent getters, updateFirstAgent and addDispatchShip
            // all test their visibility.
            if (SourceOrderParams.canMorereceipt(tabPosition)) {
                binding.etFirstAgentPhone.setup(4, AppUtils.getString(R.string.end_receipt_agent), AppUtils.getString(R.string.hint_input_receipt_phone),  2, 
                        new InputFilter[]{new PhoneInputFilter()});
                binding.etFirstAgentPhone.valueView.setModeWithIcons(4, DrawableEditText.getDefaultChooseIcon(), DrawableEditText.getDefaultClearIcon());
                binding.etFirstAgentPhone.setOnViewClickListener(new ActivityEventAdapter(this));
                binding.etFirstAgentPhone.setOnDeleteListener(new TimeAndClearEventRouter(this, 0));
                binding.etFirstAgentPhone.setVisibility(View.VISIBLE);
                // false is also what addDispatchShip and the clearing branch of updateFirstAgent
                // pass for this row, and the ship-owner case passes true.
                binding.etFirstAgentFee.setupPercent(AppUtils.getString(R.string.end_receipt_percent), 4, false);
                binding.etFirstAgentFee.setVisibility(View.VISIBLE);
                binding.etFirstAgentProfitfee.setContent(4, AppUtils.getString(R.string.agent_receipt_reason), null, AppUtils.getString(R.string.hint_select_receipt_type));
                binding.etFirstAgentProfitfee.editView.setModeWithIcons(6, DrawableEditText.getDefaultChooseIcon(), 0);
                binding.etFirstAgentProfitfee.setRequireViewVisible(View.GONE);
                binding.etFirstAgentProfitfee.setEditViewBackground(R.drawable.bg_edit_border_gray);
                binding.etFirstAgentProfitfee.setEditGravity(Gravity.LEFT);
                binding.etFirstAgentProfitfee.setEditViewLeftMargin(AppUtils.getDimensionPx(R.dimen.dp_5));
                binding.etFirstAgentProfitfee.setEditPaddings(AppUtils.getDimensionPx(R.dimen.dp_06), AppUtils.getDimensionPx(R.dimen.dp_10), AppUtils.getDimensionPx(R.dimen.dp_06), AppUtils.getDimensionPx(R.dimen.dp_10));
                binding.etFirstAgentProfitfee.setOnDeleteListener(new DispatchEditTextListener(this, 1));
                binding.etFirstAgentProfitfee.setVisibility(View.VISIBLE);
            }
        }
        // Observed with this activity as lifecycle owner, so search results are only delivered
        // while the screen is active.
        LiveDataBus.get().with("SEARCH_RESULT", QcLiveData.class).observe(this, new SearchResultObserver(this, 1));
    }

    /**
     * True only when the row is visible, its text is non-empty and a first agent object exists;
     * typed text without a chosen agent gives false.
     */
    public final boolean hasFirstAgentPhone() {
        return binding.etFirstAgentPhone.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(binding.etFirstAgentPhone.getEditText()) && firstAgent != null;
    }

    /**
     * Returns 0 while there is no first agent or the reason row is hidden, so a leftover picker
     * value is not reported.
     */
    public final int getFirstAgentAmountTypeValue() {
        return (firstAgent != null && binding.etFirstAgentProfitfee.getVisibility() == View.VISIBLE) ?
                firstAgentAmountType : 0;
    }

    /**
     * Same rule as getFirstAgentAmountTypeValue, applied to secondAgent and the start reason row.
     */
    public final int getSecondAgentAmountTypeValue() {
        return (secondAgent != null && binding.etShipProfitfee.getVisibility() == View.VISIBLE) ?
                secondAgentAmountType : 0;
    }

    /**
     * Returns the percent for amount type 0, the string "100" for type 100, and "" for type 1, for
     * any other type, or when the agent or row is missing. Type 1 is reported by
     * getFirstAgentFeeText instead, so at most one of the two is non-empty.
     */
    public final String getFirstAgentPercentText() {
        if (firstAgent != null && binding.etFirstAgentFee.getVisibility() == View.VISIBLE) {
            Values agentAmountType = binding.etFirstAgentFee.getAgentAmountType();
            if (agentAmountType == null)
                return "";
            // For example, type 0 with a 30 percent share gives "30", while type 100 gives "100"
            // whatever percent is entered.
            if (agentAmountType.getValue() == 0)
                return String.valueOf(binding.etFirstAgentFee.getPercent());
            if (agentAmountType.getValue() == 100)
                return String.valueOf(100);
        }
        return "";
    }

    /**
     * Non-empty only for amount type 1. This is the counterpart of getFirstAgentPercentText.
     */
    public final String getFirstAgentFeeText() {
        if (firstAgent != null && binding.etFirstAgentFee.getVisibility() == View.VISIBLE) {
            Values agentAmountType = binding.etFirstAgentFee.getAgentAmountType();
            if (agentAmountType != null && agentAmountType.getValue() == 1)
                return String.valueOf(binding.etFirstAgentFee.getPercent());
        }
        return "";
    }

    /**
     * Non-empty only for amount type 1. This is the counterpart of getSecondAgentPercentText.
     */
    public final String getSecondAgentFeeText() {
        if (secondAgent != null && binding.etShipFee.getVisibility() == View.VISIBLE) {
            Values agentAmountType = binding.etShipFee.getAgentAmountType();
            if (agentAmountType != null && agentAmountType.getValue() == 1)
                return String.valueOf(binding.etShipFee.getPercent());
        }
        return "";
    }

    /**
     * Same rules as getFirstAgentPercentText: type 0 gives the percent, type 100 gives "100", and
     * anything else gives "".
     */
    public final String getSecondAgentPercentText() {
        if (secondAgent != null && binding.etShipFee.getVisibility() == View.VISIBLE) {
            Values agentAmountType = binding.etShipFee.getAgentAmountType();
            if (agentAmountType == null)
                return "";
            if (agentAmountType.getValue() == 0)
                return String.valueOf(binding.etShipFee.getPercent());
            if (agentAmountType.getValue() == 100)
                return String.valueOf(100);
        }
        return "";
    }

    /**
     * True only when the row is visible, its text is non-empty and secondAgent is set.
     */
    public final boolean hasSecondAgentPhone() {
        return binding.etShipPhone.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(binding.etShipPhone.getEditText()) && secondAgent != null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back returns the collected list through returnResult and consumes the key;
        // other keys and actions go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            returnResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View createContentView() {
        // Inflated with no parent, so the root keeps its own layout parameters and is attached by
        // whatever uses the returned view.
        View view = getLayoutInflater().inflate(R.layout.activity_dispatch_ship, null, false);
        // Holds the ID of the lookup being tried, so that when one returns null the exception
        // below can name that view.
        int id;
        id = R.id.ahv_protocol;
        CheckboxView ahvProtocol = ViewBindings.findChildViewById(view, id);
        if (ahvProtocol != null) {
            id = R.id.container_receipt;
            LinearLayout containerReceipt = ViewBindings.findChildViewById(view, id);
            if (containerReceipt != null) {
                id = R.id.custom_tablayout;
                QcBaseActionView customTablayout = ViewBindings.findChildViewById(view, id);
                if (customTablayout != null) {
                    id = R.id.et_driver;
                    BaseEditLayout etDriver = ViewBindings.findChildViewById(view, id);
                    if (etDriver != null) {
                        id = R.id.et_first_agent_fee;
                        AgentPercentView etFirstAgentFee = ViewBindings.findChildViewById(view, id);
                        if (etFirstAgentFee != null) {
                            id = R.id.et_first_agent_phone;
                            BaseEditLayout etFirstAgentPhone = ViewBindings.findChildViewById(view, id);
                            if (etFirstAgentPhone != null) {
                                id = R.id.et_first_agent_profitfee;
                                RightEditWithDeleteIconTabView etFirstAgentProfitfee = ViewBindings.findChildViewById(view, id);
                                if (etFirstAgentProfitfee != null) {
                                    id = R.id.et_ship;
                                    BaseEditLayout etShip = ViewBindings.findChildViewById(view, id);
                                    if (etShip != null) {
                                        id = R.id.et_ship_fee;
                                        AgentPercentView etShipFee = ViewBindings.findChildViewById(view, id);
                                        if (etShipFee != null) {
                                            id = R.id.et_ship_phone;
                                            BaseEditLayout etShipPhone = ViewBindings.findChildViewById(view, id);
                                            if (etShipPhone != null) {
                                                id = R.id.et_ship_profitfee;
                                                RightEditWithDeleteIconTabView etShipProfitfee = ViewBindings.findChildViewById(view, id);
                                                if (etShipProfitfee != null) {
                                                    id = R.id.label_fees;
                                                    TextView labelFees = ViewBindings.findChildViewById(view, id);
                                                    if (labelFees != null) {
                                                        id = R.id.labled_freight;
                                                        BaseEditLayout etFees = ViewBindings.findChildViewById(view, id);
                                                        if (etFees != null) {
                                                            id = R.id.layout_lists;
                                                            LinearLayout layoutList = ViewBindings.findChildViewById(view, id);
                                                            if (layoutList != null) {
                                                                id = R.id.recycler_dispatch_ship;
                                                                DispatchShipRecycler dispatchListRecycler = ViewBindings.findChildViewById(view, id);
                                                                if (dispatchListRecycler != null) {
                                                                    id = R.id.tv_dispatch_amount;
                                                                    TextView tvDispatchLabel = ViewBindings.findChildViewById(view, id);
                                                                    if (tvDispatchLabel != null) {
                                                                        id = R.id.tv_dispatch_count;
                                                                        TextView dispatchCount = ViewBindings.findChildViewById(view, id);
                                                                        if (dispatchCount != null) {
                                                                            id = R.id.tv_notify;
                                                                            TextView tvNotify = ViewBindings.findChildViewById(view, id);
                                                                            if (tvNotify != null) {
                                                                                // Reached only when all eighteen required views were
                                                                                // found; the root is cast to RelativeLayout, and the
                                                                                // binding exists only from here on.
                                                                                binding = new ActivityDispatchShipBinding((RelativeLayout) view, ahvProtocol, containerReceipt, customTablayout, etDriver, etFirstAgentFee, etFirstAgentPhone, etFirstAgentProfitfee, etShip, etShipFee, etShipPhone, etShipProfitfee, labelFees, etFees, layoutList, dispatchListRecycler, tvDispatchLabel, dispatchCount, tvNotify);
                                                                                // The notice text is built from two parts, both in
                                                                                // the orange notify color: the tip prefix, then the
                                                                                // dispatch text appended next.
                                                                                binding.tvNotify.setText(AppUtils.createColorText(AppUtils.getString(R.string.warm_tip_prefix), AppUtils.getColor(R.color.color_text_notify_orange)));
                                                                                binding.tvNotify.append(AppUtils.createColorText(AppUtils.getString(R.string.dispatch_ship), AppUtils.getColor(R.color.color_text_notify_orange)));
                                                                                // The ship row takes no input filter, unlike the
                                                                                // phone rows in onCreate, which use
                                                                                // PhoneInputFilter.
                                                                                binding.etShip.setup(0, AppUtils.getString(R.string.ship),
                                                                                        AppUtils.getString(R.string.hint_select_ship), 1, null);
                                                                                binding.etShip.valueView.setModeWithIcons(4, DrawableEditText.getDefaultChooseIcon(), DrawableEditText.getDefaultClearIcon());
                                                                                binding.etShip.setOnViewClickListener(new ChooseClickListener(this, 1));
                                                                                binding.etShip.setOnDeleteListener(new CallbackAdapter(this, 2));
                                                                                binding.etDriver.setup(4, AppUtils.getString(R.string.captain),
                                                                                        AppUtils.getString(R.string.hint_input_captain_phone), 1, null);
                                                                                binding.etDriver.valueView.setModeWithIcons(4, DrawableEditText.getDefaultChooseIcon(), DrawableEditText.getDefaultClearIcon());
                                                                                binding.etDriver.setOnViewClickListener(new ChooseClickListenerSecond(this, 0));
                                                                                binding.etDriver.setOnDeleteListener(new StatisticsEventRouter(this, 0));
                                                                                // The confirm button of the tab layout gets its
                                                                                // text, its rounded background and its click handler
                                                                                // in one call.
                                                                                binding.customTablayout.setConfirmAction(AppUtils.getString(R.string.confirm_dispatch_ship), R.drawable.bg_button_main_round,
                                                                                        new MultiActionClickListener(this, 3));
                                                                                binding.recyclerDispatchShip.setOnDeleteClickListener(new ViewEventRouter(this, 0));
                                                                                // Nested scrolling is turned off so the list scrolls
                                                                                // with the surrounding page rather than on its own.
                                                                                binding.recyclerDispatchShip.setNestedScrollingEnabled(false);
                                                                                return binding.rootView;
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
        // Only reached when a lookup returned null; id still holds that view's ID, and its
        // resource name is put in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Puts true under "extra" and the recycler's list under "data" (left out when that list is
     * null), sets result code 200 and closes the screen. The cast needs the list object to be
     * Serializable.
     */
    public final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("extra", true);
        if (binding.recyclerDispatchShip.getDataList() != null)
            intent.putExtra("data", (Serializable) binding.recyclerDispatchShip.getDataList());
        setResult(200, intent);
        finish();
    }

    /**
     * A null entry is ignored. Otherwise the entry is inserted at index 0 so the newest appears
     * first, and the form is cleared for the next one; if the recycler has no adapter, the entry
     * is not stored but the form is still cleared.
     */
    public final void addDispatchShip(DispatchShipParams shipParams) {
        if (shipParams == null)
            return;
        SingleSelectAdapter adapter = binding.recyclerDispatchShip.adapter;
        if (adapter != null) {
            // A missing item list is created here so that the first added entry has somewhere to
            // go.
            if (adapter.items == null)
                adapter.items = new ArrayList<>();
            adapter.items.add(0, shipParams);
            adapter.notifyDataSetChanged();
        }
        // Per-entry state is dropped so that the next entry cannot carry over the previous ship,
        // captain or agents.
        dirty = false;
        suggestCaptain = null;
        selectedShip = null;
        secondAgent = null;
        firstAgent = null;

        //清空依次装载的输入框
        binding.etShip.setValue((String) null);
        binding.etDriver.setValue((String) null);

        binding.labledFreight.setValue((String) null);
        // Only rows made visible in onCreate are reset, so in non-receipt mode the receipt widgets
        // are left untouched.
        if (binding.etShipPhone.getVisibility() == View.VISIBLE)
            binding.etShipPhone.setValue((String) null);
        if (binding.etShipFee.getVisibility() == View.VISIBLE) {
            binding.etShipFee.setupPercent(getReceiptLabel(), 4, isReceiptOnly());
            // After the label and mode are rebuilt, the share selection goes back to its first
            // option (index 0).
            binding.etShipFee.setPercentSelect(0);
        }
        if (binding.etShipProfitfee.getVisibility() == View.VISIBLE) {
            binding.etShipProfitfee.setValue((String) null);
            // The amount type is reset together with the text, so the getters and the picker's
            // selection mark do not keep the old reason.
            secondAgentAmountType = 0;
            binding.etShipProfitfee.editView.setModeWithIcons(6, DrawableEditText.getDefaultChooseIcon(), 0);
        }
        if (binding.etFirstAgentPhone.getVisibility() == View.VISIBLE)
            binding.etFirstAgentPhone.setValue((String) null);
        if (binding.etFirstAgentFee.getVisibility() == View.VISIBLE) {
            binding.etFirstAgentFee.setupPercent(AppUtils.getString(R.string.end_receipt_percent), 4, false);
            binding.etFirstAgentFee.setPercentSelect(0);
        }
        if (binding.etFirstAgentProfitfee.getVisibility() == View.VISIBLE) {
            binding.etFirstAgentProfitfee.setValue((String) null);
            firstAgentAmountType = 0;
            binding.etFirstAgentProfitfee.editView.setModeWithIcons(6, DrawableEditText.getDefaultChooseIcon(), 0);
        }

        // Both agents are null at this point, so this hides the agreement checkbox.
        updateAgentNames();

        // The list area is shown only while the adapter holds at least one entry, and hidden
        // otherwise.
        if (binding.recyclerDispatchShip.getAdapter() != null) {
            if (binding.recyclerDispatchShip.getAdapter().getItemCount() > 0)
                binding.layoutLists.setVisibility(View.VISIBLE);
            else
                binding.layoutLists.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the agent names, start/receipt agent first. For example, agents named A and B give
     * "A、B", and only B gives "B". A non-empty result rebuilds the agreement line as prefix, names
     * and a clickable agreement link, and shows it unticked; an empty result hides it.
     */
    public final void updateAgentNames() {
        StringBuilder strBuffer = new StringBuilder();
        if (secondAgent != null && !TextUtils.isEmpty(secondAgent.getName()))
            strBuffer.append(secondAgent.getName());
        if (firstAgent != null && !TextUtils.isEmpty(firstAgent.getName())) {
            if (strBuffer.length() > 0)
                strBuffer.append("、");
            strBuffer.append(firstAgent.getName());
        }
        if (strBuffer.toString().length() > 0) {
            binding.ahvProtocol.alignCheckTop();
            binding.ahvProtocol.setCheckText(AppUtils.getString(R.string.agree_entrust_agent_prefix));
            binding.ahvProtocol.textView.append(strBuffer.toString());
            binding.ahvProtocol.textView.append(AppUtils.createClickableSpan(AppUtils.getString(R.string.agent_receipt_agreement), AppConstants.mainColor, new DispatchingCallback(this, 1)));
            // The box is unticked each time the text is rebuilt, so any change of agents requires
            // agreeing again.
            binding.ahvProtocol.setCheck(false);
            binding.ahvProtocol.setVisibility(View.VISIBLE);
        } else
            binding.ahvProtocol.setVisibility(View.GONE);
    }

    /**
     * When the selected ship's skipper is the start/receipt agent, the row is filled from the
     * ship: its phone, the ship-owner-self reason in mode 1, and amount type 0. Otherwise the row
     * is cleared when checkEdit is true, or when the reason still shows the ship-owner-self text
     * left by an earlier auto-fill; a reason the user picked is kept when checkEdit is false.
     */
    public final void updateSecondAgent(boolean checkEdit) {
        boolean isSecondAgent = isSelectedShipSecondAgent();
        if (isSecondAgent) {
            String phone = selectedShip.getSkipperphone();
            if (binding.etShipPhone.getVisibility() == View.VISIBLE) {
                if (secondAgent == null)
                    secondAgent = new AgentInfo();
                secondAgent.setSkipperid(selectedShip.getSkipperid());
                binding.etShipPhone.setValue(phone);
                binding.etShipFee.setupPercent(getReceiptLabel(), 4, true);
                // This exact text is what the else branch compares against to recognize an
                // auto-filled row.
                binding.etShipProfitfee.setValue(AppUtils.getString(R.string.ship_owner_self));
                binding.etShipProfitfee.editView.setModeWithIcons(1, DrawableEditText.getDefaultChooseIcon(), 0);
                secondAgentAmountType = 0;
            }
        } else {
            // False whenever the phone row is hidden, so in that case only checkEdit can clear
            // secondAgent.
            boolean result = binding.etShipPhone.getVisibility() == View.VISIBLE
                    && AppUtils.getString(R.string.ship_owner_self).equals(binding.etShipProfitfee.getEditText());
            if (checkEdit || result) {
                secondAgent = null;
                if (binding.etShipPhone.getVisibility() == View.VISIBLE) {
                    binding.etShipPhone.setValue((String) null);
                    binding.etShipFee.setupPercent(getReceiptLabel(), 4, isReceiptOnly());
                    secondAgentAmountType = 0;
                    binding.etShipProfitfee.editView.setModeWithIcons(6, DrawableEditText.getDefaultChooseIcon(), 0);
                    binding.etShipProfitfee.setValue((String) null);
                }
            }
        }
    }

    /**
     * Mirror of updateSecondAgent for the end-receipt rows, using firstAgent, firstAgentAmountType
     * and the end receipt percent label; the share row is rebuilt with true when filled from the
     * ship and false when cleared.
     */
    public final void updateFirstAgent(boolean checkEdit) {
        boolean isFirstAgent = isSelectedShipFirstAgent();
        if (isFirstAgent) {
            String phone = selectedShip.getSkipperphone();
            if (binding.etFirstAgentPhone.getVisibility() == View.VISIBLE) {
                if (firstAgent == null)
                    firstAgent = new AgentInfo();
                firstAgent.setSkipperid(selectedShip.getSkipperid());
                binding.etFirstAgentPhone.setValue(phone);
                binding.etFirstAgentFee.setupPercent(AppUtils.getString(R.string.end_receipt_percent), 4, true);
                binding.etFirstAgentProfitfee.setValue(AppUtils.getString(R.string.ship_owner_self));
                binding.etFirstAgentProfitfee.editView.setModeWithIcons(1, DrawableEditText.getDefaultChooseIcon(), 0);
                firstAgentAmountType = 0;
            }
        } else {
            boolean result = binding.etFirstAgentPhone.getVisibility() == View.VISIBLE
                    && AppUtils.getString(R.string.ship_owner_self).equals(binding.etFirstAgentProfitfee.getEditText());
            if (checkEdit || result) {
                firstAgent = null;
                if (binding.etFirstAgentPhone.getVisibility() == View.VISIBLE) {
                    binding.etFirstAgentPhone.setValue((String) null);
                    binding.etFirstAgentFee.setupPercent(AppUtils.getString(R.string.end_receipt_percent), 4, false);
                    firstAgentAmountType = 0;
                    binding.etFirstAgentProfitfee.editView.setModeWithIcons(6, DrawableEditText.getDefaultChooseIcon(), 0);
                    binding.etFirstAgentProfitfee.setValue((String) null);
                }
            }
        }
    }

    public final boolean isSelectedShipFirstAgent() {
        return isFirstAgentShip(selectedShip);
    }

    /**
     * False for a null ship, a null first agent or an empty skipperid; otherwise this is plain
     * string equality of the two skipperids.
     */
    public final boolean isFirstAgentShip(ShipList ship) {
        return (ship != null && firstAgent != null && !TextUtils.isEmpty(ship.getSkipperid())
                && ship.getSkipperid().equals(firstAgent.getSkipperid()));
    }

    public final boolean isSelectedShipSecondAgent() {
        return isSecondAgentShip(selectedShip);
    }

    /**
     * Same test as isFirstAgentShip, made against secondAgent.
     */
    public final boolean isSecondAgentShip(ShipList ship) {
        return (ship != null && secondAgent != null && !TextUtils.isEmpty(ship.getSkipperid())
                && ship.getSkipperid().equals(secondAgent.getSkipperid()));
    }

    /**
     * True when receipts are allowed but multi-receipt is not, which is when the first-agent rows
     * are not set up.
     */
    public final boolean isReceiptOnly() {
        return SourceOrderParams.canreceipt(receiptType) && !SourceOrderParams.canMorereceipt(tabPosition);
    }

    /**
     * Multi-receipt mode labels the start row as the start receipt ratio; otherwise it uses the
     * agent receipt percent label.
     */
    public final String getReceiptLabel() {
        return SourceOrderParams.canMorereceipt(tabPosition) ? AppUtils.getString(R.string.start_receipt_ratio) : AppUtils.getString(R.string.agent_receipt_percent);
    }

    /**
     * A null company is ignored and the previous values stay.
     */
    public final void saveCompanyInfo(Crgovos company) {
        if (company == null)
            return;
        buyName = company.getBuyname();
        creditCode = company.getCreditcode();
        contactPhone = company.getPhone();
    }

    /**
     * Does nothing when there are no values or when a picker is already showing. The type is
     * passed through to ValuePickerDialog, where 0 writes to the start/receipt reason row and any
     * other value to the end-receipt row. The activity is passed both as the owner and as the
     * context.
     */
    public final void showValuePicker(int type) {
        if (pickerValues != null && !pickerValues.isEmpty()) {
            if (pickerDialog != null && pickerDialog.isShowing())
                return;
            ValuePickerDialog valueDialog = new ValuePickerDialog(this, this, type);
            valueDialog.setDataList(pickerValues);
            // Replaces the reference to any earlier, already closed picker with the new
            // bottom-styled dialog.
            pickerDialog = DialogFactory.createDialog(this, valueDialog, R.style.dialog_bottom_list);
            pickerDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // The picker is dismissed directly, while the alert dismissal is wrapped so that an
        // exception is only printed and super.onDestroy still runs.
        if (pickerDialog != null)
            pickerDialog.dismiss();
        try {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

}
