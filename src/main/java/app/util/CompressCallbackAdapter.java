package app.util;

import com.torteren.qcui.listener.CompressCallback;

import app.compress.CompressListener;

/**
 * 图片压缩回调适配器。
 */
public class CompressCallbackAdapter implements CompressListener {

    /**
     * The output path and caller's callback that this listener carries for the compressor.
     */
    public final String outputPath;
    public final CompressCallback callback;

    public CompressCallbackAdapter(String outputPath, CompressCallback callback) {
        this.outputPath = outputPath;
        this.callback = callback;
    }
}
