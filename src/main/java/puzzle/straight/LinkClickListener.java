package puzzle.straight;

import com.huantansheng.easyphotos.models.puzzle.straight.StraightPuzzleLayout;

/**
 * Straight puzzle templates for 9 photos: 2 themes, each making 9 areas. A theme outside
 * 0..1 lays out theme 0.
 */
public class LinkClickListener extends StraightPuzzleLayout {
    public LinkClickListener(int theme) {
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
                addLine(0, HORIZONTAL, 1f / 3);
                cutAreaEqualPart(1, 1, 3);
                break;
            default:
                cutAreaEqualPart(0, 2, 2);
                break;
        }
    }
}
