/*
 * Renders one QcRole as a list row: its name, type, description and add time, plus a left disabled
 * label when the role's state is 1. Non-system roles get an edit action. Every role gets a
 * permission-settings action, which ActionClickListener type 1 sends to a read-only menu view for
 * system roles and to the editable configuration list for the rest. Actions are cleared and
 * rebuilt on each bind.
 */
package accountui;

import android.content.Context;

import com.torteren.qccore.bean.accountconfig.QcRole;

import app.login2.StyledLabelView;
import app.sourceorder.ClickActionListener;
import app.util.AppUtils;
import app.widget.BaseWaybillView;
import com.torteren.cargo.R;

public class RoleItemView extends BaseWaybillView<QcRole> {
    public static final int defaultType = 0;

    public RoleItemView(Context context) {
        super(context, null, defaultType);
    }

    @Override
    public void setData(QcRole qcRole) {
        // A null role leaves the row unchanged.
        if (qcRole == null) {
            return;
        }
        clearActions();
        this.pathAddressView.setData(qcRole.getName());
        this.loadAddressView.setKeyValueDefault(AppUtils.getString2(R.string.role_type), qcRole.getTypeName());
        this.loadAddressView.setVisibility(0);
        this.unloadAddressView.setKeyValueDefault(AppUtils.getString2(R.string.role_description), qcRole.getIntroduce());
        this.unloadAddressView.setVisibility(0);
        this.goodsNameView.setKeyValueDefault(AppUtils.getString2(R.string.add_time), qcRole.getAddtime());
        this.goodsNameView.setVisibility(0);
        // 8 is View.GONE; the label is reset on every bind before the state check, so a recycled
        // row does not carry over the previous role's label.
        setLeftLabelVisible(8);
        // Only state 1 sets the disabled label, in gray.
        if (qcRole.getState() == 1) {
            setLeftLabel(AppUtils.getString2(R.string.role_disabled), AppUtils.getColor2(R.color.color_label_disabled_gray));
        }
        // System roles cannot be edited, so they get only the permission-settings action.
        if (!qcRole.isSystemRole()) {
            StyledLabelView styledLabelView = new StyledLabelView(getContext());
            styledLabelView.setText(AppUtils.getString2(R.string.edit));
            styledLabelView.setOnClickListener(new ClickActionListener(this, qcRole, 2));
            addActionView(styledLabelView);
        }
        StyledLabelView styledLabelView2 = new StyledLabelView(getContext());
        styledLabelView2.setText(AppUtils.getString2(R.string.permission_settings));
        styledLabelView2.setOnClickListener(new ActionClickListener(this, qcRole, 1));
        addActionView(styledLabelView2);
        refreshActionContainer();
    }
}
