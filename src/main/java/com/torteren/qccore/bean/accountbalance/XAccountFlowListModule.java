/*
 * Maps the account-flow response. The outer data object wraps a list of AccountFlow entries, read
 * as getData().getList().
 */
package com.torteren.qccore.bean.accountbalance;

import com.torteren.qcui.bean.QCBaseBean;

import http.ApiResponse;

import java.util.List;

/**
 * Envelope of /cargo/account/flow; the entries sit under data.list.
 */
public class XAccountFlowListModule extends ApiResponse {
    private AccountFlowList data;

    public AccountFlowList getData() {
        return data;
    }

    public void setData(AccountFlowList data) {
        this.data = data;
    }

    public static class AccountFlowList extends QCBaseBean {
        /**
         * Both data and list stay null unless set, so a caller reading getData().getList() must
         * check each for null before iterating.
         */
        private List<AccountFlow> list;

        public List<AccountFlow> getList() {
            return list;
        }

        public void setList(List<AccountFlow> list) {
            this.list = list;
        }
    }
}
