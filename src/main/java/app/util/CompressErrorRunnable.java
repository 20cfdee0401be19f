/*
 * Passes the stored error message to onCompressedError when run, so the error can be posted to
 * another thread. With a null callback it does nothing, and a null message is forwarded as is.
 */
package app.util;

import com.torteren.qcui.listener.CompressCallback;

/**
 * 压缩失败回调 Runnable。
 */
public class CompressErrorRunnable implements Runnable {

    public final CompressCallback callback;
    public final String message;

    public CompressErrorRunnable(CompressCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onCompressedError(message);
        }
    }
}
