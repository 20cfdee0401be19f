/*
 * ApiResponse subclass whose data is a nested bean holding a list of QcEmployee and a select
 * count.
 */
package com.torteren.qccore.bean.accountconfig;

import com.torteren.qcui.bean.QCBaseBean;

import http.ApiResponse;

import java.util.List;

public class WaybillEmployeeListModule extends ApiResponse {
    private WaybillEmployeeList data;

    public WaybillEmployeeList getData() {
        return data;
    }

    public void setData(WaybillEmployeeList data) {
        this.data = data;
    }

    public static class WaybillEmployeeList extends QCBaseBean {
        private List<QcEmployee> list;
        /**
         * Stored separately from list; nothing here recomputes it from the entries, so it can
         * differ from how many are marked selected.
         */
        private int selectCount;

        public List<QcEmployee> getList() {
            return list;
        }

        public int getSelectCount() {
            return selectCount;
        }

        public void setList(List<QcEmployee> list) {
            this.list = list;
        }

        public void setSelectCount(int selectCount) {
            this.selectCount = selectCount;
        }
    }
}
