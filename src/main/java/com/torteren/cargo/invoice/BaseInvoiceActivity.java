/*
 * Builds and drives an invoice application form for a set of orders, in either an electronic or a
 * paper mode picked from the intent's invoice line. onCreate reads the intent parameters and
 * createContentView builds the view binding; setupFields needs both, since it reads intentParams
 * and configures the binding's widgets for the chosen mode. Picker selections and the chosen bank
 * live in shared fields that setupFields preselects, validateInput checks, saveAddressInfo stores
 * per user in preference storage and submitInvoice sends to the apply endpoint. startApply passes
 * the same state to a preview screen, and onDestroy closes any dialogs still open.
 */
package com.torteren.cargo.invoice;

import json.JsonUtil;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.ApiConfig;
import app.account.InvoiceAddresseeMapToken;
import app.account.InvoiceAddresseeMapType;
import app.account.InvoiceAddresseeMapTypeAlt;
import app.account.OkCheckCallback;
import app.account.UserSessionManager;
import app.account.WaybillRepository;
import app.action.ViewActionClickListener;
import app.api.CargoApi;
import app.callbacks.MultiActionListener;
import app.callbacks.MultiCallbackListener2;
import app.filter.IntegerLengthFilter;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.invoice.InvoiceSelectListener;
import app.sourceorder.ActivityEventAdapter;
import app.sourceorder.FieldActionListener;
import app.sourceorder.TimeAndClearEventRouter;
import app.sourceorder.ViewEventRouter;
import app.support.MmkvPreferences;
import app.ui.widget.TextItemView;
import app.util.AppUtils;
import app.util.DialogFactory;
import app.widget.TextListView;
import cargo.navigation.IntentNavigator;
import http.ApiResponse;
import binding.InvoiceBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qccore.bean.EnumsValues;
import com.torteren.qccore.bean.invoice.InvoiceAddresseeInfo;
import com.torteren.qccore.bean.invoice.InvoiceIntentParams;
import com.torteren.qccore.bean.user.BankInfo;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.listener.OnItemClickListener;
import com.torteren.qcui.view.BaseSelectLayout;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.RemarkView;
import com.torteren.qcui.view.check.CheckboxView;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import com.torteren.cargo.R;

public abstract class BaseInvoiceActivity extends ShipperBaseActivity {
    public static final int ZERO_VALUE = 0;
    /**
     * Null until createContentView succeeds; nearly every other method dereferences it, so none of
     * them may run before the content view is created.
     */
    public InvoiceBinding binding;
    /**
     * Read from the "data" extra in onCreate; its invoice line decides isElectronic, is sent as
     * "invoicetype", and its invoice id goes to the preview.
     */
    public InvoiceIntentParams intentParams;
    /**
     * Passed to the preview by startApply; submitInvoice does not read it and takes its order ids
     * as a parameter instead.
     */
    public List<String> orderIds;
    /**
     * Filled by the enum fetch in setupFields and used to look up both the load and the unload
     * address types.
     */
    public List<Values> addressTypeList;
    /**
     * Filled by the same enum fetch; holds the options for showing the bank account and for
     * showing the address and phone.
     */
    public List<Values> noteShowTypeList;
    /**
     * Set from the intent's invoice line, not from the checkboxes; it picks the validation rules,
     * the storage key and the request fields.
     */
    public boolean isElectronic;
    /**
     * The one bottom picker that may be open; showSelectDialog dismisses it before replacing it,
     * and onDestroy closes it.
     */
    public Dialog selectDialog;
    /**
     * Each of these four selections stays null until a picker or the saved-state preselection sets
     * it; validation, saving and submission all treat null as "nothing chosen".
     */
    public Values addressType;
    public Values unloadAddressType;
    public Values showBankAccountType;
    public Values showAddressTelType;
    /**
     * Only assigned when the current company has at least one invoice bank; otherwise the bank
     * picker is hidden.
     */
    public List<BankInfo> bankList;
    /**
     * Null when no bank is chosen; bank and account number are then left out of the request and
     * passed as null to the preview.
     */
    public BankInfo selectedBank;
    public Dialog extraDialog;
    /**
     * 0 for address types and -1 for the show types are the same "nothing chosen" values that
     * saveAddressInfo writes and validateInput rejects.
     */
    public int defaultAddressType = 0;
    public int defaultUnloadAddressType = 0;
    public int defaultShowBankAccountType = -1;
    public int defaultShowAddressTelType = -1;

