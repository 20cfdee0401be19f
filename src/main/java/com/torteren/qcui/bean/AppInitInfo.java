/*
 * Holds the values the app gets at start-up, on top of the update fields it inherits from
 * AppVersionInfo: a customer phone, an advert image address with its jump address and close time,
 * a list of domains, a colour, and login and supervise flags. Each field is read and written
 * through a plain accessor pair with no checks, so until a setter runs the strings and list stay
 * null and the int and booleans stay 0 and false.
 */
package com.torteren.qcui.bean;

import java.util.List;

public class AppInitInfo extends AppVersionInfo{
    private String customerphone;
    private String adverturl;
    private String advertjumpurl;

    /**
     * setDomains keeps the list it is given rather than a copy, so later changes by the caller
     * show through getDomains.
     */
    private List<String> domains;
    private String color;
    private boolean islogin;
    private int advertclosetime;
    private boolean supervise;

    public int getAdvertclosetime() {
        return advertclosetime;
    }

    public String getAdvertjumpurl() {
        return advertjumpurl;
    }

    public String getAdverturl() {
        return adverturl;
    }

    public String getColor() {
        return color;
    }

    public String getCustomerphone() {
        return customerphone;
    }

    public List<String> getDomains() {
        return domains;
    }

    public boolean isSupervise() {
        return supervise;
    }

    public boolean islogin() {
        return islogin;
    }

    public void setAdvertclosetime(int advertclosetime) {
        this.advertclosetime = advertclosetime;
    }

    public void setAdvertjumpurl(String advertjumpurl) {
        this.advertjumpurl = advertjumpurl;
    }

    public void setAdverturl(String adverturl) {
        this.adverturl = adverturl;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCustomerphone(String customerphone) {
        this.customerphone = customerphone;
    }

    public void setDomains(List<String> domains) {
        this.domains = domains;
    }

    public void setIslogin(boolean islogin) {
        this.islogin = islogin;
    }

    public void setSupervise(boolean supervise) {
        this.supervise = supervise;
    }

    /**
     * An inner, non-static class, so each ColorBean needs an enclosing AppInitInfo to be built; no
     * field here holds one, and color stays a plain String.
     */
    public class ColorBean {

        private String skinUrl;
        private String themeColor;

        public String getSkinUrl() {
            return skinUrl;
        }

        public String getThemeColor() {
            return themeColor;
        }

        public void setSkinUrl(String skinUrl) {
            this.skinUrl = skinUrl;
        }

        public void setThemeColor(String themeColor) {
            this.themeColor = themeColor;
        }
    }
}
