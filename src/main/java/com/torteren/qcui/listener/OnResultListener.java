/*
 * Generic callback with onSuccess for success and onFiled for failure, both passing a T.
 */
package com.torteren.qcui.listener;

public interface OnResultListener<T> {
    void onSuccess(T t);
    void onFiled(T t);
}
