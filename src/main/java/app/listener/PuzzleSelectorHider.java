package app.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.huantansheng.easyphotos.ui.PuzzleSelectorActivity;

/** Hides the selector view {@code s} of the activity once the animation ends. */
public class PuzzleSelectorHider
        extends AnimatorListenerAdapter {

    public final PuzzleSelectorActivity activity;

    public PuzzleSelectorHider(PuzzleSelectorActivity activity) {
        this.activity = activity;
    }

    /**
     * s stays visible while the animation runs. It goes GONE only when the animation ends, which
     * also happens after a cancel.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.s.setVisibility(View.GONE);
    }
}
