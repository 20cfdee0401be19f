/*
 * Passes the stored double to the listener's onSuccess when run, so the result can be posted to
 * another thread; with a null listener it does nothing.
 */
package app.util;

import com.torteren.qcui.listener.OnResultListener;

/**
 * 结果回调 Runnable。
 */
public final class ResultSuccessRunnable implements Runnable {
    public final OnResultListener listener;
    public final double value;

    public ResultSuccessRunnable(OnResultListener listener, double value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onSuccess(value);
        }
    }
}
