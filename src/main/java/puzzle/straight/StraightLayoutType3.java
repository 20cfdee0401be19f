/*
 * Lays out three-photo straight collages by splitting area 0, the whole canvas, as the theme given
 * at construction selects.
 */
package puzzle.straight;

import com.huantansheng.easyphotos.models.puzzle.straight.StraightPuzzleLayout;

/**
 * Straight puzzle templates for 3 photos: 4 themes, each making 3 areas. A theme outside
 * 0..3 lays out theme 0.
 */
public class StraightLayoutType3 extends StraightPuzzleLayout {
    public StraightLayoutType3(int theme) {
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
                cutAreaEqualPart(0, 0, 2);
                break;
            // Themes 2 and 3 halve the canvas, then halve area 1, the second half, in the other
            // direction, giving one half-size area and two quarter-size ones.
            case 2:
                addLine(0, HORIZONTAL, 1f / 2);
                addLine(1, VERTICAL, 1f / 2);
                break;
            case 3:
                addLine(0, VERTICAL, 1f / 2);
                addLine(1, HORIZONTAL, 1f / 2);
                break;
            // Theme 0 and any unknown theme cut area 0 into three equal parts with two cuts:
            // (2+1)×(0+1) = 3.
            default:
                cutAreaEqualPart(0, 2, 0);
                break;
        }
    }
}
