/*
 * Lays out five-photo straight collages from area 0, the whole canvas, according to the theme
 * given at construction.
 */
package puzzle.straight;

import com.huantansheng.easyphotos.models.puzzle.straight.StraightPuzzleLayout;

/**
 * Straight puzzle templates for 5 photos: 3 themes, each making 5 areas. A theme outside
 * 0..2 lays out theme 0.
 */
public class StraightLayoutType5 extends StraightPuzzleLayout {
    public StraightLayoutType5(int theme) {
        super(theme);
    }

    @Override
    public int getThemeCount() {
        return 3;
    }

    @Override
    public void layout() {
        switch (theme) {
            // The area count goes 2 after the line, 3 after area 0 becomes two, then 5 after area
            // 2 becomes three; index 2 exists only because the earlier cut came first.
            case 1:
                addLine(0, VERTICAL, 1f / 2);
                cutAreaEqualPart(0, 1, 0);
                cutAreaEqualPart(2, 2, 0);
                break;
            case 2:
                addLine(0, HORIZONTAL, 1f / 3);
                cutAreaEqualPart(1, 1, 1);
                break;
            default:
                addLine(0, HORIZONTAL, 1f / 2);
                cutAreaEqualPart(0, 0, 1);
                cutAreaEqualPart(2, 0, 2);
                break;
        }
    }
}
