// Stand-in for EasyPhotos' DegreeSeekBar (com.huantansheng.easyphotos, not served by any registry): a
// ruler that is dragged sideways to pick a whole number in a range (degrees, padding, corner size).
// Its ScrollingListener's methods do nothing unless overridden.
package com.huantansheng.easyphotos.models.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DegreeSeekBar extends View {

    public interface ScrollingListener {
        default void onScrollStart() {
        }

        default void onScroll(int currentDegrees) {
        }

        default void onScrollEnd() {
        }
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pixelsPerUnit;
    private ScrollingListener scrollingListener;
    private int minDegrees = -45;
    private int maxDegrees = 45;
    private int currentDegrees;
    private float lastX;
    private float carry;

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        pixelsPerUnit = 6 * density;
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.scrollingListener = listener;
    }

    public void setDegreeRange(int min, int max) {
        minDegrees = min;
        maxDegrees = max;
        setCurrentDegrees(currentDegrees);
    }

    public void setCurrentDegrees(int degrees) {
        currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    public int getCurrentDegrees() {
        return currentDegrees;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float baseY = getHeight() * 0.75f;
        float tall = getHeight() * 0.25f;
        // Ticks every unit, longer every five; the ruler slides so the current value is centred.
        for (int v = minDegrees; v <= maxDegrees; v++) {
            float x = centerX + (v - currentDegrees) * pixelsPerUnit;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            float h = v % 5 == 0 ? tall : tall / 2f;
            linePaint.setAlpha(v % 5 == 0 ? 255 : 140);
            canvas.drawLine(x, baseY - h, x, baseY, linePaint);
        }
        linePaint.setAlpha(255);
        canvas.drawLine(centerX, baseY - tall * 1.4f, centerX, baseY + 4, linePaint);
        canvas.drawText(String.valueOf(currentDegrees), centerX, baseY - tall * 1.6f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                carry = 0;
                if (scrollingListener != null) {
                    scrollingListener.onScrollStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left raises the value, as on a ruler pulled under a fixed pointer.
                carry += (lastX - event.getX()) / pixelsPerUnit;
                lastX = event.getX();
                int steps = (int) carry;
                if (steps != 0) {
                    carry -= steps;
                    int next = Math.max(minDegrees, Math.min(maxDegrees, currentDegrees + steps));
                    if (next != currentDegrees) {
                        currentDegrees = next;
                        invalidate();
                        if (scrollingListener != null) {
                            scrollingListener.onScroll(currentDegrees);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
