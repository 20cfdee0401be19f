/*
 * Menu entry that extends MenuInfo with a list of children of its own type, so entries can nest
 * into a tree, plus a parent id string and int flags stored without checks.
 */
package com.torteren.qccore.bean.accountconfig;

import com.torteren.qccore.bean.user.MenuInfo;

import java.util.List;

public class QcCompanyMenus extends MenuInfo implements Cloneable {
    /**
     * Each child is another QcCompanyMenus, so a tree is walked by recursing into getChildren, and
     * a null list and an empty one are both possible on a leaf.
     */
    private List<QcCompanyMenus> children;
    /**
     * Plain ints with no range check; a field never set reads as 0, the same as an explicit 0.
     */
    private int isopen;
    private int menutype;
    /**
     * Parent id is a string, so compare it with equals rather than ==.
     */
    private String parid;
    private int state;
    private int systemtype;

    public List<QcCompanyMenus> getChildren() {
        return children;
    }

    public int getIsopen() {
        return isopen;
    }

    public int getMenutype() {
        return menutype;
    }

    public String getParid() {
        return parid;
    }

    public int getState() {
        return state;
    }

    public int getSystemtype() {
        return systemtype;
    }

    public void setChildren(List<QcCompanyMenus> children) {
        this.children = children;
    }

    public void setIsopen(int isopen) {
        this.isopen = isopen;
    }

    public void setMenutype(int menutype) {
        this.menutype = menutype;
    }

    public void setParid(String parid) {
        this.parid = parid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSystemtype(int systemtype) {
        this.systemtype = systemtype;
    }
}
