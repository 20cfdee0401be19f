/*
 * Passes the compressed file to onCompressSuccess when run, so the result can be posted to another
 * thread; with a null callback it does nothing.
 */
package app.util;

import com.torteren.qcui.listener.CompressCallback;

import java.io.File;

/**
 * 压缩成功回调 Runnable。
 */
public class CompressSuccessRunnable implements Runnable {

    public final CompressCallback callback;
    public final File file;

    public CompressSuccessRunnable(CompressCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onCompressSuccess(file);
        }
    }
}
