/*
 * Lets the user create an employee account, or edit the QcAccount passed in the "data" intent
 * extra. createContentView builds the binding, and onCreate then fills it with the name,
 * job-number and phone fields. In edit mode onCreate also fetches the employee's current roles
 * into the shared roles list, which showRoles draws as chips. createAccount posts the form and,
 * when roles are present, sends the role ids joined by joinRoleIds through addEmployeeRole as a
 * second request. updateAccount always makes that second call, passing null ids while the switch
 * is off, and finishWithMessage ends a successful save.
 */
package com.torteren.cargo.shipperaccount;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.account.ApiConfig;
import app.account.ResultStatusCallback;
import app.account.StringModuleCallback;
import app.account.UserSessionManager;
import app.action.ActionClickListener2;
import app.api.CargoApi;
import ui.binding.ShipperFormBinding;
import app.support.RsaCrypto;
import app.filter.AlnumInputFilter;
import app.filter.IntegerLengthFilter;
import app.http.ApiClient;
import app.http.ResponseHandler;
import json.JsonUtil;
import app.listener.DispatchingCallback;
import http.ApiResponse;
import app.callbacks.ListDataObserver;
import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;
import app.ui.widget.ValueTextView;

import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qccore.bean.XApi.XBaseStringModule;
import com.torteren.qccore.bean.accountconfig.AccountRoleList;
import com.torteren.qccore.bean.accountconfig.QcAccount;
import com.torteren.qccore.bean.accountconfig.QcRole;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.QcLiveData;
import com.torteren.qcui.util.LiveDataBus;
import com.torteren.qcui.view.BaseSelectLayout;
import com.torteren.qcui.view.LineWrapLayout;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.torteren.cargo.R;

public class AddAndEditAccountActivity extends ShipperBaseActivity {
    public static final int DEFAULT_VALUE;

