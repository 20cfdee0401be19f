/*
 * Generic callback that receives the data object of a clicked item.
 */
package com.torteren.qcui.listener;

public interface OnItemClickListener<T> {
    void onItemClick(T data);
}
