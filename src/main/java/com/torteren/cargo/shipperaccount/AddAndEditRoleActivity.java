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

/**
 * Screen for creating or editing a role. The "data" intent extra holds the role in edit mode.
 */
public class AddAndEditRoleActivity extends ShipperBaseActivity {

    // 视图
    public RemarkFormBinding binding;
    public QcRole role;

    /**
     * Shared finishing path after a successful save. It posts the role-list refresh before
     * closing.
     */
    public static void finishAfterSave(AddAndEditRoleActivity activity) {
        activity.dismissLoadingDialog();
        activity.showToast(AppUtils.getString2(2131755844));
        LiveDataBus.get().with("REFRESH_ROLE_LIST").postValue(true);
        activity.finish();
    }

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(2131492895, null, false);
        // Before each lookup, id is set to the view being looked up, so the exception below names
        // the first one that is missing.
        int id = 2131296379;
        QcBaseActionView actionView = (QcBaseActionView) ViewBindings.findChildViewById(view, 2131296379);
        if (actionView != null) {
            id = 2131297086;
            RemarkView remarkView = (RemarkView) ViewBindings.findChildViewById(view, 2131297086);
            if (remarkView != null) {
                id = 2131297091;
                RightEditWithDeleteIconTabView editTab = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(view, 2131297091);
                if (editTab != null) {
                    id = 2131297092;
                    RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131297092);
                    if (contentLayout != null) {
                        id = 2131297093;
                        TextView labelView = (TextView) ViewBindings.findChildViewById(view, 2131297093);
                        if (labelView != null) {
                            id = 2131297094;
                            TextView hintView = (TextView) ViewBindings.findChildViewById(view, 2131297094);
                            if (hintView != null) {
                                id = 2131297095;
                                Switch switchView = (Switch) ViewBindings.findChildViewById(view, 2131297095);
                                if (switchView != null) {
                                    id = 2131297311;
                                    TextView stateLabelView = (TextView) ViewBindings.findChildViewById(view, 2131297311);
                                    if (stateLabelView != null) {
                                        id = 2131297338;
                                        TextView tipView = (TextView) ViewBindings.findChildViewById(view, 2131297338);
                                        if (tipView != null) {
                                            // The root is cast to RelativeLayout, so the layout's
                                            // root element must be one.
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
        binding.editView.setLargeContent(0, AppUtils.getString2(2131755653), role == null ? null : role.getName(), AppUtils.getString2(2131755340));
        // The remark field allows at most 50 characters of input.
        binding.remarkView.setMarkViewMinHeight(150);
        binding.remarkView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(2131165992)));
        binding.remarkView.setHintMarkText(AppUtils.getString2(2131755341));
        binding.remarkView.setMarkViewBackgroundColor(0);
        binding.remarkView.setMaxInputLength(50);
        binding.remarkView.setAccountViewVisible(View.GONE);
        binding.remarkView.setMarkValue(role == null ? null : role.getIntroduce());
        // The state section is shown only when editing. The switch is checked when the role state
        // is 0.
        if (role != null) {
            binding.switchLayout.setVisibility(View.VISIBLE);
            binding.switchView.setChecked(role.getState() == 0);
        }
        // The confirm label depends on the mode. The click listener picks its action from code 4.
        binding.actionView.setConfirmAction(role == null ? AppUtils.getString2(2131755152) : AppUtils.getString2(2131755154), 2131230930, new MultiClickListener(this, 4));
    }
}
