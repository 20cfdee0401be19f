package puzzle.straight;

import com.huantansheng.easyphotos.models.puzzle.straight.StraightPuzzleLayout;

/**
 * Straight puzzle templates for 7 photos: 2 themes, each making 7 areas. A theme outside
 * 0..1 lays out theme 0.
 */
public class CheckActionListener extends StraightPuzzleLayout {
    public CheckActionListener(int theme) {
        super(theme);
    }

    @Override
    public int getThemeCount() {
        return 2;
    }

    @Override
    public void layout() {
        switch (theme) {
            case 1:
                addLine(0, VERTICAL, 1f / 3);
                cutAreaEqualPart(1, 2, 1);
                break;
            default:
                addLine(0, HORIZONTAL, 1f / 3);
                cutAreaEqualPart(1, 1, 2);
                break;
        }
    }
}
