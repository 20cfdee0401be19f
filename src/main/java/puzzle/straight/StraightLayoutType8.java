package puzzle.straight;

import com.huantansheng.easyphotos.models.puzzle.straight.StraightPuzzleLayout;

/**
 * Straight puzzle templates for 8 photos: 2 themes, each making 8 areas. A theme outside
 * 0..1 lays out theme 0.
 */
public class StraightLayoutType8 extends StraightPuzzleLayout {
    public StraightLayoutType8(int theme) {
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
                cutAreaEqualPart(0, 1, 3);
                break;
            default:
                cutAreaEqualPart(0, 3, 1);
                break;
        }
    }
}
