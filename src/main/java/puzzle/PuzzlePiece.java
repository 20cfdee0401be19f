package puzzle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * One photo placed in one area of a puzzle layout. The photo first fills the area (centre crop);
 * it can then be moved, turned and mirrored inside it. Drawing paints the area's shape with the
 * photo, so nothing outside the area is covered.
 */
public class PuzzlePiece {
    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF bounds = new RectF();
    public PointF[] area;
    /** Turn in degrees added so far by rotate(). */
    public float degree;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public PuzzlePiece(Bitmap bitmap, PointF[] area) {
        this.bitmap = bitmap;
        setArea(area);
    }

    /** Moves the piece to a new area and fits the photo to it again. */
    public void setArea(PointF[] area) {
        this.area = area;
        path.reset();
        path.moveTo(area[0].x, area[0].y);
        for (int i = 1; i < area.length; i++) {
            path.lineTo(area[i].x, area[i].y);
        }
        path.close();
        path.computeBounds(bounds, true);
        fill();
    }

    /** Replaces the photo and fits it to the area. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fill();
    }

    /** Centre crop: the photo covers the area's bounding box; the turn added so far is kept. */
    private void fill() {
        matrix.reset();
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        float scale = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate(bounds.centerX() - bitmap.getWidth() * scale / 2f, bounds.centerY() - bitmap.getHeight() * scale / 2f);
        if (degree != 0) {
            matrix.postRotate(degree, bounds.centerX(), bounds.centerY());
        }
    }

    /** True when the point lies inside the area (areas are convex). */
    public boolean contains(float x, float y) {
        if (area == null) {
            return false;
        }
        boolean positive = false;
        boolean negative = false;
        for (int i = 0; i < area.length; i++) {
            PointF a = area[i];
            PointF b = area[(i + 1) % area.length];
            float cross = (b.x - a.x) * (y - a.y) - (b.y - a.y) * (x - a.x);
            if (cross > 0) {
                positive = true;
            } else if (cross < 0) {
                negative = true;
            }
        }
        return !(positive && negative);
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    public void rotate(float degrees) {
        degree += degrees;
        matrix.postRotate(degrees, bounds.centerX(), bounds.centerY());
    }

    /** Mirrors the photo left to right about the area's centre. */
    public void mirror() {
        matrix.postScale(-1, 1, bounds.centerX(), bounds.centerY());
    }

    /** Mirrors the photo top to bottom about the area's centre. */
    public void flip() {
        matrix.postScale(1, -1, bounds.centerX(), bounds.centerY());
    }

    /** Paints the area with the photo; radian above 0 rounds its corners. */
    public void draw(Canvas canvas, float radian) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setPathEffect(radian > 0 ? new CornerPathEffect(radian) : null);
        canvas.drawPath(path, paint);
    }
}
