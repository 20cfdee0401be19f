package com.torteren.qccore.listener;

import http.ApiResponse;

/**
 * Callback pair for a data request. OnDataFetchCallback gives a default implementation.
 */
public interface OnDataFetchListener<T> {
    /**
     * 数据请求成功
     *
     * @param result 对象
     */
    void onDataFetchSuccess(T result);

    /**
     * 数据请求失败
     *
     * @param response  响应
     * @param errorCode 错误码
     * @param message   错误信息
     */
    void onDataFetchError(ApiResponse response, int errorCode, String message);
}
