/*
 * Image button that the user can drag around the screen and that slides to the left or right edge
 * when released after a drag. The constructor reads the screen size and the status and navigation
 * bar heights once. onTouchEvent turns raw finger movement into setX/setY moves clamped to that
 * area and records the last touch point. The dragging flag, set by movement, decides whether
 * snapping runs and whether the gesture is consumed instead of reaching the normal click handling.
 * setExtraHeight lets a caller keep more space free at the bottom.
 */
package com.torteren.qcui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageButton;

import app.util.ScreenUtils;

public class DragFloatingImageButton extends AppCompatImageButton {
    public int screenWidth;

    public int halfScreenWidth;

    public int screenHeight;

    public int statusBarHeight;

    public int navigationBarHeight;

    /**
     * Extra pixels kept clear above the bottom limit, in addition to the navigation bar.
     */
    public int extraHeight = 0;

    /**
     * Raw screen coordinates of the last accepted touch point, used as the base for each move's
     * delta.
     */
    public int lastTouchX;
    public int lastTouchY;

    public boolean dragging;
    public DragFloatingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        halfScreenWidth = screenWidth / 2;
        screenHeight = ScreenUtils.getScreenHeight(getContext());
        statusBarHeight = getContext().getResources().getDimensionPixelSize(getContext().getResources().getIdentifier(
                "status_bar_height", "dimen", "android"));

        int identifier = getContext().getResources().getIdentifier(
                "config_showNavigationBar", "bool", "android");
        // The bar height is read only when the system defines config_showNavigationBar; otherwise
        // it stays 0.
        navigationBarHeight = 0;
        if (identifier != 0){
            int resourceId = getContext().getResources().getIdentifier("navigation_bar_height",
                    "dimen", "android");
            navigationBarHeight = getContext().getResources().getDimensionPixelSize(resourceId);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Cleared on each press so that a tap with no movement is left to the normal click
                // handling.
                dragging = false;
                // Stops the parent, such as a scrolling container, from taking over the gesture
                // while the finger is down.
                getParent().requestDisallowInterceptTouchEvent(true);
                // 记录触摸点坐标
                lastTouchX = rawX;
                lastTouchY = rawY;
                float offsetX = getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算手指移动了多少
                int dx = rawX - lastTouchX;
                int dy = rawY - lastTouchY;
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance < 3) { // 颤抖
                    // The last point is not updated, so small steps add up until they pass 3 px.
                    // A jitter leaves dragging as it was, so a drag stays a drag to its release.
                    break;
                }
                dragging = true;
                // setX(float)、setY(float)是相对其父容器的坐标
                float x = getX() + dx;
                float y = getY() + dy;

                // 检测是否到达边缘 左上右下
                x = x < 0 ? 0 : x > screenWidth - getWidth() ? screenWidth - getWidth() :
                        x;

                y = y < 0 ? 0 : y;
                // Example: a screen height of 2340, a status bar of 80, a button of 150 and no
                // navigation bar or extra height give a bottom limit of 2110.
                y = y > screenHeight - statusBarHeight - getHeight() - navigationBarHeight - extraHeight? screenHeight - statusBarHeight - getHeight() - navigationBarHeight - extraHeight: y;
                // 改变自己在父容器中的坐标
                setX(x);
                setY(y);
                // 记录触摸点坐标
                lastTouchX = rawX;
                lastTouchY = rawY;
                float top = getX();
                int bottom = getHeight();

                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {  // 拖动才需要处理吸附
                    // Clears the pressed look from the press, since a release after a drag is
                    // consumed below without reaching the default handling.
                    setPressed(false);
                    float left = getX();
                    // The side follows the finger's release point, not the button's centre, so on
                    // a 1080-wide screen a rawX of 540 snaps right. The right branch moves by the
                    // gap to x = screenWidth - width, and the left branch animates x to 0; both
                    // take 500 ms.
                    if (rawX >= halfScreenWidth) {
                        // 靠右吸附
                        animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(500)
                                .xBy(screenWidth - getWidth() - getX()).start();
                    } else {
                        // 靠左吸附
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(500);
                        animator.start();
                    }
                }
                break;
            default:
                break;
        }
        // Once dragging is set, every later event in the gesture, including the release, is
        // consumed, so no click fires; otherwise the default button handling runs.
        return dragging || super.onTouchEvent(event);
    }

    public void setExtraHeight(int extraHeight) {
        this.extraHeight = extraHeight;
    }
}
