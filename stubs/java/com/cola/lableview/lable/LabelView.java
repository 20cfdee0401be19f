// Stand-in for the corner label of com.cola.lableview (not served by any registry): a view that fills
// the triangle at its top-left corner with the label colour and writes the text along the diagonal.
package com.cola.lableview.lable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LabelView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();
    private String textContent = "";

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextContent(String text) {
        textContent = text == null ? "" : text;
        invalidate();
    }

    public String getTextContent() {
        return textContent;
    }

    public void setLabelBackGroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public int getLabelBackGroundColor() {
        return backgroundPaint.getColor();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        triangle.reset();
        triangle.moveTo(0, 0);
        triangle.lineTo(w, 0);
        triangle.lineTo(0, h);
        triangle.close();
        canvas.drawPath(triangle, backgroundPaint);
        if (textContent.length() == 0) {
            return;
        }
        // The text sits on the line halfway between the corner and the hypotenuse, turned -45°.
        canvas.save();
        canvas.translate(w / 4f, h / 4f);
        canvas.rotate(-45);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(textContent, 0, -(fm.ascent + fm.descent) / 2f, textPaint);
        canvas.restore();
    }
}
