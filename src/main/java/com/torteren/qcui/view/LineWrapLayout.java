/*
 * Lays children out left to right and wraps to a new row when the next child would pass the
 * available width. columnSpace goes between children in a row and rowSpace between rows. onMeasure
 * measures every child, computes its rectangle and caches it in childRects by child index.
 * onLayout then only places each child at its cached rectangle, so it depends on a measure pass
 * for the current children. The spacing setters do not request a new layout.
 */
package com.torteren.qcui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LineWrapLayout extends ViewGroup {

    public int rowSpace;
    public int columnSpace;

    /**
     * Holds one rectangle per child index, reused across measure passes and grown when children
     * are added; entries past the current child count stay but are not read.
     */
    public List<Rect> childRects = new ArrayList<>();

    public LineWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // MarginLayoutParams are needed because onMeasure calls measureChildWithMargins, which
        // reads each child's params as margin params.
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (childRects == null) {
            return;
        }
        for (int index = 0; index < getChildCount(); index++) {
            View childView = getChildAt(index);
            Rect rect = childRects.get(index);
            childView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int childTop = getPaddingTop();
        int childBottom = getPaddingBottom();
        int childLeft = getPaddingLeft();
        int childRight = getPaddingRight();
        // Width available for wrapping: the spec size minus left and right padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - childLeft - childRight;
        int horizontalSpacePadding = columnSpace;
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = 0;
        // tallest child of the current row
        int lineHeight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            measureChildWithMargins(view, widthMeasureSpec, 0,
                    heightMeasureSpec, 0);
            int childWidth = view.getMeasuredWidth();
            // Wrapping is skipped when the width is UNSPECIFIED, so all children stay on one row.
            // Example: maxWidth 300, columnSpace 10, childLeft 250 and a child 60 wide gives
            // 60+250+10=320, which is over 300, so the child starts a new row.
            if (modeWidth != MeasureSpec.UNSPECIFIED &&
                    childWidth + childLeft + horizontalSpacePadding > maxWidth) {
                // The new row's top is the old top plus the finished row's tallest child plus
                // rowSpace; the child is measured again with that top as used height, so its
                // height spec counts only the space below.
                childTop = lineHeight + rowSpace + childTop;
                measureChildWithMargins(view, widthMeasureSpec, 0,
                        heightMeasureSpec, childTop);
                childLeft = getPaddingLeft();
                lineHeight = 0;
            } else {
                // sizeWidth stays 0 until some child ends right of x 0, so the first child gets no
                // leading space; a child that starts a new row also gets none.
                if (sizeWidth > 0) {
                    childLeft = childLeft + horizontalSpacePadding;
                }
            }
            Rect rect;
            if (childRects.size() <= index) {
                rect = new Rect();
                childRects.add(rect);
            } else {
                rect = childRects.get(index);
            }
            rect.set(childLeft,
                    childTop,
                    childLeft + view.getMeasuredWidth(),
                    childTop + view.getMeasuredHeight());
            childLeft += view.getMeasuredWidth();
            sizeWidth = Math.max(sizeWidth, childLeft);
            lineHeight = Math.max(lineHeight, view.getMeasuredHeight());
        }
        // Width is the farthest right edge reached, which includes left padding but not right
        // padding; height is the last row's top plus its tallest child plus bottom padding.
        setMeasuredDimension(sizeWidth, childTop + lineHeight + childBottom);
    }

    public void setColumnSpace(int columnSpace) {
        this.columnSpace = columnSpace;
    }

    public void setRowSpace(int rowSpace) {
        this.rowSpace = rowSpace;
    }
}
