/*
 * Text view that centres its text together with its left and/or right compound drawables as one
 * group. It measures the group's width, sets the right padding so the content box is exactly that
 * wide, then shifts the canvas by half the spare width.
 */
package com.torteren.qcui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();

        if (drawables != null) {

            Drawable leftDrawable = drawables[0];

            Drawable rightDrawable = drawables[2];

            if (leftDrawable != null || rightDrawable != null) {

                float textWidth = getPaint().measureText(getText().toString());

                int drawablePadding = getCompoundDrawablePadding();

                float totalWidth;

                // Each drawable that exists is counted with its padding.
                if(leftDrawable != null){
                    int icDrawableWidth = leftDrawable.getIntrinsicWidth();
                    totalWidth = textWidth + icDrawableWidth + drawablePadding;
                    if (rightDrawable != null) {
                        totalWidth += drawablePadding + rightDrawable.getIntrinsicWidth();
                    }
                } else {
                    // Reached only when the right drawable alone is present.
                    int icDrawableWidth = rightDrawable.getIntrinsicWidth();
                    totalWidth = textWidth + drawablePadding + icDrawableWidth;
                }

                // Example: a width of 400, text of 100, a left icon of 40 and padding of 10 give a
                // total of 150, so the right padding is 250 and the shift is 125. The left padding
                // is reset to 0.
                int contentWidth = (int) (getWidth() - totalWidth);
                setPadding(0, getPaddingTop(), contentWidth, getPaddingBottom());

                canvas.translate((getWidth() - totalWidth) / 2f, 0);
            }
        }

        super.onDraw(canvas);
    }
}
