package app.listener;

import android.graphics.Bitmap;

import com.huantansheng.easyphotos.ui.PuzzleActivity;

/**
 * Loads a bitmap for every selected photo, then on the UI thread posts a call to
 * {@code z()} of the activity through its view {@code t}.
 */
public class PuzzleBitmapLoader
        implements Runnable {

    public final PuzzleActivity activity;

    public PuzzleBitmapLoader(PuzzleActivity activity) {
        this.activity = activity;
    }

    /**
     * Views are touched only through runOnUiThread, so this can run on a worker thread. q_3 and B
     * each gain exactly one entry per index below x, in the same order.
     */
    @Override
    public void run() {
        int i = 0;
        while (true) {
            PuzzleActivity activity = this.activity;
            if (i >= activity.x) {
                break;
            }
            Bitmap w = PuzzleActivity.w(activity, activity.p.get(i).path, this.activity.p.get(i).uri);
            this.activity.q_3.add(w);
            this.activity.B.add(0);
            i++;
        }
        // z() runs only after every bitmap is added, and only once a further post through t
        // reaches the head of its queue.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PuzzleBitmapLoader.this.activity.t.post(new Runnable() {
                    @Override
                    public void run() {
                        final PuzzleActivity activity = PuzzleBitmapLoader.this.activity;
                        activity.z();
                    }
                });
            }
        });
    }
}
