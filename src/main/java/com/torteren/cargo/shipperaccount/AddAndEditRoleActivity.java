/*
 * Creates a role, or edits the QcRole passed in the "data" extra. The form has a name field and a
 * description remark with a maximum input length of 50. A state switch appears only in edit mode
 * and starts checked when the role's state is 0. createContentView builds the binding that
 * onCreate fills, and the confirm button is wired to a MultiClickListener built with this
 * activity. finishAfterSave is the shared exit after an edit: it shows the edit-success toast,
 * posts true on REFRESH_ROLE_LIST and closes the screen.
 */
package com.torteren.cargo.shipperaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.action.MultiClickListener;
import ui.binding.RemarkFormBinding;
import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;

import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qccore.bean.accountconfig.QcRole;
import com.torteren.qcui.util.LiveDataBus;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.RemarkView;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;
import com.torteren.cargo.R;

public class AddAndEditRoleActivity extends ShipperBaseActivity {

    // 视图
    public RemarkFormBinding binding;
    public QcRole role;

    /**
     * Static so listeners holding the activity, such as UpdateStateListener, can end the edit
     * flow; the toast always uses the edit-role-success string.
     */
    public static void finishAfterSave(AddAndEditRoleActivity activity) {
        activity.dismissLoadingDialog();
        activity.showToast(AppUtils.getString2(R.string.edit_role_success));
        LiveDataBus.get().with("REFRESH_ROLE_LIST").postValue(true);
        activity.finish();
    }

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_add_and_edit_role, null, false);
        // id always holds the view being looked up, so the exception below names the first missing
        // child; e.g. a missing hint_view leaves id at hint_view.
        int id = R.id.action_view_3;
        QcBaseActionView actionView = (QcBaseActionView) ViewBindings.findChildViewById(view, R.id.action_view_3);
        if (actionView != null) {
            id = R.id.remark_view_2;
            RemarkView remarkView = (RemarkView) ViewBindings.findChildViewById(view, R.id.remark_view_2);
            if (remarkView != null) {
                id = R.id.edit_tab_3;
                RightEditWithDeleteIconTabView editTab = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(view, R.id.edit_tab_3);
                if (editTab != null) {
                    id = R.id.content_layout_6;
                    RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.content_layout_6);
                    if (contentLayout != null) {
                        id = R.id.title_view_4;
                        TextView labelView = (TextView) ViewBindings.findChildViewById(view, R.id.title_view_4);
                        if (labelView != null) {
                            id = R.id.hint_view;
                            TextView hintView = (TextView) ViewBindings.findChildViewById(view, R.id.hint_view);
                            if (hintView != null) {
                                id = R.id.switch_view_2;
                                Switch switchView = (Switch) ViewBindings.findChildViewById(view, R.id.switch_view_2);
                                if (switchView != null) {
                                    id = R.id.tv_key;
                                    TextView stateLabelView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_key);
                                    if (stateLabelView != null) {
                                        id = R.id.tv_require;
                                        TextView tipView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_require);
                                        if (tipView != null) {
                                            // The binding is created only once all nine children
                                            // are present, before onCreate reads it.
                                            RelativeLayout rootLayout = (RelativeLayout) view;
                                            binding = new RemarkFormBinding(rootLayout, actionView, remarkView, editTab, contentLayout,
                                                    labelView, hintView, switchView, stateLabelView, tipView);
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
        // Reached when any lookup fails; the message carries that view's resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showDefaultBack();
        String title = getIntent().getStringExtra("title");
        role = (QcRole) getIntent().getSerializableExtra("data");
        setTitleText(title);
        // In create mode role is null, so the name starts empty; in edit mode it shows the role's
        // current name.
        binding.editView.setLargeContent(0, AppUtils.getString2(R.string.role_name), role == null ? null : role.getName(), AppUtils.getString2(R.string.hint_input_role_name));
        binding.remarkView.setMarkViewMinHeight(150);
        binding.remarkView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_16)));
        binding.remarkView.setHintMarkText(AppUtils.getString2(R.string.hint_input_role_description));
        binding.remarkView.setMarkViewBackgroundColor(0);
        binding.remarkView.setMaxInputLength(50);
        binding.remarkView.setAccountViewVisible(View.GONE);
        // The description is prefilled only when editing.
        binding.remarkView.setMarkValue(role == null ? null : role.getIntroduce());
        // Only editing shows the switch; state 0 checks it, and UpdateStateListener later compares
        // the switch back against this stored state.
        if (role != null) {
            binding.switchLayout.setVisibility(View.VISIBLE);
            binding.switchView.setChecked(role.getState() == 0);
        }
        // The same handler serves both modes; only the button text differs.
        binding.actionView.setConfirmAction(role == null ? AppUtils.getString2(R.string.confirm_2) : AppUtils.getString2(R.string.confirm_modify), R.drawable.bg_button_main_round, new MultiClickListener(this, 4));
    }
}
