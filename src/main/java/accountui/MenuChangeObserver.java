/*
 * Observes a tapped menu on the role permission screen and updates selectAction across the
 * activity's three-level menu list in place. That list holds first-level menus, their children and
 * their grandchildren. The tapped menu is matched by id among the second level, and it and its
 * grandchildren are set together. The first-level menu whose id equals the tapped menu's parid
 * then has its state recomputed from all of its children. The updated list, plus a filtered deep
 * copy, goes to UserSessionManager.buildRoleMenu, which reports through SecondMenusClickCallback.
 */
package accountui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.torteren.cargo.shipperaccount.RoleMenusConfigListActivity;
import com.torteren.cargo.shipperaccount.RoleMenusConfigListActivity$SecondMenusClickCallback;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;

import java.util.List;
import java.util.Objects;

import app.api.CargoApi;
import app.account.UserSessionManager;
import app.util.AppUtils;

/**
 * Applies a tap on a menu to the shared tree, then hands the whole list to UserSessionManager.
 */
public final class MenuChangeObserver implements Observer {
    public final RoleMenusConfigListActivity activity;

    public MenuChangeObserver(RoleMenusConfigListActivity roleMenusConfigListActivity) {
        activity = roleMenusConfigListActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        RoleMenusConfigListActivity roleMenusConfigListActivity = activity;
        QcCompanyMenus qcCompanyMenus = (QcCompanyMenus) obj;
        int defaultIndex = RoleMenusConfigListActivity.DEFAULT_INDEX;
        Objects.requireNonNull(roleMenusConfigListActivity);
        if (qcCompanyMenus != null) {
            // Toggle rule: a fully selected menu (2) is cleared, while a partly selected (1) or
            // unselected (0) one becomes fully selected. Example: selectAction 1 gives select
            // true, so the menu and its grandchildren become 2.
            boolean select = qcCompanyMenus.selectAction != 2;
            // This is the live list held by the menu view; the loops below mutate its elements
            // directly.
            List<QcCompanyMenus> menus = roleMenusConfigListActivity.binding.menusView.getPrimaryDataList();
            CargoApi cargoApi = CargoApi.getInstance();
            String searchText = roleMenusConfigListActivity.getSearchText();
            boolean checked = roleMenusConfigListActivity.binding.checkBox.isChecked();
            QcCompanyMenus lastExpendMenu = roleMenusConfigListActivity.binding.menusView.getLastExpendMenu();
            RoleMenusConfigListActivity$SecondMenusClickCallback callback = new RoleMenusConfigListActivity$SecondMenusClickCallback(roleMenusConfigListActivity);
            Objects.requireNonNull(cargoApi);
            UserSessionManager repository = UserSessionManager.getInstance();
            // The update and the build run while holding the UserSessionManager instance's lock,
            // so other code locking the same instance cannot interleave with them.
            synchronized (repository) {
                if (menus != null && !menus.isEmpty()) {
                    // Toggle the tapped menu and its children, then recompute its parent's state
                    // (0 = none, 1 = partly, 2 = all children selected).
                    for (int index = menus.size() - 1; index >= 0; index--) {
                        QcCompanyMenus parent = menus.get(index);
                        // Entries that are null or have an empty name are skipped at every level
                        // and are never counted.
                        if (parent != null && !TextUtils.isEmpty(parent.getName())) {
                            List<QcCompanyMenus> children = parent.getChildren();
                            int fullCount;
                            boolean anySelected;
                            if (children != null && !children.isEmpty()) {
                                anySelected = false;
                                fullCount = 0;
                                for (int childIndex = children.size() - 1; childIndex >= 0; childIndex--) {
                                    QcCompanyMenus child = children.get(childIndex);
                                    if (child != null && !TextUtils.isEmpty(child.getName())) {
                                        // Menus are matched by getId().equals, so a tapped menu
                                        // with a null id throws here, and a child with a null id
                                        // throws as well.
                                        if (child.getId().equals(qcCompanyMenus.getId())) {
                                            List<QcCompanyMenus> grandChildren = child.getChildren();
                                            if (grandChildren != null && !grandChildren.isEmpty()) {
                                                for (int grandIndex = grandChildren.size() - 1; grandIndex >= 0; grandIndex--) {
                                                    QcCompanyMenus grandChild = grandChildren.get(grandIndex);
                                                    if (grandChild != null && !TextUtils.isEmpty(grandChild.getName())) {
                                                        // Grandchildren always follow the tapped menu's new
                                                        // state, so a menu is never left partly selected by
                                                        // a direct tap.
                                                        grandChild.selectAction = select ? 2 : 0;
                                                        grandChildren.set(grandIndex, grandChild);
                                                    }
                                                }
                                            }
                                            child.selectAction = select ? 2 : 0;
                                            children.set(childIndex, child);
                                        }
                                        // Read after the possible update, so the tapped child's
                                        // new state is counted toward its parent.
                                        int selectAction = child.selectAction;
                                        if (selectAction > 0) {
                                            anySelected = true;
                                        }
                                        if (selectAction == 2) {
                                            fullCount++;
                                        }
                                    }
                                }
                            } else {
                                fullCount = 0;
                                anySelected = false;
                            }
                            // Only the tapped menu's own parent is recomputed, found by its parid;
                            // other first-level menus keep their stored state.
                            if (parent.getId().equals(qcCompanyMenus.getParid())) {
                                if (anySelected) {
                                    // Example: 3 children, all at 2, gives fullCount 3 and a
                                    // parent state of 2; one child at 0 gives 1. A nameless child
                                    // counts in size() but never in fullCount, so that parent
                                    // cannot reach 2.
                                    if (fullCount == children.size()) {
                                        parent.selectAction = 2;
                                    } else {
                                        parent.selectAction = 1;
                                    }
                                } else {
                                    // A parent without children always lands here, because
                                    // anySelected stays false; children.size() is therefore never
                                    // reached on a null list.
                                    parent.selectAction = 0;
                                }
                                menus.set(index, parent);
                            }
                        }
                    }
                    // Filtered only after the loop so the built state holds the new selections.
                    repository.buildRoleMenu(repository.filterMenus(searchText, checked, AppUtils.deepCopyList(menus)), menus, lastExpendMenu, true, callback);
                } else {
                    // With no menus, the callback receives a null success and no build is
                    // attempted.
                    repository.postSuccess(null, callback);
                }
            }
        }
    }
}
