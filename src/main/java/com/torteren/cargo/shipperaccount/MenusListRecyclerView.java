/*
 * Shows a role's first-level menus, loading either the role's own menus (mode 0) or the company's
 * full menu list for a role (mode 1) through UserSessionManager. Both load paths end in
 * applyRoleMenu. It stores the fetched list as primaryDataList, shows a list produced from it by
 * getCopiedDataList and reports the result to the MenuSelectListener. Item clicks move the
 * selection flag to the tapped menu and report again. refreshRoleMenu shows an outside result
 * without touching primaryDataList. The constructor starts no load, so mode and roleId can be set
 * first.
 */
package com.torteren.cargo.shipperaccount;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;
import com.torteren.qccore.bean.accountconfig.QcRoleMenu;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.util.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

import accountui.MenuTextView;

import app.account.UserSessionManager;
import app.account.MenuFetchListener;
import app.account.CompanyMenuLoader;
import app.api.CargoApi;
import app.list.BaseListLayout;
import http.ApiResponse;
import app.util.AppUtils;

public class MenusListRecyclerView extends BaseListLayout {

    /**
     * The selected first-level menu, matched by id on clicks; the host fills its second list from
     * this menu's children.
     */
    public QcCompanyMenus lastExpendMenu;
    public MenuSelectListener menuSelectListener;
    //原始菜单数据，筛选时从这里复制
    public List<QcCompanyMenus> primaryDataList;
    public String roleId;
    //0:角色关联菜单，1:所有菜单列表
    public int mode = 0;

    /**
     * isModeRoleMenus is true after a load or a click and false after refreshRoleMenu, which lets
     * the host handle an empty search result differently from an empty load.
     */
    public interface MenuSelectListener {
        /**
         * type:1:一级菜单
         */
        void onMenusChanged(int type, List<QcCompanyMenus> list, QcCompanyMenus lastExpendMenu, boolean isModeRoleMenus);
    }


