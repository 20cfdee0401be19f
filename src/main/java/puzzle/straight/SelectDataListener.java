package puzzle.straight;

import com.huantansheng.easyphotos.models.puzzle.straight.StraightPuzzleLayout;

/**
 * Straight puzzle templates for 1 photo: 1 theme, each making 1 area. A theme outside
 * 0..0 lays out theme 0.
 */
public class SelectDataListener extends StraightPuzzleLayout {
    public SelectDataListener(int theme) {
        super(theme);
    }

    @Override
    public int getThemeCount() {
        return 1;
    }

    @Override
    public void layout() {
        // A single area holding the whole picture.
    }
}
