/*
 * Callback that receives a composed bitmap on success, or the exception on failure.
 */
package com.torteren.qcui.listener;

import android.graphics.Bitmap;

/**
 * 图片合成完成回调
 */

public interface OnBitmapCreateListener {
    void onCreate(Bitmap bitmap);

    void OnError(Exception e);
}
