/*
 * Menu selection state for a role: a primary list and a role menu list of QcCompanyMenus, one
 * default selected entry and an int holding the all-select state. Accessors only store and return
 * fields, so any logic that keeps these in step lives with the callers.
 */
package com.torteren.qccore.bean.accountconfig;

import com.torteren.qcui.bean.QCBaseBean;

import java.util.List;

public class QcRoleMenu extends QCBaseBean {
    /**
     * Two separate lists; the setters keep the caller's list itself, so later changes to that list
     * show through the getters.
     */
    private List<QcCompanyMenus> primaryList;
    private List<QcCompanyMenus> roleMenus;

    /**
     * 默认选中的
     */
    private QcCompanyMenus defaultSelectMenus;

    /**
     * All菜单的全选状态
     */
    private int allCheckAllSelectAction;

    /**
     * Returned exactly as stored, and 0 when never set.
     */
    public int getAllCheckAllSelectAction() {
        return allCheckAllSelectAction;
    }

    public QcCompanyMenus getDefaultSelectMenus() {
        return defaultSelectMenus;
    }

    public List<QcCompanyMenus> getPrimaryList() {
        return primaryList;
    }

    public List<QcCompanyMenus> getRoleMenus() {
        return roleMenus;
    }

    public void setAllCheckAllSelectAction(int allCheckAllSelectAction) {
        this.allCheckAllSelectAction = allCheckAllSelectAction;
    }

    public void setDefaultSelectMenus(QcCompanyMenus defaultSelectMenus) {
        this.defaultSelectMenus = defaultSelectMenus;
    }

    public void setPrimaryList(List<QcCompanyMenus> primaryList) {
        this.primaryList = primaryList;
    }

    public void setRoleMenus(List<QcCompanyMenus> roleMenus) {
        this.roleMenus = roleMenus;
    }
}
