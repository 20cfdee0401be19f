/*
 * Renders one QcAccount as a list row, using the label and value slots inherited from
 * BaseWaybillView. It also attaches up to two action labels. Edit clicks go to ActionClickListener
 * with type 0, and assign-role clicks go to ActionClickListener2 with type 2. setData rebuilds the
 * actions on every call, so a recycled row does not keep buttons from the account it showed
 * before.
 */
package accountui;

import android.content.Context;

import com.torteren.qccore.bean.accountconfig.QcAccount;

import java.util.ArrayList;

import app.api.CargoApi;
import app.callbacks.ActionClickListener2;
import app.login2.StyledLabelView;
import app.util.AppUtils;
import app.widget.BaseWaybillView;
import com.torteren.cargo.R;

public class AccountItemView extends BaseWaybillView<QcAccount> {
    public static final int defaultType = 0;

    public AccountItemView(Context context) {
        super(context, null, defaultType);
    }

    @Override
    public void setData(QcAccount qcAccount) {
        // A null account leaves the row exactly as it was, including the previous account's values
        // and actions.
        if (qcAccount == null) {
            return;
        }
        // Without this reset, every rebind of the same view would append another edit or
        // assign-role label to the ones already there.
        clearActions();
        this.pathAddressView.setData(qcAccount.getPhone());
        this.loadAddressView.setKeyValueDefault(AppUtils.getString2(R.string.label_name), qcAccount.getName());
        // 0 is View.VISIBLE; the same value is used for each slot below.
        this.loadAddressView.setVisibility(0);
        this.unloadAddressView.setKeyValueDefault(AppUtils.getString2(R.string.label_verify_state), qcAccount.getVerifystatestr());
        this.unloadAddressView.setVisibility(0);
        this.goodsNameView.setKeyValueDefault(AppUtils.getString2(R.string.account_type), qcAccount.getTypeName());
        this.goodsNameView.setVisibility(0);
        this.carCountView.setKeyValueDefault(AppUtils.getString2(R.string.add_time), qcAccount.getAddtime());
        this.carCountView.setVisibility(0);
        // Only accounts whose type is 1 lack the edit action; any other type value, including 0,
        // gets one.
        if (qcAccount.getType() != 1) {
            StyledLabelView styledLabelView = new StyledLabelView(getContext());
            styledLabelView.setText(AppUtils.getString2(R.string.edit));
            styledLabelView.setOnClickListener(new ActionClickListener(this, qcAccount, 0));
            addActionView(styledLabelView);
        }
        // The second action appears only while CargoApi.cachedStrings contains
        // "config_account_role". That list must be an ArrayList for the cast.
        if (((ArrayList) CargoApi.cachedStrings).contains("config_account_role")) {
            StyledLabelView styledLabelView2 = new StyledLabelView(getContext());
            styledLabelView2.setText(AppUtils.getString2(R.string.assign_role));
            styledLabelView2.setOnClickListener(new ActionClickListener2(this, qcAccount, 2));
            addActionView(styledLabelView2);
        }
        // Runs once, after every addActionView call, so the container is refreshed with the final
        // set of actions.
        refreshActionContainer();
    }
}
