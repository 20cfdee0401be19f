/*
 * Vertical text wheel driven by one pixel offset: onDraw places each item relative to it, touch
 * moves change it directly, and a Scroller animates flings and programmatic moves. computeScroll
 * copies the Scroller's position into offset and, once the Scroller is done and no touch is in
 * progress, snaps to the nearest row and calls settle, which stores selectedIndex, clears
 * scrollState.scrolling and notifies the listener. Row height comes from the paint's font metrics
 * plus half of itemVerticalSpace, so text size and spacing affect both measuring and scroll maths.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

/**
 * A vertical wheel of text items. The item in the middle row is the selected one; a drag or fling
 * settles on the nearest item and then reports it to the listener.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(Context context, int position);
    }

    /**
     * scrolling is true from touch-down until the wheel has settled on an item.
     */
    public static class ScrollState {
        public boolean scrolling;
    }

    public final ScrollState scrollState = new ScrollState();
    /**
     * Never null: setItems replaces null with an empty array, which the draw, touch and select
     * paths check for.
     */
    public ShowTextItem[] items = new ShowTextItem[0];
    public int selectedIndex;
    /**
     * Visible rows; setShowCount raises an even value to the next odd one, so 4 becomes 5.
     */
    public int showCount = 5;
    public int itemVerticalSpace = 80;
    /**
     * Horizontal shift of the text column from the view's centre, in pixels.
     */
    public int totalOffsetX;
    public OnItemSelectedListener listener;

    /**
     * Scroll position in pixels: item i is centred when offset == i * itemHeight.
     */
    public float offset;
    public float lastTouchY;
    public final Scroller scroller;
    public VelocityTracker velocityTracker;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelPicker(Context context) {
        super(context);
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public int getItemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Example: ascent -15 and descent 4 with spacing 80 give 19 + 40 = 59 pixels per row.
        return (int) (fm.descent - fm.ascent) + itemVerticalSpace / 2;
    }

    public void setItems(ShowTextItem[] items) {
        this.items = items == null ? new ShowTextItem[0] : items;
        requestLayout();
        invalidate();
    }

    public void setShowCount(int showCount) {
        // An odd count keeps one row in the middle.
        this.showCount = showCount % 2 == 0 ? showCount + 1 : showCount;
        requestLayout();
    }

    public void setItemVerticalSpace(int itemVerticalSpace) {
        this.itemVerticalSpace = itemVerticalSpace;
        requestLayout();
    }

    public void setTotalOffsetX(int totalOffsetX) {
        this.totalOffsetX = totalOffsetX;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Moves to position (clamped to the items) and reports it. animate scrolls there; otherwise
     * the wheel jumps and the listener is told at once.
     */
    public void setSelectedItemPosition(int position, boolean animate) {
        // With no items nothing is selected and the listener is not called; otherwise an index of
        // 7 among five items is clamped to 4.
        if (items.length == 0) return;
        position = Math.max(0, Math.min(items.length - 1, position));
        // Stops any running fling so it cannot overwrite the new offset.
        scroller.forceFinished(true);
        if (animate) {
            // Setting scrolling lets computeScroll follow the animation and call settle when it
            // ends.
            scrollState.scrolling = true;
            // Scrolls by the pixel distance from the current offset to the target row over 250 ms.
            scroller.startScroll(0, (int) offset, 0, (int) (position * getItemHeight() - offset), 250);
            postInvalidateOnAnimation();
        } else {
            offset = position * getItemHeight();
            settle(position);
            invalidate();
        }
    }

    public final void settle(int position) {
        selectedIndex = position;
        scrollState.scrolling = false;
        if (listener != null) listener.onItemSelected(getContext(), position);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for showCount rows plus padding; resolveSize may shrink it to the parent's
        // limit.
        int height = getItemHeight() * showCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        if (itemHeight <= 0 || items.length == 0) return;
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f + totalOffsetX;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Moves the baseline so the glyphs are vertically centred on each row's y.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // With five visible rows and offset on row 10 this draws rows 7 to 13: the extra row on
        // each side covers partly visible edges.
        int first = (int) Math.floor(offset / itemHeight) - showCount / 2 - 1;
        int last = (int) Math.ceil(offset / itemHeight) + showCount / 2 + 1;
        for (int i = Math.max(0, first); i <= Math.min(items.length - 1, last); i++) {
            float y = centerY + i * itemHeight - offset;
            // Distance from the centre as a fraction of half the wheel's row span, capped at 1,
            // where alpha bottoms out at 76 (255 times 0.3).
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (showCount / 2f + 0.5f)));
            // The middle row is dark; rows fade towards the edges.
            paint.setColor(Color.argb((int) (255 * (1f - 0.7f * distance)), 0x33, 0x33, 0x33));
            String text = items[i] == null ? "" : items[i].getShowText();
            canvas.drawText(text == null ? "" : text, centerX, y + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not consumed.
        if (items.length == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        int itemHeight = getItemHeight();
        int maxOffset = (items.length - 1) * itemHeight;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                scrollState.scrolling = true;
                lastTouchY = event.getY();
                // Keeps the parent from intercepting the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up (y falling) raises offset towards later items; offset stays
                // between the first and last row.
                offset = Math.max(0, Math.min(maxOffset, offset + lastTouchY - event.getY()));
                lastTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Velocity is negated because offset grows as the finger moves up; the fling is
                // bounded to 0..maxOffset.
                scroller.fling(0, (int) offset, 0, -velocityY, 0, 0, 0, maxOffset);
                // Ends exactly on an item.
                int target = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
                // With 59-pixel rows a predicted end of 150 rounds to row 3, ending at 177, then
                // is clamped to the item range.
                scroller.setFinalY(Math.max(0, Math.min(maxOffset, target)));
                postInvalidateOnAnimation();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Runs only while scrolling, so an idle wheel does not re-settle and re-notify the
        // listener on each draw.
        if (!scrollState.scrolling) return;
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (scroller.isFinished() && velocityTracker == null) {
            int itemHeight = getItemHeight();
            // Snaps to the nearest row: offset 100 with 59-pixel rows gives 2, then clamps to the
            // items.
            int position = itemHeight <= 0 ? 0 : Math.round(offset / itemHeight);
            position = Math.max(0, Math.min(items.length - 1, position));
            offset = position * itemHeight;
            settle(position);
            invalidate();
        }
    }
}
