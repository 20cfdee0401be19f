package puzzle.slant;

import com.huantansheng.easyphotos.models.puzzle.slant.c_2;

public abstract class SlantLayout extends c_2 {
    public int style;

    public SlantLayout(int style) {
        // Out-of-range styles are still stored; f() then makes no calls.
        if (style >= getAreaCount()) {
            getAreaCount();
            getAreaCount();
        }
        this.style = style;
    }

    public abstract int getAreaCount();
}
