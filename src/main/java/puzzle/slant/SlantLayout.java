package puzzle.slant;

import com.huantansheng.easyphotos.models.puzzle.slant.SlantPuzzleLayout;

public abstract class SlantLayout extends SlantPuzzleLayout {
    public int style;

    public SlantLayout(int style) {
        // Out-of-range styles are still stored; layout() then makes no calls.
        if (style >= getAreaCount()) {
            getAreaCount();
            getAreaCount();
        }
        this.style = style;
    }

    public abstract int getAreaCount();
}