    public MenusListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        super.setSwipeRefreshEnable(false);
    }

    @Override
    public void loadData() {
        // A failed fetch in either mode calls applyRoleMenu with null, which leaves
        // primaryDataList null, the shown list empty and no menu selected.
        if (mode == 0) {
            CargoApi.getInstance();
            OnDataFetchListener listener = new OnDataFetchListener() {
                @Override
                public void onDataFetchSuccess(Object result) {
                    QcRoleMenu roleMenu = (QcRoleMenu) result;
                    applyRoleMenu(MenusListRecyclerView.this, roleMenu);
                }

                @Override
                public void onDataFetchError(ApiResponse apiResponse, int code, String msg) {
                    applyRoleMenu(MenusListRecyclerView.this, null);
                }
            };
            UserSessionManager repository = UserSessionManager.getInstance();
            repository.getRoleMenuIds(roleId, new CompanyMenuLoader(repository, listener));
        } else {
            CargoApi.getInstance();
            OnDataFetchListener listener = new OnDataFetchListener() {
                @Override
                public void onDataFetchSuccess(Object result) {
                    QcRoleMenu roleMenu = (QcRoleMenu) result;
                    applyRoleMenu(MenusListRecyclerView.this, roleMenu);
                    // Only the all-menus mode posts the result on REFRESH_FIRST_CHECK_ALL, and it
                    // does so after the list has been applied.
                    LiveDataBus.get().with("REFRESH_FIRST_CHECK_ALL").postValue(roleMenu);
                }

                @Override
                public void onDataFetchError(ApiResponse apiResponse, int code, String msg) {
                    applyRoleMenu(MenusListRecyclerView.this, null);
                }
            };
            UserSessionManager repository = UserSessionManager.getInstance();
            repository.getCompanyAllMenusList(new MenuFetchListener(repository, listener, roleId));
        }

    }

    /**
     * primaryDataList is set first because getCopiedDataList reads it. With a null roleMenu the
     * listener receives an empty, non-null list and a null selection.
     */
    public static void applyRoleMenu(MenusListRecyclerView view, QcRoleMenu roleMenu) {
        List<QcCompanyMenus> primaryList = null;
        if (roleMenu != null) {
            primaryList = roleMenu.getRoleMenus();
        }
        view.setPrimaryDataList(primaryList);
        List<QcCompanyMenus> copyList = view.getCopiedDataList();
        view.setDataList(copyList);
        view.setLastExpendMenu(roleMenu != null ? roleMenu.getDefaultSelectMenus() : null);
        if (view.menuSelectListener != null) {
            view.menuSelectListener.onMenusChanged(1, copyList, view.lastExpendMenu, true);
        }
    }

    @Override
    public View createItemView(int i) {
        return new MenuTextView(getContext());
    }

    @Override
    public void onItemClick(View view, Object o) {
        QcCompanyMenus item = (QcCompanyMenus) o;
        // Clicking the menu that is already selected, compared by id, does nothing. Example: ids
        // A, B, C with A selected; tapping B sets viewSelect false on A and C and true on B, makes
        // B lastExpendMenu and reports the new list.
        if (item != null && (lastExpendMenu == null || !lastExpendMenu.getId().equals(item.getId()))) {
            List<QcCompanyMenus> companyMenusList = getDataList();
            if (companyMenusList != null && !companyMenusList.isEmpty()) {
                // The new list holds the same menu objects, so the flags change on the shown items
                // in place; entries with a null or empty id keep their flag.
                ArrayList<QcCompanyMenus> newList = new ArrayList<>();
                newList.addAll(companyMenusList);
                for (int i = 0; i < newList.size(); i++) {
                    QcCompanyMenus menu = newList.get(i);
                    if (menu != null && !TextUtils.isEmpty(menu.getId())) {
                        if (menu.getId().equals(item.getId())) {
                            menu.setViewSelect(true);
                            setLastExpendMenu(menu);
                        } else {
                            menu.setViewSelect(false);
                        }
                        newList.set(i, menu);
                    }
                }
                setDataList(newList);
                menuSelectListener.onMenusChanged(1, newList, lastExpendMenu, true);
            }
        }
    }

    public QcCompanyMenus getLastExpendMenu() {
        return lastExpendMenu;
    }

    public List<QcCompanyMenus> getPrimaryDataList() {
        return primaryDataList;
    }

    /**
     * An empty or null primary list yields a new empty list; otherwise the result is whatever
     * AppUtils.deepCopyList returns.
     */
    public List<QcCompanyMenus> getCopiedDataList() {
        List<QcCompanyMenus> copyList = new ArrayList<>();
        if (primaryDataList != null && !primaryDataList.isEmpty()) {
            copyList = AppUtils.deepCopyList(primaryDataList);
        }

        return copyList;
    }

    /**
     * Unlike applyRoleMenu, this shows roleMenu.getRoleMenus() directly and leaves primaryDataList
     * alone, so later searches still start from the last loaded list. Passing false keeps the host
     * from hiding its search box when the result is empty.
     */
    public void refreshRoleMenu(QcRoleMenu roleMenu) {
        List<QcCompanyMenus> primaryList = null;
        if (roleMenu != null) {
            primaryList = roleMenu.getRoleMenus();
        }
        setDataList(primaryList);

        setLastExpendMenu(roleMenu == null ? null : roleMenu.getDefaultSelectMenus());
        if (menuSelectListener != null) {
            menuSelectListener.onMenusChanged(1, roleMenu != null ? roleMenu.getRoleMenus() : null, lastExpendMenu, false);
        }
    }


    public void setLastExpendMenu(QcCompanyMenus lastClickMenu) {
        this.lastExpendMenu = lastClickMenu;
    }

    public void setOnMenuSelectListener(MenuSelectListener listener) {
        this.menuSelectListener = listener;
    }

    public void setPrimaryDataList(List<QcCompanyMenus> primaryDataList) {
        this.primaryDataList = primaryDataList;
    }

}
