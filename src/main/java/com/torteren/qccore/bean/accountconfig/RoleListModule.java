/*
 * ApiResponse subclass whose data is a RoleList, a nested bean wrapping a list of QcRole.
 */
package com.torteren.qccore.bean.accountconfig;

import com.torteren.qcui.bean.QCBaseBean;

import http.ApiResponse;

import java.util.List;

public class RoleListModule extends ApiResponse {

    private RoleList data;

    public RoleList getData() {
        return data;
    }

    public void setData(RoleList data) {
        this.data = data;
    }

    /**
     * Static nested class, so an instance can be created without an outer RoleListModule.
     */
    public static class RoleList extends QCBaseBean {
        private List<QcRole> list;

        public List<QcRole> getList() {
            return list;
        }

        public void setList(List<QcRole> list) {
            this.list = list;
        }
    }
}
