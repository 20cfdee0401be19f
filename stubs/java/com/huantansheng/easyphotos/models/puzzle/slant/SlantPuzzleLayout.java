// Stand-in for EasyPhotos' SlantPuzzleLayout (com.huantansheng.easyphotos, not served by any
// registry), which the project's slant layouts extend. It cuts the outer rectangle
// into four-cornered areas with lines whose two ends may sit at different ratios (slanted lines).
// The project's layouts override layout() and call addLine, addCross and cutArea.
package com.huantansheng.easyphotos.models.puzzle.slant;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import puzzle.PuzzleLayout;

public abstract class SlantPuzzleLayout implements PuzzleLayout {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    protected final List<PointF[]> areas = new ArrayList<>();
    private final RectF outerBounds = new RectF();

    /** The cuts of this template, made on the single outer area. */
    public abstract void layout();

    @Override
    public void setOuterBounds(RectF bounds) {
        outerBounds.set(bounds);
        areas.clear();
        areas.add(new PointF[]{new PointF(bounds.left, bounds.top), new PointF(bounds.right, bounds.top),
                new PointF(bounds.right, bounds.bottom), new PointF(bounds.left, bounds.bottom)});
        layout();
    }

    @Override
    public RectF getOuterBounds() {
        return new RectF(outerBounds);
    }

    @Override
    public int getAreaSize() {
        return areas.size();
    }

    @Override
    public PointF[] getArea(int index) {
        return areas.get(index);
    }

    /**
     * Cuts area {@code position} in two. A HORIZONTAL (1) line runs from startRatio down
     * the left side to endRatio down the right side; a VERTICAL (2) line from startRatio along the
     * top to endRatio along the bottom. The upper (left) part takes the area's place, the other
     * part follows it.
     */
    public void addLine(int position, int direction, float startRatio, float endRatio) {
        PointF[] a = areas.get(position);
        PointF[] first;
        PointF[] second;
        if (direction == HORIZONTAL) {
            PointF start = lerp(a[0], a[3], startRatio);
            PointF end = lerp(a[1], a[2], endRatio);
            first = new PointF[]{a[0], a[1], end, start};
            second = new PointF[]{start, end, a[2], a[3]};
        } else {
            PointF start = lerp(a[0], a[1], startRatio);
            PointF end = lerp(a[3], a[2], endRatio);
            first = new PointF[]{a[0], start, end, a[3]};
            second = new PointF[]{start, a[1], a[2], end};
        }
        areas.set(position, first);
        areas.add(position + 1, second);
    }

    /**
     * One horizontal line (ratios 1) and one vertical line (ratios 2) through area
     * {@code position}, giving four areas in the order left-top, right-top, left-bottom,
     * right-bottom.
     */
    public void addCross(int position, float startRatio1, float endRatio1, float startRatio2, float endRatio2) {
        PointF[] a = areas.get(position);
        PointF hStart = lerp(a[0], a[3], startRatio1);
        PointF hEnd = lerp(a[1], a[2], endRatio1);
        PointF vStart = lerp(a[0], a[1], startRatio2);
        PointF vEnd = lerp(a[3], a[2], endRatio2);
        PointF x = intersect(hStart, hEnd, vStart, vEnd);
        areas.set(position, new PointF[]{a[0], vStart, x, hStart});
        areas.add(position + 1, new PointF[]{vStart, a[1], hEnd, x});
        areas.add(position + 2, new PointF[]{hStart, x, vEnd, a[3]});
        areas.add(position + 3, new PointF[]{x, hEnd, a[2], vEnd});
    }

    /**
     * hSize horizontal and vSize vertical lines at equal spacing through area
     * {@code position}; the (hSize + 1) x (vSize + 1) parts take its place row by row.
     */
    public void cutArea(int position, int hSize, int vSize) {
        PointF[] a = areas.remove(position);
        int rows = hSize + 1;
        int columns = vSize + 1;
        List<PointF[]> parts = new ArrayList<>();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                float u0 = (float) c / columns;
                float u1 = (float) (c + 1) / columns;
                float v0 = (float) r / rows;
                float v1 = (float) (r + 1) / rows;
                parts.add(new PointF[]{at(a, u0, v0), at(a, u1, v0), at(a, u1, v1), at(a, u0, v1)});
            }
        }
        areas.addAll(position, parts);
    }

    private static PointF lerp(PointF from, PointF to, float ratio) {
        return new PointF(from.x + (to.x - from.x) * ratio, from.y + (to.y - from.y) * ratio);
    }

    /** The point at (u, v) of the area, u across and v down, both from 0 to 1. */
    private static PointF at(PointF[] a, float u, float v) {
        return lerp(lerp(a[0], a[1], u), lerp(a[3], a[2], u), v);
    }

    private static PointF intersect(PointF p1, PointF p2, PointF p3, PointF p4) {
        float d = (p1.x - p2.x) * (p3.y - p4.y) - (p1.y - p2.y) * (p3.x - p4.x);
        if (d == 0) {
            return lerp(p1, p2, 0.5f);
        }
        float t = ((p1.x - p3.x) * (p3.y - p4.y) - (p1.y - p3.y) * (p3.x - p4.x)) / d;
        return lerp(p1, p2, t);
    }
}
