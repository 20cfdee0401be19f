/*
 * A text view that reports taps on its left or right compound drawable to separate listeners.
 * onTouchEvent tests the finger-up position against each drawable's zone only when the matching
 * listener is set. It then always hands the event on to the normal text view handling, so ordinary
 * touch and click behavior still runs.
 */
package com.torteren.qcui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableTextView extends AppCompatTextView {

    /**
     * 左edge图标点击侦听器
     */
    public OnDrawableLeftClickListener leftListener;
    /**
     * 右edge图标点击侦听器
     */
    public OnDrawableRightClickListener rightListener;

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Touch 事件
     *
     * @param event 事件
     * @return boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up action is tested, so a drag that ends on a drawable counts, and each
        // listener fires at most once per gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (leftListener != null) {
                // Index 0 of getCompoundDrawables is the left drawable and index 2 the right one;
                // a slot with no drawable is null, which skips that test.
                Drawable drawable = getCompoundDrawables()[0];
                // View-local X is compared with the total left padding plus the
                // drawable's bound width.
                if (drawable != null && event.getX() <= (getTotalPaddingLeft() + drawable.getBounds().width())) {
                    leftListener.onClick();
                }
            }

            if (rightListener != null) {
                Drawable drawable = getCompoundDrawables()[2];
                // The right zone is measured back from the right edge: with width 300, total right
                // padding 40 and a 24 px drawable, taps at x of 236 or more count. The two zones
                // are tested independently, so a touch inside both fires both listeners.
                if (drawable != null && event.getX() >= (getWidth() - getTotalPaddingRight() - drawable.getBounds().width())) {
                    rightListener.onClick();
                }
            }
        }
        // Passing the event to super keeps focus, selection and click handling, so a drawable tap
        // can also reach a normal click listener.
        return super.onTouchEvent(event);
    }

    public void setOnDrawableLeftListener(OnDrawableLeftClickListener listener) {
        this.leftListener = listener;
    }

    public void setOnDrawableRightListener(OnDrawableRightClickListener listener) {
        this.rightListener = listener;
    }

    //左icon点击侦听器
    public interface OnDrawableLeftClickListener {
        void onClick();
    }

    //右icon点击侦听器
    public interface OnDrawableRightClickListener {
        void onClick();
    }
}
