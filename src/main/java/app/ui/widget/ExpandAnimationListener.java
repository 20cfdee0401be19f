/*
 * Sets the CollapsibleLayout to VISIBLE when its expand animation starts; show has already set
 * VISIBLE, so this repeats it at the start of the animation. End and repeat events are ignored.
 */
package app.ui.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * @see CollapsibleLayout#show()
 */
public class ExpandAnimationListener implements Animation.AnimationListener {
    public final CollapsibleLayout target;

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        target.setVisibility(View.VISIBLE);
    }

    public ExpandAnimationListener(CollapsibleLayout collapsibleLayout) {
        this.target = collapsibleLayout;
    }
}
