package app.listener;

import android.graphics.Bitmap;

import com.huantansheng.easyphotos.ui.PuzzleActivity;

/**
 * Loads a bitmap for every selected photo, then on the UI thread posts a call to
 * {@code loadPhoto()} of the activity through its view {@code puzzleView}.
 */
public class PuzzleBitmapLoader
        implements Runnable {

    public final PuzzleActivity activity;

    public PuzzleBitmapLoader(PuzzleActivity activity) {
        this.activity = activity;
    }

    /**
     * Views are touched only through runOnUiThread, so this can run on a worker thread. bitmaps and
     * degrees each gain exactly one entry per index below fileCount, in the same order.
     */
    @Override
    public void run() {
        int i = 0;
        while (true) {
            PuzzleActivity activity = this.activity;
            if (i >= activity.fileCount) {
                break;
            }
            Bitmap w = PuzzleActivity.getScaleBitmap(activity, activity.photos.get(i).path, this.activity.photos.get(i).uri);
            this.activity.bitmaps.add(w);
            this.activity.degrees.add(0);
            i++;
        }
        // loadPhoto() runs only after every bitmap is added, and only once a further post through
        // puzzleView reaches the head of its queue.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PuzzleBitmapLoader.this.activity.puzzleView.post(new Runnable() {
                    @Override
                    public void run() {
                        final PuzzleActivity activity = PuzzleBitmapLoader.this.activity;
                        activity.loadPhoto();
                    }
                });
            }
        });
    }
}
