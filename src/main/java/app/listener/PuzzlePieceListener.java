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
     * A null piece resets C and D to -1 and hides y and z. Any other piece shows y and stores its
     * pid in C.
     */
    @Override
    public void onPieceSelected(PuzzlePiece piece, int pid) {
        if (piece == null) {
            PuzzleActivity activity = this.activity;
            activity.C(R.id.iv_replace);
            this.activity.y.setVisibility(View.GONE);
            this.activity.z.setVisibility(View.GONE);
            this.activity.C = -1;
            this.activity.D = -1;
        } else {
            // D and z are reset only when the picked pid differs from the stored C. Picking the
            // same piece again keeps them.
            if (this.activity.C != pid) {
                this.activity.D = -1;
                this.activity.C(R.id.iv_replace);
                this.activity.z.setVisibility(View.GONE);
            }
            this.activity.y.setVisibility(View.VISIBLE);
            this.activity.C = pid;
        }
    }
}
