/*
 * Lays out four-photo straight collages from area 0, the whole canvas, according to the theme
 * given at construction.
 */
package puzzle.straight;

import com.huantansheng.easyphotos.models.puzzle.straight.StraightPuzzleLayout;

/**
 * Straight puzzle templates for 4 photos: 4 themes, each making 4 areas. A theme outside
 * 0..3 lays out theme 0.
 */
public class SdkConfig extends StraightPuzzleLayout {
    public SdkConfig(int theme) {
        super(theme);
    }

    @Override
    public int getThemeCount() {
        return 4;
    }

    @Override
    public void layout() {
        switch (theme) {
            case 1:
                cutAreaEqualPart(0, 3, 0);
                break;
            case 2:
                cutAreaEqualPart(0, 0, 3);
                break;
            case 3:
                addLine(0, HORIZONTAL, 2f / 3);
                cutAreaEqualPart(1, 0, 2);
                break;
            // cutAreaEqualPart(0, 1, 1) makes a 2 by 2 grid, (1+1)×(1+1) = 4 areas; theme 3 gets 4
            // as one area from the line plus area 1 cut into three.
            default:
                cutAreaEqualPart(0, 1, 1);
                break;
        }
    }
}
