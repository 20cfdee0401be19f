package util;

import com.torteren.qcui.listener.OnFileSaveListener;

import java.io.Closeable;
import java.io.IOException;

import app.task.TaskExecutor;
import app.util.SaveResultRunnable;

/**
 * Helpers of the save-image-to-gallery path.
 */
public final class GalleryUtils {

    private GalleryUtils() {
    }

    /** Closes c, ignoring a null stream and a failing close. */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Tells listener on the main thread where the image was saved (null when it was not). */
    public static void notifySaveResult(OnFileSaveListener listener, boolean success, String path) {
        TaskExecutor.post(new SaveResultRunnable(listener, success, path));
    }
}
