/*
 * Lays out two-photo straight collages: each theme draws a single line across area 0, the whole
 * canvas, which splits it into the two areas.
 */
package puzzle.straight;

import com.huantansheng.easyphotos.models.puzzle.straight.StraightPuzzleLayout;

/**
 * Straight puzzle templates for 2 photos: 4 themes, each making 2 areas. A theme outside
 * 0..3 lays out theme 0.
 */
public class CompanyListCallback extends StraightPuzzleLayout {
    public CompanyListCallback(int theme) {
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
                addLine(0, HORIZONTAL, 1f / 2);
                break;
            case 2:
                addLine(0, VERTICAL, 1f / 3);
                break;
            case 3:
                addLine(0, HORIZONTAL, 1f / 3);
                break;
            // Theme 0 and any unknown theme split the canvas with a vertical line at half its
            // extent; themes 2 and 3 put the line at a third.
            default:
                addLine(0, VERTICAL, 1f / 2);
                break;
        }
    }
}
