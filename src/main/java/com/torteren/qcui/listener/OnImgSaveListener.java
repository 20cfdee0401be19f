/*
 * Callback that reports an image's saved path and whether saving succeeded.
 */
package com.torteren.qcui.listener;

public interface OnImgSaveListener {
    void onImgSave(String imgPath, boolean isSuccess);
}