    // 视图
    public ShipperFormBinding binding;
    /**
     * Null until the edit-mode role fetch succeeds; onCreate resets it to null, and both showRoles
     * and joinRoleIds treat null and empty the same way.
     */
    public List<QcRole> roles;
    // 员工信息
    public QcAccount account;
    /**
     * Server id of the employee: copied from the incoming account in edit mode, and overwritten
     * with the id returned by the create request before roles are attached to it.
     */
    public String accountId;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_add_and_edit_account, null, false);
        // Each lookup first records its id in id, so if a required child is absent id still names
        // that first missing view; e.g. a missing phone_edit_tab skips every later lookup, and the
        // exception below reports phone_edit_tab.
        int id = R.id.base_select_layout;
        BaseSelectLayout baseSelectLayout = (BaseSelectLayout) ViewBindings.findChildViewById(view, R.id.base_select_layout);
        if (baseSelectLayout != null) {
            id = R.id.content_layout_2;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content_layout_2);
            if (contentLayout != null) {
                id = R.id.label_view;
                TextView labelView = (TextView) ViewBindings.findChildViewById(view, R.id.label_view);
                if (labelView != null) {
                    id = R.id.switch_view;
                    Switch switchView = (Switch) ViewBindings.findChildViewById(view, R.id.switch_view);
                    if (switchView != null) {
                        id = R.id.name_edit_tab;
                        RightEditWithDeleteIconTabView nameEditTab = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(view, R.id.name_edit_tab);
                        if (nameEditTab != null) {
                            id = R.id.phone_edit_tab;
                            RightEditWithDeleteIconTabView phoneEditTab = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(view,
                                    R.id.phone_edit_tab);
                            if (phoneEditTab != null) {
                                id = R.id.address_edit_tab;
                                RightEditWithDeleteIconTabView addressEditTab = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(view,
                                        R.id.address_edit_tab);
                                if (addressEditTab != null) {
                                    id = R.id.action_view_2;
                                    QcBaseActionView actionView = (QcBaseActionView) ViewBindings.findChildViewById(view, R.id.action_view_2);
                                    if (actionView != null) {
                                        id = R.id.title_view_4;
                                        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title_view_4);
                                        if (titleView != null) {
                                            id = R.id.line_wrap_layout_2;
                                            LineWrapLayout lineWrapLayout = (LineWrapLayout) ViewBindings.findChildViewById(view, R.id.line_wrap_layout_2);
                                            if (lineWrapLayout != null) {
                                                // Reached only when all ten child views were found;
                                                // binding is assigned nowhere else, so this must
                                                // have run before onCreate reads binding after
                                                // super.onCreate.
                                                binding = new ShipperFormBinding((RelativeLayout) view, baseSelectLayout, contentLayout,
                                                        labelView, switchView, nameEditTab, phoneEditTab, addressEditTab, actionView,
                                                        titleView, lineWrapLayout);
                                                baseSelectLayout.setupSimple(4, AppUtils.getString2(R.string.assign_role), null, null, null);
                                                binding.selectLayout.setSelectType(6);
                                                binding.selectLayout.setOnDrawableRightListener(new DispatchingCallback(this, 6));
                                                // Chips added to lineWrapLayout are spaced by the
                                                // dp_10 dimension both between columns and between
                                                // rows.
                                                binding.lineWrapLayout.setColumnSpace(AppUtils.getDimensionPx(R.dimen.dp_10));
                                                binding.lineWrapLayout.setRowSpace(AppUtils.getDimensionPx(R.dimen.dp_10));
                                                return binding.root;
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
        // Reached only after a lookup returned null; getResourceName turns the last tried id into
        // a readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // 手机号不能为空且必须为11位
    public final boolean checkPhone(String str) {
        // Returns true only for a non-blank string of exactly 11 characters: blank input shows the
        // enter-phone hint, and any other length shows the invalid-phone toast, e.g. a
        // 10-character entry fails the length test.
        if (!AppUtils.isBlank(str)) {
            if (11 != str.length()) {
                showToast(AppUtils.getString2(R.string.toast_invalid_phone));
                return false;
            }
        } else {
            showToast(AppUtils.getString2(R.string.hint_input_phone));
            return false;
        }
        return true;
    }

    /**
     * Shared exit after a successful save: hides the loading dialog, shows str, posts true on the
     * REFRESH_ACCOUNT_LIST bus channel for any observer, then closes this screen.
     */
    public final void finishWithMessage(String str) {
        dismissLoadingDialog();
        showToast(str);
        LiveDataBus.get().with("REFRESH_ACCOUNT_LIST").postValue(true);
        finish();
    }

    public final void showRoles() {
        // Clearing first lets this run again after roles changes without duplicating chips.
        binding.lineWrapLayout.removeAllViews();
        if (roles != null && !roles.isEmpty()) {
            Iterator<QcRole> iterator = roles.iterator();
            while (iterator.hasNext()) {
                QcRole qcRole = iterator.next();
                // Each role gets its own anonymous ValueTextView whose setData applies the role
                // name and chip styling; the sp_12 pixel size is converted back to sp because
                // setTextSize(float) takes sp units.
                ValueTextView tabValueView = new ValueTextView(this) {
                    @Override
                    public void setData(Object obj) {
                        setText(((QcRole) obj).getName());
                        setPadding(AppUtils.getDimensionPx(R.dimen.dp_12), AppUtils.getDimensionPx(R.dimen.dp_06), AppUtils.getDimensionPx(R.dimen.dp_12), AppUtils.getDimensionPx(R.dimen.dp_06));
                        setGravity(Gravity.CENTER);
                        setBackgroundResource(R.drawable.bg_chip_selectable);
                        setTextColor(AppUtils.getColor2(R.color.color_text_secondary));
                        setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_12)));
                    }
                };
                tabValueView.setData(qcRole);
                tabValueView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                binding.lineWrapLayout.addView(tabValueView);
            }
            binding.lineWrapLayout.setVisibility(View.VISIBLE);
        } else {
            // Null or empty roles hide the chip area instead of leaving an empty block.
            binding.lineWrapLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showDefaultBack();
        // Starts with no roles; in edit mode the fetch below replaces this.
        roles = null;
        setTitleText(getIntent().getStringExtra("title"));
        // A non-null "data" extra puts the screen in edit mode; its id drives both the role fetch
        // and updateAccount.
        account = (QcAccount) getIntent().getSerializableExtra("data");
        if (account != null) {
            accountId = account.getId();
        }
        // 姓名
        binding.firstEdit.setLargeContent(0, AppUtils.getString2(R.string.label_name), account == null ? null : account.getName(), AppUtils.getString2(R.string.hint_input_name));
        binding.firstEdit.editView.setModeWithDefaultClear(2, 0);
        // 工号
        binding.thirdEdit.setLargeContent(account == null ? 0 : 4, AppUtils.getString2(R.string.job_number), null, AppUtils.getString2(R.string.hint_input_login_password));
        binding.thirdEdit.setEditInputType(1);
        // Input passes AlnumInputFilter and is capped at 20 characters by the standard
        // LengthFilter.
        InputFilter[] inputFilterArr = {new AlnumInputFilter(), new InputFilter.LengthFilter(20)};
        binding.thirdEdit.setEditInputFilters(inputFilterArr);
        binding.thirdEdit.editView.setModeWithDefaultClear(2, 0);
        // 手机号
        binding.secondEdit.setLargeContent(0, AppUtils.getString2(R.string.phone_number), account == null ? null : account.getPhone(), AppUtils.getString2(R.string.hint_input_phone));
        binding.secondEdit.setEditInputType(2);
        // IntegerLengthFilter is built with 11, the same length checkPhone requires.
        binding.secondEdit.setEditInputFilters(new InputFilter[]{new IntegerLengthFilter(11)});
        if (account != null) {
            binding.secondEdit.editView.setModeWithDefaultClear(1, 0);
        } else {
            binding.secondEdit.editView.setModeWithDefaultClear(2, 0);
        }
        if (account != null) {
            // A stored state of 0 shows the switch on and any other value shows it off;
            // contentLayout is revealed only when editing.
            binding.switchView.setChecked(account.getState() == 0);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
        // Both modes use the same click handler; only the button text changes between confirm and
        // confirm-modify.
        binding.actionView.setConfirmAction(account == null ? AppUtils.getString2(R.string.confirm_2) : AppUtils.getString2(R.string.confirm_modify), R.drawable.bg_button_main_round, new ActionClickListener2(this, 6));
        // Role selection results arrive on the ACCOUNT_ROLE_SELECT_RESULT channel, observed with
        // this activity as owner.
        LiveDataBus.get().with("ACCOUNT_ROLE_SELECT_RESULT", QcLiveData.class).observe(this, new ListDataObserver(this, 2));
        // Only edit mode has an id, so only then are the employee's current roles loaded, behind a
        // loading dialog.
        if (!TextUtils.isEmpty(accountId)) {
            showLoadingDialog(false, false);
            CargoApi.getInstance().getEmployeeRoles(accountId, new OnDataFetchListener() {

                @Override
                public void onDataFetchError(ApiResponse apiResponse, int i, String str) {
                    dismissLoadingDialog();
                    // On failure roles stays null and the server message is shown.
                    showToast(str);
                }

                // 只保留该员工已分配的角色
                @Override
                public void onDataFetchSuccess(Object obj) {
                    AccountRoleList accountRoleList = (AccountRoleList) obj;
                    dismissLoadingDialog();
                    // Any null or empty part of the response leaves roles null and skips
                    // showRoles, so no chips are added.
                    if (accountRoleList != null && accountRoleList.getRoleids() != null && !accountRoleList.getRoleids().isEmpty() && accountRoleList.getRoles() != null && !accountRoleList.getRoles().isEmpty()) {
                        AddAndEditAccountActivity.this.roles = new ArrayList();
                        // getRoles is filtered to the roles whose id appears in getRoleids,
                        // keeping getRoles order and marking each kept role selected; e.g. roles
                        // with ids 1, 2 and 3 against roleids [3, 1] leave [role 1, role 3]. An id
                        // listed twice in roleids adds that role twice.
                        Iterator<QcRole> iterator = accountRoleList.getRoles().iterator();
                        while (iterator.hasNext()) {
                            QcRole qcRole = iterator.next();
                            if (qcRole != null && !TextUtils.isEmpty(qcRole.getId())) {
                                Iterator<String> iterator1 = accountRoleList.getRoleids().iterator();
                                while (iterator1.hasNext()) {
                                    String str = iterator1.next();
                                    if (!TextUtils.isEmpty(str) && str.equals(qcRole.getId())) {
                                        qcRole.isSelect = true;
                                        roles.add(qcRole);
                                    }
                                }
                            }
                        }
                        // If no ids matched, roles is empty here and showRoles hides the chip
                        // area.
                        showRoles();
                    }
                }
            });
        }
    }

    /**
     * 创建
     */
    public final void createAccount() {
        // In this method the dialog is dismissed only by the error branch and by
        // finishWithMessage; on the role path it stays up into the second request.
        showLoadingDialog(false, false);
        String phone = binding.secondEdit.getEditText();
        String name = binding.firstEdit.getEditText();
        String workNo = binding.thirdEdit.getEditText();
        // The same key is handed to putAccountParams together with the phone and job number.
        String key = JsonUtil.getKey();
        OnDataFetchListener listener = new OnDataFetchListener() {

            @Override
            public void onDataFetchError(ApiResponse apiResponse, int i, String str) {
                dismissLoadingDialog();
                showToast(TextUtils.isEmpty(str) ? AppUtils.getString2(R.string.create_account_failed) : str);
            }

            @Override
            public void onDataFetchSuccess(Object obj) {
                // The create reply yields the new employee id, stored so the chosen roles can be
                // attached to it.
                accountId = (String) obj;
                // With no roles chosen there is nothing to attach, so the screen closes right away
                // with the success message.
                if (roles == null || roles.isEmpty()) {
                    finishWithMessage(AppUtils.getString2(R.string.create_account_success));
                    return;
                }
                // Otherwise a second request links the comma-joined role ids to the new id, and
                // AddAccountCallback handles its result.
                CargoApi.getInstance().addEmployeeRole(accountId, joinRoleIds(AddAndEditAccountActivity.this), new AddAccountCallback(AddAndEditAccountActivity.this));
            }
        };
        UserSessionManager sessionManager = UserSessionManager.getInstance();
        ArrayMap map = sessionManager.getBaseParams();
        map.put("name", name);
        // Unlike updateAccount, creation always goes through putAccountParams, even when the job
        // number is blank.
        sessionManager.putAccountParams(phone, workNo, key, map);
        // The reply is parsed as XBaseStringModule and passed through StringModuleCallback to
        // listener.
        ApiClient.getInstance().post(ApiConfig.baseUrl + "/cargo/employeeauth/altergroup", map,
                new ResponseHandler<>(new StringModuleCallback(sessionManager, listener), XBaseStringModule.class));
    }

    /*
        更新
     */
    public final void updateAccount() {
        showLoadingDialog(false, false);
        // The edit always targets the employee id taken from the intent.
        String id = accountId;
        String phone = binding.secondEdit.getEditText();
        String name = binding.firstEdit.getEditText();
        String workNo = binding.thirdEdit.getEditText();
        String key = JsonUtil.getKey();
        OnDataFetchListener listener = new OnDataFetchListener() {
            @Override
            public void onDataFetchError(ApiResponse apiResponse, int i, String str) {
                dismissLoadingDialog();
                // Even on failure, true is posted on REFRESH_ACCOUNT_LIST, but this screen stays
                // open so the user can retry.
                LiveDataBus.get().with("REFRESH_ACCOUNT_LIST").postValue(true);
                showToast(TextUtils.isEmpty(str) ? AppUtils.getString2(R.string.update_account_failed) : str);
            }

            @Override
            public void onDataFetchSuccess(Object obj) {
                ApiResponse apiResponse = (ApiResponse) obj;
                // With the switch checked the selected role ids are sent; with it unchecked null
                // is sent as the role list, and EditAccountCallback handles the result either way.
                final boolean state = binding.switchView.isChecked();
                CargoApi.getInstance().addEmployeeRole(accountId, (state) ? joinRoleIds(AddAndEditAccountActivity.this) : null, new EditAccountCallback(AddAndEditAccountActivity.this));
            }

        };
        UserSessionManager sessionManager = UserSessionManager.getInstance();
        ArrayMap map = sessionManager.getBaseParams();
        map.put("empid", id);
        map.put("name", name);
        // A non-blank job number sends the full account parameters; a blank one sends only the
        // phone, encrypted with the key by RsaCrypto, so no job number goes to the server.
        if (!AppUtils.isBlank(workNo)) {
            sessionManager.putAccountParams(phone, workNo, key, map);
        } else {
            map.put("phone", RsaCrypto.encrypt(phone, key));
        }
        ApiClient.getInstance().post(ApiConfig.baseUrl + "/cargo/employeeauth/editemp", map,
                new ResponseHandler<>(new ResultStatusCallback(sessionManager, listener), ApiResponse.class));
    }

    // 角色ID以逗号拼接
    public static String joinRoleIds(AddAndEditAccountActivity addAndEditAccountActivity) {
        String str;
        // Returns null when there are no roles, otherwise the ids joined by commas with null roles
        // and empty ids skipped; e.g. ids "3" and "1" give "3,1", while roles that all lack ids
        // give an empty string, not null.
        if (addAndEditAccountActivity.roles == null || addAndEditAccountActivity.roles.isEmpty()) {
            str = null;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<QcRole> iterator = addAndEditAccountActivity.roles.iterator();
            while (iterator.hasNext()) {
                QcRole role = iterator.next();
                if (role != null && !TextUtils.isEmpty(role.getId())) {
                    // A comma is written only before the second and later ids, so the result never
                    // starts or ends with one.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(role.getId());
                }
            }
            str = stringBuilder.toString();
        }
        return str;
    }
}
