/*
 * Holds two lists, role ids as strings and full QcRole objects, and the setters store the caller's
 * list itself with no copy or null check.
 */
package com.torteren.qccore.bean.accountconfig;

import com.torteren.qcui.bean.QCBaseBean;

import java.util.List;

public class AccountRoleList extends QCBaseBean {

    /**
     * Nothing here keeps these ids in step with the roles list, and both stay null until set.
     */
    private List<String> roleids;
    
    private List<QcRole> roles;

    public List<String> getRoleids() {
        return roleids;
    }

    public List<QcRole> getRoles() {
        return roles;
    }

    public void setRoleids(List<String> roleids) {
        this.roleids = roleids;
    }

    public void setRoles(List<QcRole> roles) {
        this.roles = roles;
    }
}
