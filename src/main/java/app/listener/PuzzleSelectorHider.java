package app.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.huantansheng.easyphotos.ui.PuzzleSelectorActivity;

/** Hides the album panel {@code rootViewAlbumItems} of the activity once the animation ends. */
public class PuzzleSelectorHider
        extends AnimatorListenerAdapter {

    public final PuzzleSelectorActivity activity;

    public PuzzleSelectorHider(PuzzleSelectorActivity activity) {
        this.activity = activity;
    }

    /**
     * rootViewAlbumItems stays visible while the animation runs. It goes GONE only when the
     * animation ends, which also happens after a cancel.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.rootViewAlbumItems.setVisibility(View.GONE);
    }
}
