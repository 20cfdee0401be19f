package com.torteren.qccore.bean;

import com.torteren.qcui.bean.QCBaseBean;

/**
 * Where an upload goes in OSS: the object path (folder), the file name, and the web URL the
 * uploaded file is read from afterwards.
 */
public class QcOssInfo extends QCBaseBean {
    private String path;
    private String filename;
    private String weburl;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
