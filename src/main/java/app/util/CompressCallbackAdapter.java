/*
 * Bridges the compressor's listener to the caller's CompressCallback. Success and error are not
 * delivered on the compressing thread but posted through TaskExecutor as runnables. onStart does
 * nothing, and an error passes on only the throwable's message, which may be null.
 */
package app.util;

import com.torteren.qcui.listener.CompressCallback;

import java.io.File;

import app.compress.CompressListener;
import app.task.TaskExecutor;

/**
 * 图片压缩回调适配器。
 */
public class CompressCallbackAdapter implements CompressListener {

    public final String outputPath;
    public final CompressCallback callback;

    public CompressCallbackAdapter(String outputPath, CompressCallback callback) {
        this.outputPath = outputPath;
        this.callback = callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        TaskExecutor.post(new CompressSuccessRunnable(callback, file));
    }

    @Override
    public void onError(Throwable e) {
        TaskExecutor.post(new CompressErrorRunnable(callback, e.getMessage()));
    }
}