    @Override
    public View createContentView() {
        // Inflated with no parent and without attaching, so the root is returned as the activity
        // content instead of being added here.
        View inflate = getLayoutInflater().inflate(R.layout.activity_base_invoice, null, false);
        // Each step stores the ID it is about to look up in i before the lookup, so when a lookup
        // fails i still holds that ID and the exception below names the first view missing in this
        // order.
        int i = R.id.checkbox_view_2;
        CheckboxView checkboxView = (CheckboxView) ViewBindings.findChildViewById(inflate, R.id.checkbox_view_2);
        if (checkboxView != null) {
            i = R.id.checkbox_view2;
            CheckboxView checkboxView2 = (CheckboxView) ViewBindings.findChildViewById(inflate, R.id.checkbox_view2);
            if (checkboxView2 != null) {
                i = R.id.right_edit_with_delete_icon_tab_view;
                RightEditWithDeleteIconTabView rightEditWithDeleteIconTabView = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(inflate, R.id.right_edit_with_delete_icon_tab_view);
                if (rightEditWithDeleteIconTabView != null) {
                    i = R.id.right_edit_with_delete_icon_tab_view2;
                    RightEditWithDeleteIconTabView rightEditWithDeleteIconTabView2 = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(inflate, R.id.right_edit_with_delete_icon_tab_view2);
                    if (rightEditWithDeleteIconTabView2 != null) {
                        i = R.id.right_edit_with_delete_icon_tab_view3;
                        RightEditWithDeleteIconTabView rightEditWithDeleteIconTabView3 = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(inflate, R.id.right_edit_with_delete_icon_tab_view3);
                        if (rightEditWithDeleteIconTabView3 != null) {
                            i = R.id.text_view4;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.text_view4);
                            if (linearLayout != null) {
                                i = R.id.linear_layout2;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.linear_layout2);
                                if (linearLayout2 != null) {
                                    i = R.id.qc_base_action_view;
                                    QcBaseActionView qcBaseActionView = (QcBaseActionView) ViewBindings.findChildViewById(inflate, R.id.qc_base_action_view);
                                    if (qcBaseActionView != null) {
                                        i = R.id.base_select_layout_2;
                                        BaseSelectLayout baseSelectLayout = (BaseSelectLayout) ViewBindings.findChildViewById(inflate, R.id.base_select_layout_2);
                                        if (baseSelectLayout != null) {
                                            i = R.id.base_select_layout2;
                                            BaseSelectLayout baseSelectLayout2 = (BaseSelectLayout) ViewBindings.findChildViewById(inflate, R.id.base_select_layout2);
                                            if (baseSelectLayout2 != null) {
                                                i = R.id.base_select_layout3;
                                                BaseSelectLayout baseSelectLayout3 = (BaseSelectLayout) ViewBindings.findChildViewById(inflate, R.id.base_select_layout3);
                                                if (baseSelectLayout3 != null) {
                                                    i = R.id.relative_layout;
                                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.relative_layout);
                                                    if (relativeLayout != null) {
                                                        i = R.id.base_select_layout4;
                                                        BaseSelectLayout baseSelectLayout4 = (BaseSelectLayout) ViewBindings.findChildViewById(inflate, R.id.base_select_layout4);
                                                        if (baseSelectLayout4 != null) {
                                                            i = R.id.base_select_layout5;
                                                            BaseSelectLayout baseSelectLayout5 = (BaseSelectLayout) ViewBindings.findChildViewById(inflate, R.id.base_select_layout5);
                                                            if (baseSelectLayout5 != null) {
                                                                i = R.id.remark_view;
                                                                RemarkView remarkView = (RemarkView) ViewBindings.findChildViewById(inflate, R.id.remark_view);
                                                                if (remarkView != null) {
                                                                    i = R.id.text_view_2;
                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_view_2);
                                                                    if (textView != null) {
                                                                        i = R.id.base_select_layout6;
                                                                        BaseSelectLayout baseSelectLayout6 = (BaseSelectLayout) ViewBindings.findChildViewById(inflate, R.id.base_select_layout6);
                                                                        if (baseSelectLayout6 != null) {
                                                                            i = R.id.base_select_layout7;
                                                                            BaseSelectLayout baseSelectLayout7 = (BaseSelectLayout) ViewBindings.findChildViewById(inflate, R.id.base_select_layout7);
                                                                            if (baseSelectLayout7 != null) {
                                                                                i = R.id.base_select_layout8;
                                                                                BaseSelectLayout baseSelectLayout8 = (BaseSelectLayout) ViewBindings.findChildViewById(inflate, R.id.base_select_layout8);
                                                                                if (baseSelectLayout8 != null) {
                                                                                    i = R.id.base_select_layout9;
                                                                                    BaseSelectLayout baseSelectLayout9 = (BaseSelectLayout) ViewBindings.findChildViewById(inflate, R.id.base_select_layout9);
                                                                                    if (baseSelectLayout9 != null) {
                                                                                        i = R.id.base_select_layout10;
                                                                                        BaseSelectLayout baseSelectLayout10 = (BaseSelectLayout) ViewBindings.findChildViewById(inflate, R.id.base_select_layout10);
                                                                                        if (baseSelectLayout10 != null) {
                                                                                            i = R.id.text_view2;
                                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_view2);
                                                                                            if (textView2 != null) {
                                                                                                i = R.id.text_view3;
                                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_view3);
                                                                                                if (textView3 != null) {
                                                                                                    i = R.id.text_view4_2;
                                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_view4_2);
                                                                                                    if (textView4 != null) {
                                                                                                        i = R.id.text_view5;
                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_view5);
                                                                                                        if (textView5 != null) {
                                                                                                            i = R.id.text_view6;
                                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_view6);
                                                                                                            if (textView6 != null) {
                                                                                                                i = R.id.text_view7;
                                                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_view7);
                                                                                                                if (textView7 != null) {
                                                                                                                    i = R.id.text_view8;
                                                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_view8);
                                                                                                                    if (textView8 != null) {
                                                                                                                        i = R.id.text_view9;
                                                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_view9);
                                                                                                                        if (textView9 != null) {
                                                                                                                            i = R.id.text_view10;
                                                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_view10);
                                                                                                                            if (textView10 != null) {
                                                                                                                                i = R.id.right_edit_with_delete_icon_tab_view4;
                                                                                                                                RightEditWithDeleteIconTabView rightEditWithDeleteIconTabView4 = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(inflate, R.id.right_edit_with_delete_icon_tab_view4);
                                                                                                                                if (rightEditWithDeleteIconTabView4 != null) {
                                                                                                                                    // The found views are passed in this fixed order,
                                                                                                                                    // which has to match the InvoiceBinding
                                                                                                                                    // constructor's parameter order or fields would
                                                                                                                                    // point at the wrong widgets.
                                                                                                                                    binding = new InvoiceBinding((RelativeLayout) inflate, checkboxView, checkboxView2, rightEditWithDeleteIconTabView, rightEditWithDeleteIconTabView2, rightEditWithDeleteIconTabView3, linearLayout, linearLayout2, qcBaseActionView, baseSelectLayout, baseSelectLayout2, baseSelectLayout3, relativeLayout, baseSelectLayout4, baseSelectLayout5, remarkView, textView, baseSelectLayout6, baseSelectLayout7, baseSelectLayout8, baseSelectLayout9, baseSelectLayout10, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, rightEditWithDeleteIconTabView4);
                                                                                                                                    return (RelativeLayout) inflate;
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; the resource name gives a
        // readable ID for the error message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and returns
     * false; true means every rule for the current mode and the bank choice passed.
     */
    public boolean validateInput() {
        // At least one of the two invoice-type checkboxes must be checked, whichever mode the
        // intent selected.
        if (!binding.checkElectronic.isChecked() && !binding.checkPaper.isChecked()) {
            showToast(AppUtils.getString2(R.string.toast_select_invoice_type));
            return false;
        }
        // The branch follows isElectronic from the intent, so the checkbox state alone does not
        // change which fields are required.
        if (isElectronic) {
            // Address types must be strictly positive, so the stored default 0 counts as unchosen.
            if (addressType == null || addressType.getValue() <= 0) {
                showToast(AppUtils.getString2(R.string.hint_select_load_address_type));
                return false;
            }
            if (unloadAddressType == null || unloadAddressType.getValue() <= 0) {
                showToast(AppUtils.getString2(R.string.hint_select_unload_address_type));
                return false;
            }
            // The show types accept 0 and reject only negatives, so a value of 0 passes while the
            // default -1 fails.
            if (showBankAccountType == null || showBankAccountType.getValue() < 0) {
                showToast(AppUtils.getString2(R.string.hint_select_show_bank_account));
                return false;
            }
            if (showAddressTelType == null || showAddressTelType.getValue() < 0) {
                showToast(AppUtils.getString2(R.string.hint_select_show_address_phone));
                return false;
            }
            String str = "^[a-zA-Z0-9]+([._&-]{0,10}[a-zA-Z0-9]+)*@[a-zA-Z0-9]+(\\-[a-zA-Z0-9]+)*(\\.[a-zA-Z]{2,3})$";
            // The email is optional: a blank field skips the pattern check entirely.
            if (!AppUtils.isBlank(binding.consigneeEmailView.getEditText())) {
                String content = binding.consigneeEmailView.getEditText();
                if (AppUtils.isBlank(content) || !Pattern.compile(str).matcher(content).matches()) {
                    showToast(AppUtils.getString2(R.string.toast_invalid_email));
                    return false;
                }
            }
        } else {
            // Paper mode needs name, phone, address and a remark of the user's own.
            if (AppUtils.isBlank(binding.consigneeNameView.getEditText())) {
                showToast(AppUtils.getString2(R.string.hint_input_consignee_name));
                return false;
            }
            if (AppUtils.isBlank(binding.consigneePhoneView.getEditText())) {
                showToast(AppUtils.getString2(R.string.hint_input_consignee_phone));
                return false;
            }
            // Length is counted in characters, so "1380013800" (ten) is rejected and any eleven
            // characters pass this check.
            if (binding.consigneePhoneView.getEditText().length() < 11) {
                showToast(AppUtils.getString2(R.string.toast_invalid_phone));
                return false;
            }
            if (AppUtils.isBlank(binding.consigneeAddressView.getEditText())) {
                showToast(AppUtils.getString2(R.string.hint_input_consignee_address));
                return false;
            }
            // The remark field starts out holding the preset text (set in setupFields), so besides
            // being non-blank it must also differ from that preset.
            if (AppUtils.isBlank(binding.remarkView.getRemarkText())) {
                showToast(AppUtils.getString2(R.string.hint_input_invoice_remark));
                return false;
            }
            if (AppUtils.getString2(R.string.preset_invoice_remark).equals(binding.remarkView.getRemarkText())) {
                showToast(AppUtils.getString2(R.string.hint_input_invoice_remark));
                return false;
            }
            // The remark must differ from the preset text, ignoring line breaks and spaces
            if (binding.remarkView.getRemarkText().replaceAll("\n", "").replace(" ", "")
                    .equals(AppUtils.getString2(R.string.preset_invoice_remark).replace("\n", "")
                            .replace(" ", ""))) {
                showToast(AppUtils.getString2(R.string.hint_input_invoice_remark));
                return false;
            }
        }
        // A bank is required only when its picker is visible, which setupFields arranges only when
        // the company has invoice banks.
        if (selectedBank == null && binding.bankSelect.getVisibility() == View.VISIBLE) {
            showToast(AppUtils.getString2(R.string.toast_select_bank));
            return false;
        }
        return true;
    }

    /**
     * Closes extraDialog if it is showing; any exception from the check or the dismiss is rethrown
     * wrapped in a RuntimeException.
     */
    public final void dismissLoadingDialog3() {
        try {
            if (extraDialog != null && extraDialog.isShowing()) {
                extraDialog.dismiss();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Does nothing when no picker exists or it is already closed, so it can be called repeatedly.
     */
    public final void dismissPickerDialog() {
        if (selectDialog != null && selectDialog.isShowing()) {
            selectDialog.dismiss();
        }
    }

    /**
     * Returns the value of the list's first entry, or 0 for a null or empty list.
     */
    public final int getFirstValue(List<Values> list) {
        return (list == null || list.isEmpty()) ? 0 : list.get(0).getValue();
    }

    /**
     * 1 when the electronic checkbox is checked, otherwise 0, whether or not the paper box is
     * checked.
     */
    public int getApplyType() {
        return binding.checkElectronic.isChecked() ? 1 : binding.checkPaper.isChecked() ? 0 : 0;
    }

    /**
     * Opens the preview with the order ids, apply type, invoice id, remark and bank details; the
     * four ints are passed through unchanged in the same order.
     */
    public final void startApply(int i, int i2, int i3, int i4) {
        IntentNavigator companion = IntentNavigator.getInstance();
        List<String> list = orderIds;
        int applyType = getApplyType();
        String invoiceid = intentParams.getInvoiceid();
        String remarkText = binding.remarkView.getRemarkText();
        // Bank and account are both null when no bank is chosen.
        String bank = selectedBank != null ? selectedBank.getBank() : null;
        BankInfo bankInfo = selectedBank;
        String bankaccount = bankInfo != null ? bankInfo.getBankaccount() : null;
        companion.startInvoicePreview(this, list, applyType, invoiceid, remarkText,
                i, i2, i3, i4, bank, bankaccount);
    }

    /**
     * Shows or hides the electronic-only fields as one group, labels included.
     */
    public final void setAddressFieldsVisibility(int visibility) {
        binding.addressTypeLabel.setVisibility(visibility);
        binding.addressTypeSelect.setVisibility(visibility);
        binding.unloadAddressTypeLabel.setVisibility(visibility);
        binding.unloadAddressTypeSelect.setVisibility(visibility);
        binding.bankAccountTypeLabel.setVisibility(visibility);
        binding.bankAccountTypeSelect.setVisibility(visibility);
        binding.showAddressTelLabel.setVisibility(visibility);
        binding.showAddressTelSelect.setVisibility(visibility);
        binding.emailLabel.setVisibility(visibility);
        binding.consigneeEmailView.setVisibility(visibility);
    }

    /**
     * Shows or hides the paper-only consignee fields and their labels as one group.
     */
    public final void setConsigneeFieldsVisibility(int visibility) {
        binding.consigneeNameLabel.setVisibility(visibility);
        binding.consigneeNameView.setVisibility(visibility);
        binding.consigneePhoneLabel.setVisibility(visibility);
        binding.consigneePhoneView.setVisibility(visibility);
        binding.consigneeAddressLabel.setVisibility(visibility);
        binding.consigneeAddressView.setVisibility(visibility);
    }

    /**
     * Reads the stored JSON map, replaces the current user's entry and writes the whole map back,
     * so entries of other users under the same key survive.
     */
    public void saveAddressInfo() {
        // The entered info is stored per user as a JSON map keyed by the user key
        if (isElectronic) {
            // Unchosen selections are stored as 0 for address types and -1 for show types,
            // matching the defaults setupFields uses when it reads them back.
            int addressTypeValue = addressType != null ? addressType.getValue() : 0;
            int unloadAddressTypeValue = unloadAddressType != null ? unloadAddressType.getValue() : 0;
            int showBankAccountTypeValue = showBankAccountType != null ? showBankAccountType.getValue() : -1;
            int showAddressTelTypeValue = showAddressTelType != null ? showAddressTelType.getValue() : -1;
            String email = binding.consigneeEmailView.getEditText();
            UserSessionManager sessionManager = UserSessionManager.getInstance();
            Map map = new ArrayMap<>();
            MmkvPreferences preferences = UserSessionManager.preferences;
            // Electronic details live under their own key, apart from the paper consignee details
            // below.
            String json = preferences.storage.getString(preferences.buildKey("KEY_TAKE_ELECTRON_INFO", "string"), null);
            if (!TextUtils.isEmpty(json)) {
                // The stored string is parsed as a map from user key to addressee info.
                map = (Map) JsonUtil.fromJson(json, new InvoiceAddresseeMapTypeAlt(sessionManager).type);
            }
            // A value that parses to null is treated like no stored value, so the put below always
            // has a map.
            if (map == null) {
                map = new ArrayMap<>();
            }
            InvoiceAddresseeInfo info = new InvoiceAddresseeInfo();
            info.setAddresstype(addressTypeValue);
            info.setUnloadaddresstype(unloadAddressTypeValue);
            info.setConsigneeemail(email);
            info.setShowbankaccounttype(showBankAccountTypeValue);
            info.setShowaddressteltype(showAddressTelTypeValue);
            // A later save for the same user key overwrites the earlier entry; the email is stored
            // as typed, including blank.
            map.put(sessionManager.getUserKey(), info);
            String value = JsonUtil.toJson(map);
            preferences.storage.putString(preferences.buildKey("KEY_TAKE_ELECTRON_INFO", "string"), value);
        } else {
            String name = binding.consigneeNameView.getEditText();
            String phone = binding.consigneePhoneView.getEditText();
            String address = binding.consigneeAddressView.getEditText();
            UserSessionManager sessionManager = UserSessionManager.getInstance();
            Map map = new ArrayMap<>();
            MmkvPreferences preferences = UserSessionManager.preferences;
            // Paper details use the "INVOICE_ADDRESSEE" key, which setupFields also reads to
            // prefill the consignee fields.
            String json = preferences.storage.getString(preferences.buildKey("INVOICE_ADDRESSEE", "string"), null);
            if (!TextUtils.isEmpty(json)) {
                map = (Map) JsonUtil.fromJson(json, new InvoiceAddresseeMapToken(sessionManager).type);
            }
            if (map == null) {
                map = new ArrayMap<>();
            }
            InvoiceAddresseeInfo info = new InvoiceAddresseeInfo();
            info.setConsigneename(name);
            info.setConsigneephone(phone);
            info.setConsigneeaddress(address);
            map.put(sessionManager.getUserKey(), info);
            String value = JsonUtil.toJson(map);
            preferences.storage.putString(preferences.buildKey("INVOICE_ADDRESSEE", "string"), value);
        }
    }

    /**
     * The eight strings form four title and amount pairs for the four summary rows; an empty
     * amount is shown as 0. It also configures the type checkboxes, the remark box, the
     * mode-specific fields and the bank picker.
     */
    public void setupFields(String str, String str2, String str3, String str4, String str5, String str6, String str7,
            String str8) {
        // The amount is formatted into the given string resource; for example an empty str2
        // formats 0 instead of an empty string.
        binding.nameSelect.setupTitled(4, str, AppUtils.getColor2(R.color.color_text_title_dark),
                null, String.format(AppUtils.getString2(R.string.format_yuan_2), TextUtils.isEmpty(str2) ? 0 : str2),
                null, AppUtils.getDimensionPx(R.dimen.dp_06), AppUtils.getDimensionPx(R.dimen.dp_13),
                AppUtils.getDimensionPx(R.dimen.dp_15), 0, 1);
        binding.phoneSelect.setupTitled(4, str3, AppUtils.getColor2(R.color.color_text_title_dark),
                null, String.format(AppUtils.getString2(R.string.format_yuan_2), TextUtils.isEmpty(str4) ? 0 : str4),
                null, AppUtils.getDimensionPx(R.dimen.dp_06), AppUtils.getDimensionPx(R.dimen.dp_13),
                AppUtils.getDimensionPx(R.dimen.dp_15), 0, 1);
        // This row formats its amount with the ton format resource, unlike the other three rows.
        binding.addressSelect.setupTitled(4, str5, AppUtils.getColor2(R.color.color_text_title_dark),
                null, String.format(AppUtils.getString2(R.string.format_ton), TextUtils.isEmpty(str6) ? 0 : str6),
                null, AppUtils.getDimensionPx(R.dimen.dp_06), AppUtils.getDimensionPx(R.dimen.dp_13),
                AppUtils.getDimensionPx(R.dimen.dp_15), 0, 1);
        binding.emailSelect.setupTitled(4, str7, AppUtils.getColor2(R.color.color_text_title_dark),
                null, String.format(AppUtils.getString2(R.string.format_yuan_2), TextUtils.isEmpty(str8) ? 0 : str8),
                null, AppUtils.getDimensionPx(R.dimen.dp_06), AppUtils.getDimensionPx(R.dimen.dp_13),
                AppUtils.getDimensionPx(R.dimen.dp_15), 0, 1);
        // Both checkboxes cannot be cleared by tapping again, and each has its own change
        // listener.
        binding.checkElectronic.centerVertically();
        binding.checkElectronic.setCheckText(AppUtils.getString2(R.string.electronic_invoice));
        binding.checkElectronic.setCheckDrawable(AppUtils.getDrawable2(R.drawable.selector_check_circle));
        binding.checkElectronic.setSelectClearAble(false);
        binding.checkElectronic.setOnCheckChangeListener(new InvoiceSelectListener(this));
        binding.checkPaper.centerVertically();
        binding.checkPaper.setCheckText(AppUtils.getString2(R.string.paper_invoice));
        binding.checkPaper.setCheckDrawable(AppUtils.getDrawable2(R.drawable.selector_check_circle));
        binding.checkPaper.setSelectClearAble(false);
        binding.checkPaper.setOnCheckChangeListener(new FieldActionListener(this, 2));
        // Paper starts checked regardless of the mode; isElectronic is set from the intent right
        // after.
        binding.checkPaper.setCheck(true);
        isElectronic = intentParams.getInvoiceline() == 1;
        RemarkView remarkView = binding.remarkView;
        int paddingLeft = AppUtils.getDimensionPx(R.dimen.dp_15);
        int paddingTop = AppUtils.getDimensionPx(R.dimen.dp_17);
        int paddingRight = AppUtils.getDimensionPx(R.dimen.dp_15);
        int paddingBottom = AppUtils.getDimensionPx(R.dimen.dp_17);
        // The same horizontal padding is applied to the counter's right edge so it lines up with
        // the text.
        remarkView.editText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        remarkView.countView.setPadding(0, 0, paddingRight, 0);
        int textColor = AppUtils.getColor2(R.color.color_text_primary);
        int hintColor = AppUtils.getColor2(R.color.color_text_title_dark);
        remarkView.editText.setTextColor(textColor);
        remarkView.countView.setTextColor(textColor);
        remarkView.editText.setHintTextColor(hintColor);
        binding.remarkView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_16)));
        // The hint marks the remark as optional in electronic mode; paper mode shows the "input
        // remark" hint instead.
        binding.remarkView.setHintMarkText(isElectronic ? AppUtils.getString2(R.string.hint_input_remark_optional) : AppUtils.getString2(R.string.hint_input_invoice_remark));
        binding.remarkView.setMarkViewBackgroundColor(0);
        // The remark is capped at 630 characters.
        binding.remarkView.setMaxInputLength(630);
        // Electronic mode: four pickers, an email field, and an enum fetch that fills the picker
        // lists.
        if (isElectronic) {
            binding.addressTypeSelect.setupSimple(0, AppUtils.getString2(R.string.label_load_address_type),
                    AppUtils.getString2(R.string.hint_select_load_address_type), null, null);
            // All four pickers use the same select type and each gets its own right-drawable
            // listener.
            binding.addressTypeSelect.setSelectType(6);
            binding.addressTypeSelect.setOnDrawableRightListener(new MultiActionListener(this, 2));
            binding.unloadAddressTypeSelect.setupSimple(0,
                    AppUtils.getString2(R.string.label_unload_address_type),
                    AppUtils.getString2(R.string.hint_select_unload_address_type), null, null);
            binding.unloadAddressTypeSelect.setSelectType(6);
            binding.unloadAddressTypeSelect.setOnDrawableRightListener(
                    new MultiCallbackListener2(this, 3));
            binding.bankAccountTypeSelect.setupSimple(0,
                    AppUtils.getString2(R.string.label_show_bank_account),
                    AppUtils.getString2(R.string.hint_select_show_bank_account), null, null);
            binding.bankAccountTypeSelect.setSelectType(6);
            binding.bankAccountTypeSelect.setOnDrawableRightListener(new ActivityEventAdapter(this));
            binding.showAddressTelSelect.setupSimple(0,
                    AppUtils.getString2(R.string.label_show_address_phone),
                    AppUtils.getString2(R.string.hint_select_show_address_phone), null, null);
            binding.showAddressTelSelect.setSelectType(6);
            binding.showAddressTelSelect.setOnDrawableRightListener(new TimeAndClearEventRouter(this, 3));
            // Previously saved electronic details prefill the email and provide the values used to
            // preselect the pickers.
            InvoiceAddresseeInfo electronInvoiceInfo = CargoApi.getInstance().getElectronInvoiceInfo();
            binding.consigneeEmailView.setLargeContent(4,
                    AppUtils.getString2(R.string.label_receive_email),
                    electronInvoiceInfo != null ? electronInvoiceInfo.getConsigneeemail() : null,
                    AppUtils.getString2(R.string.hint_input_receive_email));
            binding.consigneeEmailView.setEditInputType(208);
            // Captured by the callback below; with no saved info they default to 0 and -1, which
            // fail the preselection tests, so nothing is preselected.
            int addressTypeValue = electronInvoiceInfo != null ? electronInvoiceInfo.getAddresstype() : 0;
            int unloadAddressTypeValue = electronInvoiceInfo != null ? electronInvoiceInfo.getUnloadaddresstype() : 0;
            int showBankAccountTypeValue = electronInvoiceInfo != null ? electronInvoiceInfo.getShowbankaccounttype() : -1;
            int showAddressTelTypeValue = electronInvoiceInfo != null ? electronInvoiceInfo.getShowaddressteltype() : -1;
            // The loading dialog stays up until either callback of the enum fetch dismisses it.
            showLoadingDialog(false, false);
            // Both enum lists are requested in one call as a comma-separated list of names.
            CargoApi.getInstance().getEnumValues("shipinvoiceaddresstype,invoicenoteshowtype",
                    new OnDataFetchListener() {

                        @Override
                        public void onDataFetchError(ApiResponse response, int code, String msg) {
                            // On error the lists keep their previous values, which are null on the
                            // first load, and the message is toasted.
                            BaseInvoiceActivity.this.dismissLoadingDialog();
                            BaseInvoiceActivity.this.showToast(msg);
                        }

                        @Override
                        public void onDataFetchSuccess(Object obj) {
                            EnumsValues enumsValues = (EnumsValues) obj;
                            BaseInvoiceActivity.this.dismissLoadingDialog();
                            if (enumsValues != null) {
                                // Both lists are replaced by the response, even with null values.
                                addressTypeList = enumsValues.getShipinvoiceaddresstype();
                                noteShowTypeList = enumsValues.getInvoicenoteshowtype();
                                // Preselect the types that were saved last time
                                if (addressTypeValue > 0 && addressTypeList != null && !addressTypeList.isEmpty()) {
                                    // Linear search by value; the first matching entry wins and
                                    // its name is shown in the picker.
                                    for (int index = 0; index < addressTypeList.size(); index++) {
                                        Values item = addressTypeList.get(index);
                                        if (item != null && item.getValue() == addressTypeValue) {
                                            addressType = item;
                                            binding.addressTypeSelect.setValue(item.getName());
                                            break;
                                        }
                                    }
                                }
                                // The unload type is looked up in the same address type list as
                                // the load type.
                                if (unloadAddressTypeValue > 0 && addressTypeList != null && !addressTypeList.isEmpty()) {
                                    for (int index = 0; index < addressTypeList.size(); index++) {
                                        Values item = addressTypeList.get(index);
                                        if (item != null && item.getValue() == unloadAddressTypeValue) {
                                            unloadAddressType = item;
                                            binding.unloadAddressTypeSelect.setValue(item.getName());
                                            break;
                                        }
                                    }
                                }
                                // The show types allow 0, so the test is >= 0 instead of > 0.
                                if (showBankAccountTypeValue >= 0 && noteShowTypeList != null && !noteShowTypeList.isEmpty()) {
                                    for (int index = 0; index < noteShowTypeList.size(); index++) {
                                        Values item = noteShowTypeList.get(index);
                                        if (item != null && item.getValue() == showBankAccountTypeValue) {
                                            showBankAccountType = item;
                                            binding.bankAccountTypeSelect.setValue(item.getName());
                                            break;
                                        }
                                    }
                                }
                                if (showAddressTelTypeValue >= 0 && noteShowTypeList != null && !noteShowTypeList.isEmpty()) {
                                    for (int index = 0; index < noteShowTypeList.size(); index++) {
                                        Values item = noteShowTypeList.get(index);
                                        if (item != null && item.getValue() == showAddressTelTypeValue) {
                                            showAddressTelType = item;
                                            binding.showAddressTelSelect.setValue(item.getName());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    });
            // INVISIBLE keeps the remark label's space in the layout, while the consignee fields
            // are removed with GONE.
            binding.remarkLabel.setVisibility(View.INVISIBLE);
            setConsigneeFieldsVisibility(View.GONE);
            setAddressFieldsVisibility(View.VISIBLE);
        } else {
            // Paper mode prefills the consignee fields from the map stored under
            // "INVOICE_ADDRESSEE" for the current user key.
            UserSessionManager sessionManager = UserSessionManager.getInstance();
            MmkvPreferences preferences = UserSessionManager.preferences;
            String json = preferences.storage.getString(preferences.buildKey("INVOICE_ADDRESSEE", "string"), null);
            Map map;
            InvoiceAddresseeInfo consigneeInfo;
            // The map is assigned inside the condition; short-circuiting skips the parse for empty
            // JSON and skips the lookup for a null or empty map.
            if (!TextUtils.isEmpty(json)
                    && (map = (Map) JsonUtil.fromJson(json, new InvoiceAddresseeMapType(sessionManager).type)) != null
                    && !map.isEmpty()) {
                // Null when this user has no stored entry, which leaves all three fields empty.
                consigneeInfo = (InvoiceAddresseeInfo) map.get(sessionManager.getUserKey());
            } else {
                consigneeInfo = null;
            }
            binding.consigneeNameView.setContent(0,
                    AppUtils.getString2(R.string.label_consignee_name),
                    consigneeInfo != null ? consigneeInfo.getConsigneename() : null,
                    AppUtils.getString2(R.string.hint_input_consignee_name));
            // The name is limited to 20 characters.
            binding.consigneeNameView.setEditInputFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            binding.consigneePhoneView.setContent(0,
                    AppUtils.getString2(R.string.label_consignee_phone),
                    consigneeInfo != null ? consigneeInfo.getConsigneephone() : null,
                    AppUtils.getString2(R.string.hint_input_consignee_phone));
            binding.consigneePhoneView.setEditInputType(2);
            // The phone field gets the numeric input type and an IntegerLengthFilter built with
            // 11.
            binding.consigneePhoneView.setEditInputFilters(new InputFilter[]{new IntegerLengthFilter(11)});
            binding.consigneeAddressView.setContent(0,
                    AppUtils.getString2(R.string.label_consignee_address),
                    consigneeInfo != null ? consigneeInfo.getConsigneeaddress() : null,
                    AppUtils.getString2(R.string.hint_input_consignee_address));
            // The address is limited to 300 characters.
            binding.consigneeAddressView.setEditInputFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
            // The email view is hidden again, although setAddressFieldsVisibility on the next line
            // already hides it.
            binding.consigneeEmailView.setVisibility(View.GONE);
            setAddressFieldsVisibility(View.GONE);
            setConsigneeFieldsVisibility(View.VISIBLE);
            binding.remarkLabel.setVisibility(View.VISIBLE);
            // The remark starts out with the preset text, which validateInput rejects until the
            // user changes it.
            binding.remarkView.setMarkValue(AppUtils.getString2(R.string.preset_invoice_remark));
        }
        // The bank section appears only when the current company exists and has a non-empty
        // invoice bank list.
        Crgovos currentCompany = CargoApi.getInstance().getCurrentCompany();
        if (currentCompany != null && currentCompany.getInvoicebanks() != null && !currentCompany.getInvoicebanks().isEmpty()) {
            bankList = currentCompany.getInvoicebanks();
            binding.bankSelect.setupSimple(0, AppUtils.getString2(R.string.label_invoice_bank),
                    AppUtils.getString2(R.string.hint_select_invoice_bank), null, null);
            binding.bankSelect.setSelectType(6);
            binding.bankSelect.setOnDrawableRightListener(new ViewEventRouter(this, 4));
            // Bank entries may span several lines instead of being cut to one.
            binding.bankSelect.getValueView().setSingleLine(false);
            binding.bankSelect.setKeyContainerViewGravity(0);
            binding.bankSelect.setVisibility(View.VISIBLE);
            binding.bankLabel.setVisibility(View.VISIBLE);
        } else {
            binding.bankSelect.setVisibility(View.GONE);
            binding.bankLabel.setVisibility(View.GONE);
        }
        // The cancel-style button is labeled with the preview title and has its own click
        // listener.
        binding.actionView.setCancelAction(AppUtils.getString2(R.string.title_invoice_preview),
                R.drawable.bg_button_cancel_gray, new ViewActionClickListener(this, 2));
    }

    /**
     * A null or empty list does nothing at all; otherwise any open picker is closed first, and the
     * new one is built, stored in selectDialog and shown.
     */
    public final void showSelectDialog(List<Values> list, final Values values, final OnItemClickListener<Values> onItemClickListener) {
        if (list != null && !list.isEmpty()) {
            dismissPickerDialog();
            TextListView<Values> listView = new TextListView(this) {
                @Override
                public View createView(int i) {
                    return new TextItemView(getContext()) {
                        @Override
                        public void setData(Object obj) {
                            Values item = (Values) obj;
                            if (item != null) {
                                setValue(item.getName());
                                // Entries are matched to the current selection by value, not by
                                // object identity, so an equal value from a fresh list still
                                // appears selected.
                                boolean z = values != null && values.getValue() == item.getValue();
                                setSelect(z);
                            }
                        }
                    };
                }

                @Override
                public void onItemClick(View view, Object obj) {
                    final Values item = (Values) obj;
                    // Null items are ignored; for others the picker is closed before the listener
                    // runs, and a null listener just closes it.
                    if (item != null) {
                        BaseInvoiceActivity.this.dismissPickerDialog();
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(item);
                        }
                    }
                }

            };
            listView.setDataList(list);
            // Stored in the field so dismissPickerDialog and onDestroy can close it later.
            selectDialog = DialogFactory.createDialog(this, listView, R.style.dialog_bottom_list);
            // If the activity is no longer alive the dialog is created and stored but not shown.
            if (isActivityAlive()) {
                selectDialog.show();
            }
        }
    }

    /**
     * Collects the form into a parameter map, posts it to the apply endpoint and reports back
     * through the given listener, which may be null; the loading dialog is shown first and closed
     * by either callback.
     */
    public void submitInvoice(List<String> list, final OnDataFetchListener<ApiResponse> onDataFetchListener) {
        // Stays 0 when no address/phone display option is chosen.
        int showAddressTelTypeValue = 0;
        showLoadingDialog(false, false);
        int applyType = getApplyType();
        // Name, phone and address are not read in electronic mode, so they are null there.
        String name = isElectronic ? null : binding.consigneeNameView.getEditText();
        String phone = isElectronic ? null : binding.consigneePhoneView.getEditText();
        String address = isElectronic ? null : binding.consigneeAddressView.getEditText();
        String remarkText = binding.remarkView.getRemarkText();
        int addressTypeValue = addressType != null ? addressType.getValue() : 0;
        int unloadAddressTypeValue = unloadAddressType != null ? unloadAddressType.getValue() : 0;
        // The email is read in both modes but only sent in electronic mode.
        String email = binding.consigneeEmailView.getEditText();
        boolean electronic = isElectronic;
        // With no bank-account display option chosen, 0 is sent here.
        int showBankAccountTypeValue = showBankAccountType != null ? showBankAccountType.getValue() : 0;
        if (showAddressTelType != null) {
            showAddressTelTypeValue = showAddressTelType.getValue();
        }
        int invoiceline = intentParams.getInvoiceline();
        String bank = selectedBank != null ? selectedBank.getBank() : null;
        String bankaccount = selectedBank != null ? selectedBank.getBankaccount() : null;
        // Both outcomes save the entered details, so a failed apply still keeps what the user
        // typed.
        OnDataFetchListener<ApiResponse> callback = new OnDataFetchListener<ApiResponse>() {

            @Override
            public void onDataFetchError(ApiResponse baseResultBean, int code, String msg) {
                BaseInvoiceActivity.this.dismissLoadingDialog();
                BaseInvoiceActivity.this.saveAddressInfo();
                // An empty server message is replaced by the generic failure text; the outer
                // listener is called after the dialog is shown.
                BaseInvoiceActivity.this.showSingleButtonDialog(TextUtils.isEmpty(msg) ? AppUtils.getString2(R.string.apply_invoice_failed) : msg,
                        AppUtils.getString2(R.string.confirm_2), null);
                if (onDataFetchListener != null) {
                    onDataFetchListener.onDataFetchError(baseResultBean, code, msg);
                }
            }

            @Override
            public void onDataFetchSuccess(ApiResponse resultBean) {
                // On success the details are saved before the loading dialog closes and the outer
                // listener is called.
                BaseInvoiceActivity.this.saveAddressInfo();
                BaseInvoiceActivity.this.dismissLoadingDialog();
                if (onDataFetchListener != null) {
                    onDataFetchListener.onDataFetchSuccess(resultBean);
                }
            }

        };
        WaybillRepository repository = WaybillRepository.getInstance();
        // Starts from the repository's base parameters and adds the invoice fields to that map.
        ArrayMap map = repository.getBaseParams();
        Crgovos crgovos = UserSessionManager.getInstance().getCurrentCrgovos();
        if (crgovos != null) {
            // cargocid is added only when there is a current company.
            map.put("cargocid", crgovos.getId());
        }
        // The order ids are joined into one value by AppUtils.joinList.
        map.put("orderids", AppUtils.joinList(list));
        map.put("apply", applyType);
        // showlist is always 1.
        map.put("showlist", 1);
        // Blank remarks, bank and account are left out of the map rather than sent empty.
        if (!AppUtils.isBlank(remarkText)) {
            map.put("remarks", remarkText);
        }
        // invoicetype is the intent's invoice line, the same value that set isElectronic.
        map.put("invoicetype", invoiceline);
        if (!AppUtils.isBlank(bank)) {
            map.put("bank", bank);
        }
        if (!AppUtils.isBlank(bankaccount)) {
            map.put("bankno", bankaccount);
        }
        // Electronic requests always carry the four type values, even when 0, and the email only
        // when not blank.
        if (electronic) {
            map.put("addresstype", addressTypeValue);
            map.put("unloadaddresstype", unloadAddressTypeValue);
            map.put("showbankaccounttype", showBankAccountTypeValue);
            map.put("showaddressteltype", showAddressTelTypeValue);
            if (!AppUtils.isBlank(email)) {
                map.put("consigneeemail", email);
            }
        } else {
            // Paper requests carry each consignee field only when it is not blank.
            if (!AppUtils.isBlank(name)) {
                map.put("consigneename", name);
            }
            if (!AppUtils.isBlank(phone)) {
                map.put("consigneephone", phone);
            }
            if (!AppUtils.isBlank(address)) {
                map.put("consigneeaddress", address);
            }
        }
        // The response is wrapped in an OkCheckCallback built with the repository and the callback
        // above before being handed to the client.
        ApiClient.getInstance()
                .post(ApiConfig.baseUrl + "/cargo/invoice/apply", map,
                        new ResponseHandler<>(new OkCheckCallback(repository, callback), ApiResponse.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        setTitleText(AppUtils.getString2(R.string.apply_invoice));
        // Any "data" extra that is not an InvoiceIntentParams fails the cast; a missing extra
        // leaves intentParams null, and setupFields then fails when it reads the invoice line.
        intentParams = (InvoiceIntentParams) getIntent().getSerializableExtra("data");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are closed after the base teardown; each dismiss method does nothing when
        // its dialog is absent or already hidden.
        dismissPickerDialog();
        dismissLoadingDialog3();
    }
}
