/*
 * Models a three-level tree of provinces, their cities and each city's docks. Each level is a
 * QCBaseBean that reports its own view type: 1 for a province, 2 for a city and 3 for a dock. This
 * lets all three levels share one list yet be told apart.
 */
package com.torteren.qccore.bean;

import com.torteren.qcui.bean.QCBaseBean;

import java.util.List;

public class DockList extends QCBaseBean {

    /**
     * Cities under this province; null until set.
     */
    private List<Cityvos> cityvos;
    private int id;
    private String province;
    private String provincecode;

    public List<Cityvos> getCityvos() {
        return cityvos;
    }

    public int getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getProvincecode() {
        return provincecode;
    }

    public void setCityvos(List<Cityvos> cityvos) {
        this.cityvos = cityvos;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    /**
     * Province rows report 1; Cityvos and Docks override this with 2 and 3.
     */
    @Override
    public int getViewType() {
        return 1;
    }

    public static class Cityvos extends QCBaseBean {
        private String city;
        private String citycode;
        /**
         * Docks of this city; null until set.
         */
        private List<Docks> docks;
        private int id;

        public String getCity() {
            return city;
        }

        public String getCitycode() {
            return citycode;
        }

        public List<Docks> getDocks() {
            return docks;
        }

        public int getId() {
            return id;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public void setDocks(List<Docks> docks) {
            this.docks = docks;
        }


        public void setId(int id) {
            this.id = id;
        }

        @Override
        public int getViewType() {
            return 2;
        }

        /**
         * Adds nothing to DocksInfo beyond view type 3, letting dock entries sit in the same list
         * as the other levels.
         */
        public static class Docks extends DocksInfo {
            @Override
            public int getViewType() {
                return 3;
            }
        }
    }
}
