/*
 * Downloads the update package from the owning AppVersionView's appUrl into the cache download
 * directory on a background thread, writing the resulting path and File back into that view.
 * Progress is reported by setting the view's progress field and sending message 1 to its handler;
 * reaching end of stream sends message 2, which the handler turns into an install request carrying
 * apkPath. The view's cancelled flag is checked after each chunk is written and ends the loop
 * without a completion message. On any exception both streams are closed and a DeferredAction for
 * this thread is passed to TaskExecutor.
 */
package app.ui.widget;

import app.login2.DeferredAction;
import app.task.TaskExecutor;
import app.util.CacheManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloadThread extends Thread {
    public final AppVersionView popupView;

    public ApkDownloadThread(AppVersionView appVersionView) {
        this.popupView = appVersionView;
    }

    @Override
    public void run() {
        URL url;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            url = new URL(popupView.appUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            // getContentLength gives -1 when the response has no length, which is why the progress
            // formula below guards on length > 0.
            int length = conn.getContentLength();
            is = conn.getInputStream();
            File file = new File(CacheManager.getDownloadDirPath());
            // mkdir creates only the last directory level, so the parent of the download directory
            // must already exist.
            if (!file.exists()) {
                file.mkdir();
            }
            // The directory string and the file name are joined with no separator added, so the
            // directory path is used as the prefix exactly as returned.
            popupView.apkPath = CacheManager.getDownloadDirPath() + CacheManager.getFileName(popupView.appUrl);
            String apkPath = popupView.apkPath;
            popupView.apkFile = new File(apkPath);
            fos = new FileOutputStream(popupView.apkFile);
            byte[] data = new byte[1024];
            int total = 0;
            int count;
            while (true) {
                count = is.read(data);
                if (count > 0) total += count;
                // Example: length 2048, after the first 1024-byte read total is 1024, giving 0.5 *
                // 100 = 50; with an unknown length progress stays 0.
                popupView.progress = length > 0 ? (int) (((float) total / length) * 100) : 0;
                // 更新进度条
                popupView.handler.sendEmptyMessage(1);
                // read returns -1 at end of stream, so a final message 1 has already gone out with
                // the full total before message 2.
                if (count <= 0) {
                    // 下载完成
                    popupView.handler.sendEmptyMessage(2);
                    break;
                }
                fos.write(data, 0, count);
                // Cancellation is checked only after a write, so a cancel leaves a partial file on
                // disk and sends no message 2.
                if (popupView.cancelled) {
                    break;
                }
            }
            fos.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            if (is != null)
                try {
                    is.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            TaskExecutor.execute(new DeferredAction(this, 1));
        }
    }
}
