package app.listener;

import android.view.View;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.puzzle.PuzzleView;
import com.huantansheng.easyphotos.ui.PuzzleActivity;

import puzzle.PuzzlePiece;

public class PuzzlePieceListener
        implements PuzzleView.OnPieceSelectedListener {

    public final PuzzleActivity activity;

    public PuzzlePieceListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    /**
     * A null piece resets degreeIndex and controlFlag to -1 and hides llMenu and degreeSeekBar. Any
     * other piece shows llMenu and stores its pid in degreeIndex.
     */
    @Override
    public void onPieceSelected(PuzzlePiece piece, int pid) {
        if (piece == null) {
            PuzzleActivity activity = this.activity;
            activity.toggleIvMenu(R.id.iv_replace);
            this.activity.llMenu.setVisibility(View.GONE);
            this.activity.degreeSeekBar.setVisibility(View.GONE);
            this.activity.degreeIndex = -1;
            this.activity.controlFlag = -1;
        } else {
            // controlFlag and degreeSeekBar are reset only when the picked pid differs from the
            // stored degreeIndex. Picking the same piece again keeps them.
            if (this.activity.degreeIndex != pid) {
                this.activity.controlFlag = -1;
                this.activity.toggleIvMenu(R.id.iv_replace);
                this.activity.degreeSeekBar.setVisibility(View.GONE);
            }
            this.activity.llMenu.setVisibility(View.VISIBLE);
            this.activity.degreeIndex = pid;
        }
    }
}
