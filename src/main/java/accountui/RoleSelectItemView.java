/*
 * Renders one QcRole for the role picker: name, type and description. It also shows a refresh icon
 * whose click goes to ActionClickListener4 with code 3, and a check-circle icon whose selected
 * state mirrors the role's isSelect flag.
 */
package accountui;

import android.content.Context;

import com.torteren.qccore.bean.accountconfig.QcRole;

import app.callbacks.ActionClickListener4;
import app.util.AppUtils;
import app.widget.BaseWaybillView;
import com.torteren.cargo.R;

public class RoleSelectItemView extends BaseWaybillView<QcRole> {
    public static final int defaultType = 0;

    public RoleSelectItemView(Context context) {
        super(context, null, defaultType);
    }

    @Override
    public void setData(QcRole qcRole) {
        // A null role leaves the row unchanged.
        if (qcRole == null) {
            return;
        }
        this.pathAddressView.setData(qcRole.getName());
        this.loadAddressView.setKeyValueDefault(AppUtils.getString2(R.string.role_type), qcRole.getTypeName());
        this.loadAddressView.setVisibility(0);
        this.unloadAddressView.setKeyValueDefault(AppUtils.getString2(R.string.role_description), qcRole.getIntroduce());
        this.unloadAddressView.setVisibility(0);
        this.refreshIcon.setImageResource(R.mipmap.ic_refresh);
        this.refreshIcon.setOnClickListener(new ActionClickListener4(this, qcRole, 3));
        this.refreshIcon.setVisibility(0);
        // The selector drawable switches its image with the view's selected state, which is set
        // from isSelect below.
        this.rightSelectIcon.setImageDrawable(AppUtils.getDrawable2(R.drawable.selector_check_circle));
        this.rightSelectIcon.setVisibility(0);
        // Reapplied on every bind, so a recycled row always reflects the current role's flag.
        this.rightSelectIcon.setSelected(qcRole.isSelect);
    }
}
