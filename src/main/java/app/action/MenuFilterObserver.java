/*
 * Reacts to observed values for two screens, chosen by actionId. A new account balance filter is
 * applied to the capital account list, which is then refreshed. A menu item sent from the role
 * menu screen toggles that item in a three-level menu tree. The toggle walks the primary data list
 * while holding the UserSessionManager monitor, updates the leaf, its parent and its grandparent,
 * and then hands a filtered copy plus the full list to buildRoleMenu. A ThirdMenusClickCallback
 * bound to the activity receives the built or null result.
 */
package app.action;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.account.UserSessionManager;
import app.api.CargoApi;
import app.util.AppUtils;

import com.torteren.cargo.accountbalance.CapitalAccountActivity;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.cargo.shipperaccount.RoleMenusConfigListActivity;
import com.torteren.cargo.shipperaccount.RoleMenusConfigListActivity$ThirdMenusClickCallback;
import com.torteren.qccore.bean.accountbalance.AccountBalanceFilter;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;

import java.util.List;
import java.util.Objects;

public final class MenuFilterObserver implements Observer {

    /**
     * 0 selects the capital account filter branch, and any other value runs the role menu toggle.
     */
    public final int actionId;
    public final Object target;

    /**
     * The activity is stored as Object, so the cast in the chosen branch must fit the concrete
     * activity passed here.
     */
    public MenuFilterObserver(ShipperBaseActivity shipperBaseActivity, int actionId) {
        this.actionId = actionId;
        this.target = shipperBaseActivity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.actionId) {
            case 0:
                CapitalAccountActivity capitalActivity = (CapitalAccountActivity) this.target;
                AccountBalanceFilter filter = (AccountBalanceFilter) t;
                // The filter is set before refresh, so the reload already uses the new filter.
                capitalActivity.binding.accountListView.setFilter(filter);
                capitalActivity.binding.accountListView.refresh();
                return;
            default:
                RoleMenusConfigListActivity roleActivity = (RoleMenusConfigListActivity) this.target;
                QcCompanyMenus menu = (QcCompanyMenus) t;
                int defaultIndex = RoleMenusConfigListActivity.DEFAULT_INDEX;
                Objects.requireNonNull(roleActivity);
                // A null menu value leaves the tree untouched and calls no callback at all.
                if (menu != null) {
                    // A leaf already at 2 is cleared to 0, and a leaf at 0 or 1 becomes 2. The
                    // parents are then derived from these values: 2 when every counted child is at
                    // 2, 1 when some are, 0 when none are.
                    boolean select = menu.selectAction != 2;
                    List<QcCompanyMenus> primaryDataList = roleActivity.binding.menuListView.getPrimaryDataList();
                    CargoApi api = CargoApi.getInstance();
                    String text = roleActivity.getSearchText();
                    boolean checked = roleActivity.binding.filterCheckBox.isChecked();
                    QcCompanyMenus lastExpend = roleActivity.binding.menuListView.getLastExpendMenu();
                    RoleMenusConfigListActivity$ThirdMenusClickCallback callback = new RoleMenusConfigListActivity$ThirdMenusClickCallback(roleActivity);
                    Objects.requireNonNull(api);
                    UserSessionManager userSessionManager = UserSessionManager.getInstance();
                    // Both the tree edit and the build run under the monitor of the session
                    // manager. This keeps them serialized with other code that locks the same
                    // instance, such as the select-all branch in ViewActionClickListener.
                    synchronized (userSessionManager) {
                        String parentId = null;
                        if (primaryDataList != null && !primaryDataList.isEmpty()) {
                            // Toggle the leaf menu, then recompute the state of its parent and grandparent
                            for (int index = primaryDataList.size() - 1; index >= 0; index--) {
                                QcCompanyMenus topMenu = primaryDataList.get(index);
                                if (topMenu != null && !TextUtils.isEmpty(topMenu.getName())) {
                                    List<QcCompanyMenus> children = topMenu.getChildren();
                                    int fullSelectedCount = 0;
                                    boolean anySelected = false;
                                    if (children != null && !children.isEmpty()) {
                                        for (int childIndex = children.size() - 1; childIndex >= 0; childIndex--) {
                                            QcCompanyMenus child = children.get(childIndex);
                                            if (child != null && !TextUtils.isEmpty(child.getName())) {
                                                // Only the child whose id equals the toggled leaf's
                                                // parent id is recomputed. Its own parent id is
                                                // saved in parentId, so the grandparent can be
                                                // recognised once this child loop ends.
                                                if (child.getId().equals(menu.getParid())) {
                                                    parentId = child.getParid();
                                                    List<QcCompanyMenus> subChildren = child.getChildren();
                                                    int selectedCount = 0;
                                                    if (subChildren != null && !subChildren.isEmpty()) {
                                                        for (int subIndex = subChildren.size() - 1; subIndex >= 0; subIndex--) {
                                                            QcCompanyMenus subChild = subChildren.get(subIndex);
                                                            if (subChild != null && !TextUtils.isEmpty(subChild.getName())) {
                                                                if (subChild.getId().equals(menu.getId())) {
                                                                    subChild.selectAction = select ? 2 : 0;
                                                                    subChildren.set(subIndex, subChild);
                                                                }
                                                                if (subChild.selectAction == 2) {
                                                                    selectedCount++;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Worked example: a child has three named
                                                    // subchildren and two are at 2. Toggling the third
                                                    // from 0 to 2 gives a count of 3, equal to the size,
                                                    // so the child becomes 2. Toggling one of the two
                                                    // back to 0 gives a count of 1, so the child becomes
                                                    // 1.
                                                    if (selectedCount != 0 && subChildren != null && !subChildren.isEmpty()) {
                                                        if (selectedCount == subChildren.size()) {
                                                            child.selectAction = 2;
                                                        } else {
                                                            child.selectAction = 1;
                                                        }
                                                    } else {
                                                        child.selectAction = 0;
                                                    }
                                                    children.set(childIndex, child);
                                                }
                                                // Every named child of this top menu counts toward
                                                // its state, not only the recomputed one, so sibling
                                                // states also decide the grandparent.
                                                int selectAction = child.selectAction;
                                                if (selectAction > 0) {
                                                    anySelected = true;
                                                }
                                                if (selectAction == 2) {
                                                    fullSelectedCount++;
                                                }
                                            }
                                        }
                                    }
                                    // The scan stops as soon as the grandparent is updated. Top
                                    // menus that do not match are left unchanged, even though
                                    // their children were counted.
                                    if (topMenu.getId().equals(parentId)) {
                                        if (anySelected) {
                                            // children.size() also counts null or unnamed entries,
                                            // which never raise fullSelectedCount. A top menu that
                                            // has such an entry can therefore reach at most state
                                            // 1.
                                            if (fullSelectedCount == children.size()) {
                                                topMenu.selectAction = 2;
                                            } else {
                                                topMenu.selectAction = 1;
                                            }
                                        } else {
                                            topMenu.selectAction = 0;
                                        }
                                        primaryDataList.set(index, topMenu);
                                        break;
                                    }
                                }
                            }
                            // filterMenus works on the list returned by deepCopyList with the
                            // search text and checkbox state. The edited primaryDataList itself is
                            // passed alongside, together with the last expanded menu.
                            userSessionManager.buildRoleMenu(userSessionManager.filterMenus(text, checked, AppUtils.deepCopyList(primaryDataList)), primaryDataList, lastExpend, true, callback);
                            return;
                        }
                        // With no primary data, deliverMenus receives null instead of a built
                        // menu.
                        userSessionManager.deliverMenus(null, callback);
                    }
                }
                return;
        }
    }
}
