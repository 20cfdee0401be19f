/*
 * A loading indicator with an optional tip text, both inflated from a layout in the constructor.
 * The indicator color is registered with the skin manager under its indicatorColor attribute, with
 * color_main as the resource. The animation is picked by a name read from a string resource.
 */
package com.torteren.qcui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.qcui.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.skin.SkinManager;

import app.util.AppUtils;

public class LoadingView extends FrameLayout {

    public AVLoadingIndicatorView indicatorView;

    public TextView tipText;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(context, R.layout.view_loading, this);
        indicatorView = findViewById(R.id.avi_loading_view);
        tipText = findViewById(R.id.text_tip);
        SkinManager.Holder.INSTANCE.applyResourceAttr(indicatorView, "indicatorColor", R.color.color_main);
        indicatorView.setIndicator(AppUtils.getString2(R.string.path_loss));
    }

    /**
     * GONE rather than INVISIBLE, so a hidden tip takes no space.
     */
    public void setTipVisible(boolean show) {
        if (show) {
            tipText.setVisibility(VISIBLE);
        } else {
            tipText.setVisibility(GONE);
        }
    }
}
