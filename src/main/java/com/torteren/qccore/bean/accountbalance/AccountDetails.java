/*
 * Holds an account's details for display: the virtual account number and its open flag, the
 * balance and frozen funds, a head payment flag, and a list of bank cards, each one an Account
 * nested below. Both classes extend QCBaseBean and only store values through getters and setters.
 */
package com.torteren.qccore.bean.accountbalance;

import com.torteren.qcui.bean.QCBaseBean;

import java.util.List;

/**
 * 描述：账户详情
 */
public class AccountDetails extends QCBaseBean {

    private String agriculturalno;//农行虚拟账户
    /**
     * Int flags default to 0 when the source never sets them.
     */
    private int agriculturalopen;//是否开通虚拟账户
    /**
     * Balance and frozen funds are kept as strings; nothing here parses or checks them, so callers
     * converting them to numbers must handle null or bad text.
     */
    private String balance;//余额
    private String frozenbalance;//冻结资金
    private int isheadpay;//是否开通放货签收上传头部付款凭证
    private List<Account> accounts;//银行卡列表
    /**
     * Returns the stored list itself rather than a copy, so changes to it show in this object; it
     * is null when never set.
     */
    public List<Account> getAccounts() {
        return accounts;
    }

    public String getAgriculturalno() {
        return agriculturalno;
    }

    public int getAgriculturalopen() {
        return agriculturalopen;
    }

    public String getBalance() {
        return balance;
    }

    public String getFrozenbalance() {
        return frozenbalance;
    }

    public int getIsheadpay() {
        return isheadpay;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    public void setAgriculturalno(String agriculturalno) {
        this.agriculturalno = agriculturalno;
    }

    public void setAgriculturalopen(int agriculturalopen) {
        this.agriculturalopen = agriculturalopen;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setFrozenbalance(String frozenbalance) {
        this.frozenbalance = frozenbalance;
    }

    public void setIsheadpay(int isheadpay) {
        this.isheadpay = isheadpay;
    }
    /**
     * One bank card entry inside accounts; isrecharge is a raw int flag with no value check and
     * defaults to 0.
     */
    public static class Account extends QCBaseBean {

        private String branchno;//联行号
        private String openingbank;//开户行
        private String openingbankname;//卡户名
        private String openingbankno;//账号
        private int isrecharge;//是否默认充值卡

        public String getBranchno() {
            return branchno;
        }

        public int getIsrecharge() {
            return isrecharge;
        }

        public String getOpeningbank() {
            return openingbank;
        }

        public String getOpeningbankname() {
            return openingbankname;
        }

        public String getOpeningbankno() {
            return openingbankno;
        }

        public void setBranchno(String branchno) {
            this.branchno = branchno;
        }

        public void setIsrecharge(int isrecharge) {
            this.isrecharge = isrecharge;
        }

        public void setOpeningbank(String openingbank) {
            this.openingbank = openingbank;
        }

        public void setOpeningbankname(String openingbankname) {
            this.openingbankname = openingbankname;
        }

        public void setOpeningbankno(String openingbankno) {
            this.openingbankno = openingbankno;
        }
    }

}
