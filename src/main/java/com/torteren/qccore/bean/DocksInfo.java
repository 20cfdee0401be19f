/*
 * Carries a dock's id, province and city names with their codes, street address and coordinates,
 * each with a getter and setter. getDockWholeName builds the display text from province, city and
 * address alone, ignoring the codes and coordinates.
 */
package com.torteren.qccore.bean;

import android.text.TextUtils;

import com.torteren.qcui.bean.QCBaseBean;

/**
 * A dock (loading or unloading place) with its province and city.
 */
public class DocksInfo extends QCBaseBean {
    /**
     * id is a primitive int, so it reads 0 until it is set.
     */
    private int id;
    private String province;
    private String provincecode;
    private String city;
    private String citycode;
    private String address;
    /**
     * lat and lng are kept as strings, so a caller must parse them before using them as numbers.
     */
    private String lat;
    private String lng;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvincecode() {
        return provincecode;
    }

    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /** Province, city and address joined, empty parts left out. */
    public String getDockWholeName() {
        // Parts are appended with no separator. Province "A", city "B" and address "C" give "ABC".
        // With city null or empty the result is "AC", and with all three empty it is an empty
        // string, never null.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            builder.append(province);
        }
        if (!TextUtils.isEmpty(city)) {
            builder.append(city);
        }
        if (!TextUtils.isEmpty(address)) {
            builder.append(address);
        }
        return builder.toString();
    }
}
