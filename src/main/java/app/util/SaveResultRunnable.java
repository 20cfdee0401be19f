/*
 * Reports a save outcome to OnFileSaveListener when run. The listener gets the path when success
 * is true and null otherwise, even if a path was given. The listener must be non-null, because it
 * is called without a check.
 */
package app.util;

import com.torteren.qcui.listener.OnFileSaveListener;

/**
 * 将保存操作的结果（成功时为路径，失败时为 null）回调给监听器的 Runnable。
 */
public final class SaveResultRunnable implements Runnable {

    public final OnFileSaveListener listener;
    public final boolean success;
    public final String path;

    public SaveResultRunnable(OnFileSaveListener listener, boolean success, String path) {
        this.listener = listener;
        this.success = success;
        this.path = path;
    }

    @Override
    public void run() {
        listener.onResult(success ? path : null);
    }
}
