/*
 * Binds a degree seek bar scrolling listener to a puzzle activity, kept in a final field.
 */
package app.listener;

import com.huantansheng.easyphotos.models.puzzle.DegreeSeekBar;
import com.huantansheng.easyphotos.ui.PuzzleActivity;

public class PuzzleDegreeListener implements DegreeSeekBar.ScrollingListener {

    public final PuzzleActivity activity;

    public PuzzleDegreeListener(PuzzleActivity puzzleActivity) {

        this.activity = puzzleActivity;
    }
}
