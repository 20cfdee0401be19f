/*
 * Holds summary figures for account fund flows: counts and amounts for income and expenditure plus
 * a total count, all kept as strings with plain accessors.
 */
package com.torteren.qccore.bean.accountbalance;

import com.torteren.qcui.bean.QCBaseBean;

/**
 * 描述：账户流水统计数据
 */
public class AccountFlowStatics extends QCBaseBean {

    private String expenditurenum;
    /**
     * totalnum is set on its own and never derived here: storing incomenum "3" and expenditurenum
     * "2" leaves totalnum unchanged, or null if it was never set.
     */
    private String totalnum;
    private String incomenum;
    /**
     * Amounts stay text, so no sum or rounding happens in this class.
     */
    private String expenditureamount;
    private String incomeamount;

    public String getExpenditureamount() {
        return expenditureamount;
    }

    public String getExpenditurenum() {
        return expenditurenum;
    }

    public String getIncomeamount() {
        return incomeamount;
    }

    public String getIncomenum() {
        return incomenum;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public void setExpenditureamount(String expenditureamount) {
        this.expenditureamount = expenditureamount;
    }

    public void setExpenditurenum(String expenditurenum) {
        this.expenditurenum = expenditurenum;
    }

    public void setIncomeamount(String incomeamount) {
        this.incomeamount = incomeamount;
    }

    public void setIncomenum(String incomenum) {
        this.incomenum = incomenum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }


}
