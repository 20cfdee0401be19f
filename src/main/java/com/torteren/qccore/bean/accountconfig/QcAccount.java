/*
 * Holds one company account's id, name, phone, verification text, type, creation time and state,
 * and turns the type into a display label.
 */
package com.torteren.qccore.bean.accountconfig;

import com.torteren.qcui.bean.QCBaseBean;

/**
 * A sub-account (employee) of the company. type 1 is the main account, which cannot be edited;
 * state 0 is enabled.
 */
public class QcAccount extends QCBaseBean {
    private String id;
    private String name;
    private String phone;
    private String verifystatestr;
    /**
     * type and state are primitive ints, so an unset value reads 0.
     */
    private int type;
    private String addtime;
    private int state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerifystatestr() {
        return verifystatestr;
    }

    public void setVerifystatestr(String verifystatestr) {
        this.verifystatestr = verifystatestr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Text of the account type: main account or sub-account. */
    public String getTypeName() {
        // Only type 1 gives the main-account label. Any other value gives the sub-account label,
        // including 0 from an unset type, or 2.
        return type == 1 ? "主账号" : "子账号";
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
