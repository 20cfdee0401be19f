/*
 * Downloads an image from a URL on whatever thread calls run, decodes it into a Bitmap and posts
 * the outcome to the listener on the activity's UI thread. A malformed URL and any I/O failure are
 * both posted as a BatchInvoiceTask carrying the exception and code 0. A finished download is
 * posted as a BitmapCallbackRunnable with code 1. Because run does blocking network I/O, it must
 * not run on Android's main thread, where such calls throw NetworkOnMainThreadException.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.task.BitmapCallbackRunnable;
import com.torteren.cargo.activity.BaseWeChatShareActivity;
import com.torteren.qcui.listener.OnBitmapCreateListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class BitmapLoadTask implements Runnable {
    public final BaseWeChatShareActivity shareActivity;
    public final String imageUrl;
    public final OnBitmapCreateListener listener;

    public BitmapLoadTask(BaseWeChatShareActivity shareActivity, String imageUrl, OnBitmapCreateListener listener) {
        this.shareActivity = shareActivity;
        this.imageUrl = imageUrl;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The activity is used only to post results back to the UI thread.
        Activity activity = shareActivity;
        URL url;
        try {
            url = new URL(imageUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A bad URL is reported and run returns at once, before any connection is opened.
            activity.runOnUiThread(new BatchInvoiceTask(listener, e, 0));
            return;
        }
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            inputStream = connection.getInputStream();
            // BitmapFactory returns null when the bytes cannot be decoded, and that null still
            // reaches the listener as a success with code 1.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // Deliver the bitmap to the listener on the UI thread
            activity.runOnUiThread(new BitmapCallbackRunnable(listener, bitmap, 1));
            inputStream.close();
        } catch (IOException e) {
            activity.runOnUiThread(new BatchInvoiceTask(listener, e, 0));
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
