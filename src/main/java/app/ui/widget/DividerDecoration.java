/*
 * Draws divider lines between RecyclerView items in a one-direction list or in a grid.
 * getItemOffsets reserves dividerSize pixels after each item (below it, to its right, or both),
 * and onDraw paints filled rectangles into that space with the shared paint. The orientation
 * field, checked in the constructor, picks the case in both methods. For grids, the span count and
 * the layout manager's scroll direction decide whether an item is in the last row or the last
 * column, and that item gets no gap on that side.
 */
package app.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * 0 puts the gap right of each item, 1 puts it below each item, 2 handles grids; onDraw treats
     * any value other than 0 and 1 as a grid.
     */
    public int orientation;
    /**
     * Thickness in pixels of both the reserved gap and the drawn rectangle; the constructor always
     * overwrites the default of 2.
     */
    public int dividerSize = 2;
    public Paint paint;

    /**
     * @param orientation 0 横向, 1 纵向, 2 网格
     */
    public DividerDecoration(int orientation, int dividerSize, int color) {
        // Only 0, 1 and 2 are accepted, so the switch in getItemOffsets matches a case for any value set here.
        if (orientation < 0 || orientation > 2) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
        this.dividerSize = dividerSize;

        // FILL style makes drawRect paint the whole divider rectangle instead of its outline.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the item's position in the current layout, which is compared against the adapter's
        // total item count below.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // If orientation holds a value that no case matches, the item keeps these zero offsets.
        outRect.set(0, 0, 0, 0);
        // Counts all adapter items, not only attached children, so the last item is found even
        // when it is off screen; the adapter must be set.
        int itemCount = parent.getAdapter().getItemCount();
        switch (orientation) {
            case 1: // 纵向
                // Every item but the last gets a bottom gap; with 5 items, positions 0 to 3 get
                // dividerSize and position 4 gets 0.
                boolean isLastRow = position == itemCount - 1;
                outRect.set(0, 0, 0, isLastRow ? 0 : dividerSize);
                break;
            case 0: // 横向
                boolean isLastColumn = (position == itemCount - 1);
                outRect.set(0, 0, isLastColumn ? 0 : dividerSize, 0);
                break;
            case 2: // 网格
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                int spanCount = getSpanCount(parent);
                // With a layout manager that is not a grid, both helpers return false and every
                // item gets both gaps.
                boolean isBottom = isLastRow(parent, position, spanCount, itemCount);
                boolean isRigth = isLastColumn(parent, layoutManager, position, itemCount);
                // The last row is checked first, so an item in both the last row and last column
                // gets only a right gap. With a vertical 3-span grid of 6 items, position 5 gets a
                // right gap, position 2 a bottom gap, and position 0 both.
                if (isBottom) {
                    outRect.set(0, 0, dividerSize, 0);
                } else if (isRigth) {
                    outRect.set(0, 0, 0, dividerSize);
                } else {
                    outRect.set(0, 0, dividerSize, dividerSize);
                }
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints beneath the children, so a child overlapping a divider covers it.
        if (orientation == 1) {
            drawVerticalDivider(c, parent);
        } else if (orientation == 0) {
            drawHorizontalDivider(c, parent);
        } else {
            drawHorizontalDivider(c, parent);
            drawVerticalDivider(c, parent);
        }
    }

    /**
     * 纵向
     */
    public final void drawVerticalDivider(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int rightm = child.getRight() + params.rightMargin;
            if (paint != null) {
                int left = parent.getPaddingLeft();
                // The rectangle starts at the parent's left padding, is as wide as the child, and
                // fills the dividerSize band under the child that getItemOffsets reserves in
                // orientation 1.
                canvas.drawRect(left, child.getBottom(), child.getWidth() + left,
                        child.getBottom() + dividerSize, paint);
            }
        }
    }

    /**
     * 横向
     */
    public final void drawHorizontalDivider(Canvas canvas, RecyclerView parent) {
        // The top and bottom come from the parent's padding, so each line covers the full inner
        // height whatever the child's height.
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line sits right of the child's right margin and spans the parent's height inside
            // its padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Returns false for layout managers without spans. With vertical scrolling, spans are columns,
     * so with 3 spans positions 2, 5 and 8 are last-column items.
     */
    private boolean isLastColumn(RecyclerView parent, RecyclerView.LayoutManager lm, int pos, int childCount) {
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManage = (GridLayoutManager) lm;
            int spanCount = gridLayoutManage.getSpanCount();
            // Rounds the count down to whole span groups; with 7 items and 3 spans it becomes 6.
            childCount = childCount - childCount % spanCount;
            if (gridLayoutManage.getOrientation() == LinearLayout.VERTICAL) {
                return (pos + 1) % spanCount == 0;
            } else { // GridLayoutManager且横向滚动
                // With 7 items and 3 spans, the test is pos >= 6, so only position 6 counts.
                return pos >= childCount - childCount % spanCount;
            }
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) lm).getOrientation();
            int spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            if (orientation == LinearLayout.VERTICAL) {
                return (pos + 1) % spanCount == 0;
            } else { // StaggeredGridLayoutManager且横向滚动
                // This branch does not round the count first: with 7 items and 3 spans, the test
                // is pos >= 6.
                return pos >= childCount - childCount % spanCount;
            }
        }
        return false;
    }

    /**
     * This mirrors isLastColumn, with the two scroll directions swapped.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManage = (GridLayoutManager) lm;
            // Removes the trailing partial group, or one full group when the count divides evenly:
            // 7 items with 3 spans give 6, and 6 items give 3.
            childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
            if (gridLayoutManage.getOrientation() == LinearLayout.VERTICAL) {
                // With 6 items and 3 spans, childCount is 3 here, so positions 3, 4 and 5 form the
                // last row.
                return pos >= childCount - childCount % spanCount;
            } else { // GridLayoutManager且横向滚动
                // With horizontal scrolling, spans are rows, so the last row holds every item
                // whose span index is spanCount - 1.
                return (pos + 1) % spanCount == 0;
            }
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) lm).getOrientation();
            if (orientation == LinearLayout.VERTICAL) {
                return pos >= childCount - childCount % spanCount;
            } else { // StaggeredGridLayoutManager且横向滚动
                return (pos + 1) % spanCount == 0;
            }
        }
        return false;
    }

    private int getSpanCount(RecyclerView parent) {
        // -1 marks a layout manager without spans; isLastRow only uses the value inside its grid
        // branches, so it never divides by it.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }
}
