/*
 * Lays out six-photo straight collages: the theme given at construction picks how area 0, the
 * whole canvas, is split by the base class's line and equal-cut calls.
 */
package puzzle.straight;

import com.huantansheng.easyphotos.models.puzzle.straight.StraightPuzzleLayout;

/**
 * Straight puzzle templates for 6 photos: 3 themes, each making 6 areas. A theme outside
 * 0..2 lays out theme 0.
 */
public class ChooseClickListenerSecond extends StraightPuzzleLayout {
    public ChooseClickListenerSecond(int theme) {
        super(theme);
    }

    @Override
    public int getThemeCount() {
        return 3;
    }

    @Override
    public void layout() {
        switch (theme) {
            case 1:
                cutAreaEqualPart(0, 1, 2);
                break;
            // Theme 2 reaches six areas in four steps (2, 4, 5, 6), and each area index refers to
            // the list left by the step before, so reordering the calls changes the layout.
            case 2:
                addLine(0, HORIZONTAL, 1f / 2);
                cutAreaEqualPart(1, 0, 2);
                cutAreaEqualPart(0, 0, 1);
                addLine(0, VERTICAL, 1f / 2);
                break;
            default:
                cutAreaEqualPart(0, 2, 1);
                break;
        }
    }
}
