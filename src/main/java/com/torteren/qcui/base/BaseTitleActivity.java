/*
 * Gives each subclass a shared title bar: onCreate sets a base layout holding a BaseTitleView and
 * a container, then places the view from createContentView inside it at full size. The other
 * methods pass back button, title and right action settings on to the title view.
 */
package com.torteren.qcui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.torteren.qcui.R;
import com.torteren.qcui.base.view.BaseTitleView;

import app.action.ActionClickListener2;
import app.util.AppUtils;

/**
 * 通过组合{@link BaseTitleView}的方式以提供统一标题栏.
 */
public abstract class BaseTitleActivity extends BasePictureSelectActivity {
    public static final int DEFAULT_TITLE_FLAG = 0x0;

    public BaseTitleView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        titleView = findViewById(R.id.title_view);


        FrameLayout container = findViewById(R.id.layout_container);
        // Runs while the subclass is still inside its super.onCreate call, before the rest of its
        // own onCreate; a null result leaves the container empty.
        View contentView = createContentView();
        if (contentView != null) {
            container.addView(contentView, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    public abstract View createContentView();

    public void setOnBackClickListener(View.OnClickListener listener) {
        titleView.setOnBackClickListener(listener);
    }


    /**
     * Makes the back button visible and hands the listener to the title view, which stores it in
     * backClickListener.
     */
    public void showBackView(View.OnClickListener listener) {
        titleView.showBackButton();
        setOnBackClickListener(listener);
    }


    /**
     * Shows a text action (with drawableRes on its left, 0 for none) in place of the back arrow;
     * a tap runs the listener.
     */
    public void setLeftBack(String text, int drawableRes, View.OnClickListener listener) {
        titleView.backButton.setText(text);
        titleView.setBackIcon(drawableRes);
        showBackView(listener);
    }

    public void showDefaultBack() {
        titleView.showBackButton();
        setOnBackClickListener(new ActionClickListener2(this, 8));
    }



    public void setRightAction(String actionText, int drawableRes, View.OnClickListener clickListener) {
        // Passes a resolved white color value, not a resource id, because the title view gives it
        // straight to setTextColor.
        int textColor = AppUtils.getColor2(R.color.color_white);

        titleView.setRightAction(
                actionText,
                textColor,
                drawableRes,
                clickListener);

    }

    public void setTitleText(String title) {
        titleView.setTitleText(title);
    }

    public void hideRightAction() {
        titleView.setVisibilityForce(titleView.rightActionText, View.GONE);
    }
}
