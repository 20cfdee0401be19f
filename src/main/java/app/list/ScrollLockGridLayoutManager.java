/*
 * Grid layout manager whose scrolling on each axis follows the owner's scrollHorizontal and
 * scrollVertical flags.
 */
package app.list;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class ScrollLockGridLayoutManager extends GridLayoutManager {
    public final BaseRecyclerView owner;

    public ScrollLockGridLayoutManager(BaseRecyclerView owner, Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.owner = owner;
    }

    /**
     * The flags are read on every call, so changing them takes effect without rebuilding the
     * manager.
     */
    @Override
    public boolean canScrollHorizontally() {
        return owner.scrollHorizontal;
    }

    @Override
    public boolean canScrollVertically() {
        return owner.scrollVertical;
    }
}
