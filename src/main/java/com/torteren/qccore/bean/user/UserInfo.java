/*
 * Holds a user's phone, name and upk, the list of cargo owner accounts and the account currently
 * in use. The public fields can be changed directly as well as through their setters.
 */
package com.torteren.qccore.bean.user;

import com.torteren.qcui.bean.QCBaseBean;

import java.util.List;

public class UserInfo extends QCBaseBean {
    public String phone;
    public String name;
    public String upk;

    private List<Crgovos> cargovos;
    /**
     * Set on its own through setCurCargovo, and nothing here checks that it is one of the entries
     * in cargovos.
     */
    private Crgovos curCargovo;
    /**
     * Has no getter or setter in this class.
     */
    private int loginstate;

    public List<Crgovos> getCargovos() {
        return cargovos;
    }

    public Crgovos getCurCargovo() {
        return curCargovo;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getUpk() {
        return upk;
    }

    public void setCargovos(List<Crgovos> cargovos) {
        this.cargovos = cargovos;
    }

    public void setCurCargovo(Crgovos curCargovo) {
        this.curCargovo = curCargovo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUpk(String upk) {
        this.upk = upk;
    }
}
