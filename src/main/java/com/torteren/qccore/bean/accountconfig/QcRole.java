/*
 * Role item built on SelectBean with id, name, company, text fields and int codes. The type code
 * has no setter or getter of its own; only isSystemRole reads it, and getTypeName turns that test
 * into display text.
 */
package com.torteren.qccore.bean.accountconfig;

import com.torteren.qccore.R;
import com.torteren.qccore.bean.SelectBean;

import app.util.AppUtils;

public class QcRole extends SelectBean {

    private String addtime;
    private String companyid;
    private String id;
    private String introduce;
    private String name;
    /**
     * Stored as given; a value never set reads as 0.
     */
    private int state;
    private int systemtype;

    // 角色类型
    private int type;

    public String getAddtime() {
        return addtime;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public int getSystemtype() {
        return systemtype;
    }

    /**
     * Chooses between two string resources through isSystemRole: type 1 yields the sysytem_type
     * text, and any other value, including the default 0, yields diy_type, looked up by
     * AppUtils.getString2.
     */
    public String getTypeName() {
        return isSystemRole() ? AppUtils.getString2(R.string.sysytem_type) : AppUtils.getString2(R.string.diy_type);
    }

    /**
     * Only the exact value 1 counts, so for example type 0 and type 2 both return false.
     */
    public boolean isSystemRole() {
        return type == 1;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSystemtype(int systemtype) {
        this.systemtype = systemtype;
    }
}
