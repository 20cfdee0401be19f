package accountui;

import android.content.Context;

import com.torteren.qccore.bean.accountconfig.QcRole;

import app.callbacks.ActionClickListener4;
import app.util.AppUtils;
import app.widget.BaseWaybillView;

public class RoleSelectItemView extends BaseWaybillView<QcRole> {
    public static final int defaultType = 0;

    public RoleSelectItemView(Context context) {
        super(context, null, defaultType);
    }

    @Override
    public void setData(QcRole qcRole) {
        if (qcRole == null) {
            return;
        }
        // Unlike the other rows there is no action list here. Only the icons are reset on each
        // bind.
        this.pathAddressView.setData(qcRole.getName());
        this.loadAddressView.setKeyValueDefault(AppUtils.getString2(2131755655), qcRole.getTypeName());
        this.loadAddressView.setVisibility(0);
        this.unloadAddressView.setKeyValueDefault(AppUtils.getString2(2131755648), qcRole.getIntroduce());
        this.unloadAddressView.setVisibility(0);
        this.refreshIcon.setImageResource(2131623944);
        this.refreshIcon.setOnClickListener(new ActionClickListener4(this, qcRole, 3));
        this.refreshIcon.setVisibility(0);
        this.rightSelectIcon.setImageDrawable(AppUtils.getDrawable2(2131230937));
        this.rightSelectIcon.setVisibility(0);
        // Mirrors isSelect at bind time, so a change to isSelect needs a rebind before it shows.
        this.rightSelectIcon.setSelected(qcRole.isSelect);
    }
}
