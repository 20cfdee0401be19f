/*
 * Draws a text sticker inside a view that covers its whole parent, so touch coordinates and the
 * item's centre share the parent's space. Bounds are recomputed from the text width and font
 * metrics before every draw and touch, padded by half the delete radius. A down on the delete dot
 * removes the view and calls onDelete. A down inside the bounds starts a drag, shows controls,
 * raises the view and calls onTop; moves then shift item's centre until up or cancel.
 */
package app.sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.sticker.listener.StickerClickListener;

/**
 * A text sticker laid over a container: it fills its parent, draws the text centred on a point, and
 * while its controls show, a dashed frame with a delete dot at the top-left corner. Dragging the
 * text moves it; tapping the delete dot removes the sticker from its parent.
 */
public class StickerView extends View {
    public final StickerItem item;
    /**
     * When true, both the frame and dot are hidden and the delete hit test is skipped, so a tap
     * there goes to the text check instead.
     */
    public boolean controlsHidden;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF textBounds = new RectF();
    /**
     * 10 dp. It also sets the bounds padding (half of it) and the delete hit radius (1.5 times
     * it).
     */
    private final float deleteRadius;
    private StickerClickListener listener;
    private boolean dragging;
    private float lastX;
    private float lastY;

    public StickerView(Context context, String text, float centerX, float centerY) {
        super(context);
        item = new StickerItem(text, centerX, centerY);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setShadowLayer(2 * density, 0, 0, Color.BLACK);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        framePaint.setColor(Color.WHITE);
        framePaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        deletePaint.setColor(Color.RED);
        deleteRadius = 10 * density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnStickerClickListener(StickerClickListener listener) {
        this.listener = listener;
    }

    public void hideControls() {
        controlsHidden = true;
        invalidate();
    }

    public void showControls() {
        controlsHidden = false;
        invalidate();
    }

    private void measureText() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float half = textPaint.measureText(item.text == null ? "" : item.text) / 2f;
        float pad = deleteRadius / 2f;
        // Example with density 2, text 100 px wide and centre (200, 300): pad is 10, so left is
        // 140 and right is 260. Top is 300 + ascent - 10, where ascent is negative. The delete dot
        // is drawn on the corner (140, top).
        textBounds.set(item.centerX - half - pad, item.centerY + fm.ascent - pad, item.centerX + half + pad, item.centerY + fm.descent + pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw because a drag changes item's centre between frames.
        measureText();
        canvas.drawText(item.text == null ? "" : item.text, item.centerX, item.centerY, textPaint);
        if (!controlsHidden) {
            canvas.drawRect(textBounds, framePaint);
            canvas.drawCircle(textBounds.left, textBounds.top, deleteRadius, deletePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Recomputed here too, so the hit tests use the current position even before the first
        // draw.
        measureText();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The hit area reaches 1.5 radii from the corner: 30 px at density 2. It is tested
                // before the bounds check because half the dot lies outside the bounds.
                if (!controlsHidden && Math.hypot(x - textBounds.left, y - textBounds.top) <= deleteRadius * 1.5f) {
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        // Removal happens before onDelete, so the listener already sees the
                        // sticker detached.
                        parent.removeView(this);
                    }
                    if (listener != null) {
                        listener.onDelete(this);
                    }
                    return true;
                }
                if (!textBounds.contains(x, y)) {
                    // Touches outside the text fall through to the views below.
                    return false;
                }
                dragging = true;
                lastX = x;
                lastY = y;
                showControls();
                // bringToFront moves this view to the end of the parent's children, so it draws
                // above the other stickers and is offered touches before them.
                bringToFront();
                if (listener != null) {
                    listener.onTop(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Each move adds only the step since the previous event, not the offset from
                    // the down. For example, moving from x 50 to 58 shifts centerX by 8.
                    item.centerX += x - lastX;
                    item.centerY += y - lastY;
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel are consumed only if this view was dragging.
                boolean was = dragging;
                dragging = false;
                return was;
            default:
                // Other actions, such as a second pointer, are consumed only during a drag. getX
                // and getY read the first pointer only.
                return dragging;
        }
    }
}
