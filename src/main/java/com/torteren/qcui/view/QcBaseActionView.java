/*
 * A pair of cancel and confirm buttons inflated from a layout in the constructor. setCancelAction
 * and setConfirmAction each give one button its text, click listener and skinned background, then
 * make it visible. setWeights resizes the two inside their LinearLayout parent, and the visibility
 * setters hide or show either button on its own.
 */
package com.torteren.qcui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.qcui.R;

import app.skin.SkinManager;

public class QcBaseActionView extends FrameLayout {
    public TextView cancelView;
    public TextView confirmView;

    public QcBaseActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(context, R.layout.layout_waybill_action, this);
        cancelView = findViewById(R.id.tv_waybill_action_cancel);
        confirmView = findViewById(R.id.tv_waybill_action_confirm);
    }

    public void setWeights(float cancelWeight, float confirmWeight) {
        // The cast needs both buttons to sit directly in a LinearLayout, or it throws
        // ClassCastException. Weights split the parent's spare space, e.g. 1 and 2 give the
        // confirm button twice the extra width of the cancel button; setLayoutParams makes the
        // change trigger a new layout.
        LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) cancelView.getLayoutParams();
        cancelParams.weight = cancelWeight;
        cancelView.setLayoutParams(cancelParams);
        LinearLayout.LayoutParams confirmParams = (LinearLayout.LayoutParams) confirmView.getLayoutParams();
        confirmParams.weight = confirmWeight;
        confirmView.setLayoutParams(confirmParams);
    }

    /**
     * 初始化取消操作
     */
    public void setCancelAction(String text, int drawable, OnClickListener listener) {
        // An empty or null text skips the whole setup, leaving the button's text, listener,
        // background and visibility as they were.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        cancelView.setText(text);
        cancelView.setOnClickListener(listener);
        // The background is applied through the skin manager under the background attribute, with
        // the drawable resource id, rather than set on the view directly.
        SkinManager.Holder.INSTANCE.applyResourceAttr(cancelView, "background", drawable);
        setCancelViewVisible(VISIBLE);
    }

    /**
     * 初始化确定操作
     */
    public void setConfirmAction(String text, int drawable, OnClickListener listener) {
        // Same rule as setCancelAction: empty text leaves the confirm button untouched.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        confirmView.setText(text);
        confirmView.setOnClickListener(listener);
        SkinManager.Holder.INSTANCE.applyResourceAttr(confirmView, "background", drawable);
        setConfirmViewVisible(VISIBLE);
    }

    public void setCancelViewVisible(int visible) {
        cancelView.setVisibility(visible);
    }

    public void setConfirmViewVisible(int visible) {
        confirmView.setVisibility(visible);
    }
}
