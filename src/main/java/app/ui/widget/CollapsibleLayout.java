/*
 * RelativeLayout that switches between shown and hidden using expand and collapse animations
 * loaded once in the constructor, with the expanded flag tracking the target state. show sets
 * VISIBLE at once and plays the expand animation; hide plays the collapse animation, and
 * CollapseAnimationListener sets GONE when it ends.
 */
package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.torteren.qcui.R;

public class CollapsibleLayout extends RelativeLayout {
    /**
     * Starts false, and each method updates it before starting its animation, so a repeated show
     * or hide call is a no-op.
     */
    public boolean expanded;
    public Animation expandAnim;
    public Animation collapseAnim;

    public CollapsibleLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CollapsibleLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        expandAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_expand);
        expandAnim.setAnimationListener(new ExpandAnimationListener(this));
        collapseAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_collapse);
        collapseAnim.setAnimationListener(new CollapseAnimationListener(this));
    }

    public void hide() {
        if (expanded) {
            expanded = false;
            // Clearing first stops any expand animation still running before the collapse
            // animation starts.
            clearAnimation();
            startAnimation(collapseAnim);
        }
    }

    public void show() {
        if (!expanded) {
            setVisibility(VISIBLE);
            expanded = true;
            clearAnimation();
            startAnimation(expandAnim);
        }
    }
}
