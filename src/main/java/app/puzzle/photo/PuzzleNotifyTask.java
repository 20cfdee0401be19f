/*
 * Wraps a single onFailed call on the held callback as a Runnable that can be posted or queued.
 */
package app.puzzle.photo;

/**
 * 通知回调失败的Runnable
 */

public class PuzzleNotifyTask implements Runnable {
    public final PuzzleCallback callback;

    public PuzzleNotifyTask(PuzzleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailed();
    }
}
