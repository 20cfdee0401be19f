// Stand-in for AVLoadingIndicatorView (com.wang.avi, not served by any registry): a view that draws
// a ring of eight dots whose brightness runs round while the view is shown. setIndicator keeps the
// indicator name (only this one style is drawn), setIndicatorColor sets the dot colour.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final int DOTS = 8;
    private static final long PERIOD_MS = 1000;
    private static final int DEFAULT_SIZE_DP = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicatorName = "BallSpinFadeLoaderIndicator";
    private int indicatorColor = Color.WHITE;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, and attrs is ignored; the library's view reads its
     * indicator name and colour from XML attributes, while this stub always starts white with the
     * default name.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(indicatorColor);
    }

    public void setIndicator(String name) {
        if (name != null && name.length() > 0) {
            indicatorName = name;
        }
        invalidate();
    }

    public String getIndicator() {
        return indicatorName;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        paint.setColor(color);
        invalidate();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    /**
     * Visibility changes at once here and in hide; the library's view delays showing and keeps a
     * shown indicator up for a minimum time before hiding it.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float dot = size / 10f;
        float ring = size / 2f - dot;
        // The brightest dot moves one place per eighth of the period; the others fade behind it.
        int head = (int) ((SystemClock.uptimeMillis() % PERIOD_MS) * DOTS / PERIOD_MS);
        int baseAlpha = Color.alpha(indicatorColor);
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            int age = (head - i + DOTS) % DOTS;
            float scale = 1f - age * 0.08f;
            paint.setAlpha(Math.max(40, baseAlpha - age * (baseAlpha / DOTS)));
            canvas.drawCircle(cx + (float) (ring * Math.cos(angle)), cy + (float) (ring * Math.sin(angle)), dot * scale, paint);
        }
        paint.setAlpha(baseAlpha);
        if (isShown()) {
            postInvalidateDelayed(PERIOD_MS / DOTS);
        }
    }
}
