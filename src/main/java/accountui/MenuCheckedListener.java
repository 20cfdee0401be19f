/*
 * Re-requests the role menu tree when the activity's checkbox changes. The copied data list, the
 * search text, the new checked state and the last expanded menu go to CargoApi.updateRoleMenu, and
 * results return through RefreshMenuCallback.
 */
package accountui;

import android.widget.CompoundButton;

import com.torteren.cargo.shipperaccount.RoleMenusConfigListActivity;
import com.torteren.cargo.shipperaccount.RoleMenusConfigListActivity$RefreshMenuCallback;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;

import java.util.List;

import app.api.CargoApi;

public final class MenuCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final RoleMenusConfigListActivity activity;

    public MenuCheckedListener(RoleMenusConfigListActivity roleMenusConfigListActivity) {
        activity = roleMenusConfigListActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        RoleMenusConfigListActivity roleMenusConfigListActivity = activity;
        List<QcCompanyMenus> menus = roleMenusConfigListActivity.binding.menusView.getCopiedDataList();
        // With a null or empty copied list, no request is made and the checkbox change has no
        // effect on the menus.
        if (menus != null && !menus.isEmpty()) {
            CargoApi.getInstance().updateRoleMenu(roleMenusConfigListActivity.getSearchText(), isChecked, roleMenusConfigListActivity.binding.menusView.getLastExpendMenu(), menus, new RoleMenusConfigListActivity$RefreshMenuCallback(roleMenusConfigListActivity));
        }
    }
}
