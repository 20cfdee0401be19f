/*
 * Auto-complete text field that reports taps on its left or right compound drawable to optional
 * listeners. Hits are tested only on finger release, and the event then still goes to the normal
 * text handling.
 */
package com.torteren.qcui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class DrawableAutoCompleteEditText extends AppCompatAutoCompleteTextView {

    public OnDrawableLeftClickListener leftListener;
    public OnDrawableRightClickListener rightListener;

    public interface OnDrawableLeftClickListener {
        void onDrawableLeftClick();
    }

    public interface OnDrawableRightClickListener {
        void onDrawableRightClick();
    }

    public DrawableAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if(leftListener != null){
                // Index 0 of getCompoundDrawables is the left drawable and index 2 is the right
                // one.
                Drawable leftDrawable = getCompoundDrawables()[0];
                if(leftDrawable != null){
                    int drawableLeftWidth = leftDrawable.getBounds().width();
                    int leftBorderWidth = getTotalPaddingLeft();
                    // getX and the padding are both relative to this view, so the hit area
                    // lines up wherever the parent is placed.
                    if (event.getX() <= (drawableLeftWidth + leftBorderWidth)) {
                        leftListener.onDrawableLeftClick();
                    }
                }
            }
            if(rightListener != null) {
                Drawable rightDrawable = getCompoundDrawables()[2];
                if (rightDrawable != null) {
                    int width = rightDrawable.getBounds().width();
                    // Example: a width of 600, a total right padding of 60 and a 40 px icon make
                    // any release at x ≥ 500 count as a right-icon tap.
                    if (event.getX() >= getWidth() - getTotalPaddingRight() - width) {
                        rightListener.onDrawableRightClick();
                    }
                }
            }
        }
        // Always delegated, so an icon tap also gets the default text-field handling.
        return super.onTouchEvent(event);
    }

    public void setOnDrawableLeftListener(OnDrawableLeftClickListener listener) {
        this.leftListener = listener;
    }

    public void setOnDrawableRightListener(OnDrawableRightClickListener listener) {
        this.rightListener = listener;
    }
}
