// Stand-in for EasyPhotos' StraightPuzzleLayout (com.huantansheng.easyphotos, not served by any
// registry): templates cut with upright lines only, i.e. slanted lines whose two ends sit at the same
// ratio. The project's numbered straight layouts extend it.
package com.huantansheng.easyphotos.models.puzzle.straight;

import com.huantansheng.easyphotos.models.puzzle.slant.SlantPuzzleLayout;

public abstract class StraightPuzzleLayout extends SlantPuzzleLayout {
    public final int theme;

    protected StraightPuzzleLayout(int theme) {
        this.theme = theme;
    }

    /** How many templates (themes) this layout has; themes run from 0. */
    public abstract int getThemeCount();

    protected void addLine(int position, int direction, float ratio) {
        addLine(position, direction, ratio, ratio);
    }

    protected void addCross(int position, float ratio) {
        addCross(position, ratio, ratio, ratio, ratio);
    }

    protected void cutAreaEqualPart(int position, int hSize, int vSize) {
        cutArea(position, hSize, vSize);
    }
}
