package app.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work to the main (UI) thread: results of network calls, list and view updates made after
 * work done on another thread. Both methods queue the runnable on the main looper.
 */
public final class TaskExecutor {

    private TaskExecutor() {
    }

    public static void execute(Runnable r) {
        post(r);
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
