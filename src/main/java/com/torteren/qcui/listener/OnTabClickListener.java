/*
 * Generic callback that receives the data of a clicked tab.
 */
package com.torteren.qcui.listener;

public interface OnTabClickListener<T> {
    void onTabClick(T data);

}
