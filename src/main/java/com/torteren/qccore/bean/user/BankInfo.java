package com.torteren.qccore.bean.user;

import com.torteren.qcui.bean.QCBaseBean;

/**
 * One invoicing bank of a company: bank name and account number.
 */
public class BankInfo extends QCBaseBean {
    private String bank;
    private String bankaccount;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }
}
