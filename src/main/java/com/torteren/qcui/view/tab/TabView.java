/*
 * Horizontal container for tabs that holds a click listener and lets callers swap its background
 * resource.
 */
package com.torteren.qcui.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torteren.qcui.listener.OnTabClickListener;

public class TabView extends LinearLayout {
    public static final int DEFAULT_STYLE = 0;
    /**
     * Set through setOnTabClickListener; this class only stores it, so tab clicks are dispatched
     * by code that reads the field.
     */
    public OnTabClickListener tabClickListener;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setTabBackground(int backgroundId) {
        setBackgroundResource(backgroundId);
    }
}
