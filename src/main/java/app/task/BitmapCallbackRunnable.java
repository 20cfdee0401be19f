package app.task;

import android.graphics.Bitmap;

import com.torteren.qcui.listener.OnBitmapCreateListener;
import com.torteren.qcui.listener.OnFileUnzipListener;

import java.io.File;

/**
 * Hands a worker's result to its listener, meant to run on the main thread. Code 1: a Bitmap for
 * an OnBitmapCreateListener; code 3: an unzipped File (or null) for an OnFileUnzipListener.
 */
public final class BitmapCallbackRunnable implements Runnable {
    public final Object listener;
    public final Object result;
    public final int code;

    public BitmapCallbackRunnable(Object listener, Object result, int code) {
        this.listener = listener;
        this.result = result;
        this.code = code;
    }

    @Override
    public void run() {
        if (listener == null) {
            return;
        }
        switch (code) {
            case 1:
                ((OnBitmapCreateListener) listener).onCreate((Bitmap) result);
                break;
            default:
                ((OnFileUnzipListener) listener).unzipFinish((File) result);
                break;
        }
    }
}
