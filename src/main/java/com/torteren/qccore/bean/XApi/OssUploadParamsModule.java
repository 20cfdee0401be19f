/*
 * Extends ApiResponse with a single QcOssInfo payload; getData returns null until setData has
 * stored one.
 */
package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.QcOssInfo;

import http.ApiResponse;

/**
 * oss上传参数
 */
public class OssUploadParamsModule extends ApiResponse {

    private QcOssInfo data;

    public QcOssInfo getData() {
        return data;
    }

    public void setData(QcOssInfo data) {
        this.data = data;
    }
}
