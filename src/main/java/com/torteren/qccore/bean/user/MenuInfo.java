/*
 * One menu entry with string fields for an id, a name, an Android address and an image reference.
 * The fields are public and also have setters, so code may change them either way with the same
 * effect.
 */
package com.torteren.qccore.bean.user;

import com.torteren.qccore.bean.SelectBean;

public class MenuInfo extends SelectBean {
    public String id;
    public String name;
    public String androidaddress;
    public String appimg;

    public String getAndroidaddress() {
        return androidaddress;
    }

    public String getAppimg() {
        return appimg;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAndroidaddress(String androidaddress) {
        this.androidaddress = androidaddress;
    }

    public void setAppimg(String appimg) {
        this.appimg = appimg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
