/*
 * Sets the CollapsibleLayout to GONE once its collapse animation ends, so the view stays on screen
 * while the animation plays; start and repeat events are ignored.
 */
package app.ui.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * @see CollapsibleLayout#hide()
 */
public class CollapseAnimationListener implements Animation.AnimationListener {
    public final CollapsibleLayout target;

    @Override
    public void onAnimationEnd(Animation animation) {
        target.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public CollapseAnimationListener(CollapsibleLayout collapsibleLayout) {
        target = collapsibleLayout;
    }
}
