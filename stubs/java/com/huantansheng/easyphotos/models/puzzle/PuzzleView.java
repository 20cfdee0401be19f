// Stand-in for EasyPhotos' PuzzleView (com.huantansheng.easyphotos, not served by any registry): shows
// a puzzle layout with one photo per area, on a background that shows as the gaps (padding) between
// areas. Tapping an area selects its piece (tapping it again, or outside every area, clears the
// choice) and tells the listener; dragging the selected piece moves its photo; rotate, mirror, flip,
// replace act on the selected piece.
package com.huantansheng.easyphotos.models.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import puzzle.PuzzleLayout;
import puzzle.PuzzlePiece;

public class PuzzleView extends View {

    /** onPieceSelected(piece, position), with (null, -1) when the choice is cleared. */
    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private PuzzleLayout puzzleLayout;
    private OnPieceSelectedListener onPieceSelectedListener;
    private PuzzlePiece handlingPiece;
    private PuzzlePiece downPiece;
    private float piecePadding;
    private float pieceRadian;
    private int backgroundColor = Color.WHITE;
    private boolean moved;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        piecePadding = 2 * density;
        gapPaint.setStyle(Paint.Style.STROKE);
        gapPaint.setStrokeJoin(Paint.Join.ROUND);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStrokeWidth(2 * density);
        selectedPaint.setColor(0xFF1EA3FF);
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        this.onPieceSelectedListener = listener;
    }

    /** Sets the template; pieces already placed move to the new areas in order. */
    public void setPuzzleLayout(PuzzleLayout layout) {
        this.puzzleLayout = layout;
        relayout();
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    /** Places one photo per area, in area order; extra photos are dropped, missing ones repeat. */
    public void addPieces(List<Bitmap> bitmaps) {
        pieces.clear();
        handlingPiece = null;
        if (puzzleLayout == null || bitmaps == null || bitmaps.isEmpty()) {
            invalidate();
            return;
        }
        layoutBounds();
        for (int i = 0; i < puzzleLayout.getAreaSize(); i++) {
            pieces.add(new PuzzlePiece(bitmaps.get(i % bitmaps.size()), puzzleLayout.getArea(i)));
        }
        invalidate();
    }

    public List<PuzzlePiece> getPieces() {
        return pieces;
    }

    public PuzzlePiece getHandlingPiece() {
        return handlingPiece;
    }

    public int getHandlingPosition() {
        return handlingPiece == null ? -1 : pieces.indexOf(handlingPiece);
    }

    public void clearHandling() {
        handlingPiece = null;
        invalidate();
    }

    public void replace(Bitmap bitmap) {
        if (handlingPiece != null && bitmap != null) {
            handlingPiece.setBitmap(bitmap);
            invalidate();
        }
    }

    public void rotate(float degrees) {
        if (handlingPiece != null) {
            handlingPiece.rotate(degrees);
            invalidate();
        }
    }

    public void flipHorizontally() {
        if (handlingPiece != null) {
            handlingPiece.mirror();
            invalidate();
        }
    }

    public void flipVertically() {
        if (handlingPiece != null) {
            handlingPiece.flip();
            invalidate();
        }
    }

    public void setPiecePadding(float padding) {
        piecePadding = Math.max(0, padding);
        invalidate();
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    public void setPieceRadian(float radian) {
        pieceRadian = Math.max(0, radian);
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        super.setBackgroundColor(color);
    }

    /** The puzzle as it is shown, without the selection frame. */
    public Bitmap createBitmap() {
        PuzzlePiece keep = handlingPiece;
        handlingPiece = null;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        handlingPiece = keep;
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relayout();
    }

    private void layoutBounds() {
        if (puzzleLayout != null) {
            puzzleLayout.setOuterBounds(new RectF(getPaddingLeft(), getPaddingTop(),
                    Math.max(getPaddingLeft() + 1, getWidth() - getPaddingRight()),
                    Math.max(getPaddingTop() + 1, getHeight() - getPaddingBottom())));
        }
    }

    private void relayout() {
        if (puzzleLayout == null) {
            return;
        }
        layoutBounds();
        if (!pieces.isEmpty()) {
            List<Bitmap> bitmaps = new ArrayList<>();
            for (PuzzlePiece piece : pieces) {
                bitmaps.add(piece.bitmap);
            }
            PuzzlePiece keep = handlingPiece;
            int keepIndex = keep == null ? -1 : pieces.indexOf(keep);
            pieces.clear();
            for (int i = 0; i < puzzleLayout.getAreaSize(); i++) {
                pieces.add(new PuzzlePiece(bitmaps.get(i % bitmaps.size()), puzzleLayout.getArea(i)));
            }
            handlingPiece = keepIndex >= 0 && keepIndex < pieces.size() ? pieces.get(keepIndex) : null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PuzzlePiece piece : pieces) {
            piece.draw(canvas, pieceRadian);
        }
        // The gaps: every area's edge painted in the background colour, half the padding each side.
        if (piecePadding > 0) {
            gapPaint.setColor(backgroundColor);
            gapPaint.setStrokeWidth(piecePadding * 2);
            for (PuzzlePiece piece : pieces) {
                canvas.drawPath(piece.path, gapPaint);
            }
        }
        if (handlingPiece != null) {
            canvas.drawPath(handlingPiece.path, selectedPaint);
        }
    }

    private PuzzlePiece findPiece(float x, float y) {
        for (PuzzlePiece piece : pieces) {
            if (piece.contains(x, y)) {
                return piece;
            }
        }
        return null;
    }

    /**
     * A touch here only selects a piece on a tap and moves the selected piece's photo on a drag;
     * EasyPhotos' PuzzleView also zooms a piece with two fingers and lets the lines between areas
     * be dragged to resize them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                downPiece = findPiece(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                }
                if (moved && downPiece != null && downPiece == handlingPiece) {
                    handlingPiece.translate(x - lastX, y - lastY);
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    handlingPiece = downPiece == handlingPiece ? null : downPiece;
                    invalidate();
                    if (onPieceSelectedListener != null) {
                        onPieceSelectedListener.onPieceSelected(handlingPiece, getHandlingPosition());
                    }
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
