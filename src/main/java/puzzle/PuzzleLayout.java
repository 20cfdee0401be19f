package puzzle;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A puzzle template: given the outer rectangle it splits it into areas, one per photo. Each area is
 * a four-cornered shape given as {left-top, right-top, right-bottom, left-bottom}; slanted layouts
 * give areas whose sides are not upright.
 */
public interface PuzzleLayout {
    /** Sets the outer rectangle and lays the areas out again inside it. */
    void setOuterBounds(RectF bounds);

    RectF getOuterBounds();

    /** How many areas the last layout made. */
    int getAreaSize();

    PointF[] getArea(int index);
}
