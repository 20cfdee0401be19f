package com.torteren.qcui.view.xtablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's copy of the XTabLayout library: a Material TabLayout (XTabLayout.Tab and
 * XTabLayout.OnTabSelectedListener are TabLayout's) whose selected-tab indicator can also be given
 * a fixed width.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A width of 0 or below keeps the indicator as wide as the tab. Otherwise the indicator is a
     * bar of that many pixels centred under the tab (tinted with the indicator colour).
     */
    public void setSelectedIndicatorWidth(int width) {
        if (width <= 0) return;
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(Color.WHITE);
        LayerDrawable indicator = new LayerDrawable(new GradientDrawable[]{bar});
        indicator.setLayerWidth(0, width);
        indicator.setLayerGravity(0, Gravity.CENTER_HORIZONTAL | Gravity.FILL_VERTICAL);
        setSelectedTabIndicator(indicator);
    }
}
