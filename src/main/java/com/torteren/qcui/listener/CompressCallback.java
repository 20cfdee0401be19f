package com.torteren.qcui.listener;

import java.io.File;

/**
 * 图片压缩回调
 */
public interface CompressCallback {
    /**
     * 压缩成功
     */
    void onCompressSuccess(File file);

    /**
     * 压缩异常
     */
    void onCompressedError(String e);
}
