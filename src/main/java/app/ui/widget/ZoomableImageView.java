/*
 * Fresco view whose drawn content is transformed by a single zoom matrix applied in onDraw, with
 * scale mirroring that matrix's zoom factor. Each touch event goes to a pinch detector and a
 * gesture detector; these call zoomTo or translate the matrix, and every change ends in
 * keepInBounds, which clamps the translation and redraws. A new image size reported through invoke
 * resets both the matrix and scale.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import preview.SizeCallback;

/**
 * Fresco image view for the full-screen preview: pinch or double tap to zoom (1x to 3x), drag to
 * move a zoomed image, single tap reported to the photo tap listener.
 */
public class ZoomableImageView extends SimpleDraweeView implements SizeCallback {

    public interface OnPhotoTapListener {
        /**
         * x and y are the tap position as fractions of the view's width and height.
         */
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * Upper zoom bound; a double tap from 1x zooms to half of it, 1.5x.
     */
    public static final float MAX_SCALE = 3f;

    public final Matrix zoomMatrix = new Matrix();
    /**
     * Kept in 1..MAX_SCALE by zoomTo, which scales the matrix by the ratio to this value, so it
     * must always match the matrix.
     */
    public float scale = 1f;
    public int imageWidth;
    public int imageHeight;
    public OnPhotoTapListener photoTapListener;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public ZoomableImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous event, so multiplying it into
                // scale accumulates the pinch around the fingers' focus.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes this view receive the rest of the gesture, so taps
                // and scrolls can be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The zero-size guard avoids dividing by zero; a tap at x 250 in a 1000-pixel-wide
                // view reports 0.25.
                if (photoTapListener != null && getWidth() > 0 && getHeight() > 0) {
                    photoTapListener.onPhotoTap(ZoomableImageView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: any zoom above 1x returns to 1x, otherwise it zooms to 1.5x around the
                // tap.
                zoomTo(scale > 1f ? 1f : MAX_SCALE / 2, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Unzoomed drags are left unhandled so the parent can take them.
                if (scale <= 1f) return false;
                // Scroll distances are old minus new position, so the matrix moves by their
                // negation to follow the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                keepInBounds();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /**
     * The loaded image's size; the zoom is reset for the new image.
     */
    @Override
    public void invoke(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        scale = 1f;
        zoomMatrix.reset();
        invalidate();
    }

    public final void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        // Scales by the ratio of new to old factor: going from 2x to 3x grows the matrix by 1.5
        // around the focus.
        zoomMatrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
        scale = newScale;
        // Back at 1x the matrix is reset, dropping any leftover translation so the image sits
        // exactly in place.
        if (scale == 1f) zoomMatrix.reset();
        keepInBounds();
    }

    /**
     * Keeps the zoomed content covering the view, so no gap opens at an edge.
     */
    public final void keepInBounds() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Content scaled by scale is scale times the width, so its left edge may range from
        // width*(1-scale) to 0; at width 1000 and scale 2 the x translation is held in -1000..0.
        float minX = getWidth() * (1f - scale);
        float minY = getHeight() * (1f - scale);
        float dx = Math.max(minX, Math.min(0f, values[Matrix.MTRANS_X])) - values[Matrix.MTRANS_X];
        float dy = Math.max(minY, Math.min(0f, values[Matrix.MTRANS_Y])) - values[Matrix.MTRANS_Y];
        zoomMatrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // The gesture detector is called before the || so it is never skipped; both detectors see
        // every event.
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (scale > 1f && getParent() != null) {
            // A zoomed image keeps the drag instead of the pager.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The zoom applies only inside this save/restore, so the canvas is unchanged for anything
        // drawn afterwards.
        int saveCount = canvas.save();
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
