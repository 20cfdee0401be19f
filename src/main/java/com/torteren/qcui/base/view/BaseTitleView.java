/*
 * A title bar that inflates its own layout and exposes its back button, title and right action
 * text. Its setters change text, colors, icons and visibility, and setVisibilityForce changes a
 * view only when its visibility differs. The back button gets a larger touch area through a task
 * posted on its parent, plus a MultiActionClickListener. setOnBackClickListener only stores a
 * listener in backClickListener.
 */
package com.torteren.qcui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.qcui.R;

import app.list.TouchAreaExpander;
import app.listener.MultiActionClickListener;

public class BaseTitleView extends FrameLayout {
    public static final int DEFAULT_VIEW_FLAG = 0x00;

    public TextView backButton;
    /**
     * Set by setOnBackClickListener; it is not attached to backButton here, which keeps the click
     * listener set in the constructor.
     */
    public View.OnClickListener backClickListener;

    public ViewGroup titleContainer;
    public View titleLayout;
    public TextView titleText;
    public TextView rightActionText;

    public BaseTitleView(Context context, AttributeSet base) {
        super(context, base, 0);
        FrameLayout.inflate(context, R.layout.layout_base_title, this);

        titleContainer = findViewById(R.id.base_title_container);
        titleLayout = findViewById(R.id.title_view);
        // 标题
        titleText = findViewById(R.id.tv_base_title_title);
        // 右边文本按钮
        rightActionText = findViewById(R.id.tv_base_title_right_action);

        backButton = findViewById(R.id.tv_base_title_back);
        // 通过父布局post扩展返回按钮的触摸区域
        final View parent = (View) backButton.getParent();
        parent.post(new TouchAreaExpander(backButton, 20, parent));
        backButton.setOnClickListener(new MultiActionClickListener(this, 10));
    }

    /**
     * Ignores a null target and skips setVisibility when the view already has the requested value.
     */
    public final void setVisibilityForce(View target, int visible) {
        if (target == null) return;
        if (target.getVisibility() != visible) target.setVisibility(visible);
    }

    public void showBackButton() {
        setVisibilityForce(backButton, View.VISIBLE);
    }

    /**
     * colorRes goes straight to setTextColor, so it must be a resolved color value; the drawable
     * is placed on the right, with 0 meaning none.
     */
    public void setRightAction(String rightActionText, int colorRes, int drawableRes, View.OnClickListener listener) {
        this.rightActionText.setText(rightActionText);
        this.rightActionText.setTextColor(colorRes);
        this.rightActionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
        this.rightActionText.setOnClickListener(listener);

        setVisibilityForce(this.rightActionText, View.VISIBLE);
    }

    /**
     * Shows titleLayout, not just titleText, so a hidden title area reappears once text is set.
     */
    public void setTitleText(String titleText) {
        this.titleText.setText(titleText);
        setVisibilityForce(titleLayout, View.VISIBLE);
    }

    /**
     * Returns View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public int getRightActionViewVisible() {
        return rightActionText.getVisibility();
    }

    public void setBackIcon(int resId) {
        backButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        this.backClickListener = listener;
    }

    public void setTitleBackground(int color) {
        titleContainer.setBackgroundColor(color);
    }

    public void setTitleTextColor(int titleColor) {
        titleText.setTextColor(titleColor);
    }

}
