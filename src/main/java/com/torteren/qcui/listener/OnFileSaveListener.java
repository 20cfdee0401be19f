/*
 * Generic callback that hands back a single result value of type T.
 */
package com.torteren.qcui.listener;

public interface OnFileSaveListener<T> {
    void onResult(T result);
}
