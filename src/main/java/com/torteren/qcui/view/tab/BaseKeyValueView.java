/*
 * Inflates a row of three text views (key, value and an optional right-hand action) and offers
 * presets that style key and value together. Each preset funnels into setKeyValueStyle, which sets
 * both colours, one shared text size and the texts. The large and small presets then also reset
 * the value's padding.
 */
package com.torteren.qcui.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.qcui.R;

import app.util.AppUtils;

import app.skin.SkinManager;

public class BaseKeyValueView extends FrameLayout {

    public TextView keyView;
    public TextView valueView;
    public TextView rightView;

    public BaseKeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.item_key_value, this);
        initView();
    }

    private void initView() {
        keyView = (TextView) findViewById(R.id.item_key);
        valueView = (TextView) findViewById(R.id.item_value);
        rightView = (TextView) findViewById(R.id.item_right);
    }

    public void setKeyValueLarge(String key, String value) {
        // The sp16 dimension is read in pixels and converted back to sp because setTextSize here
        // takes sp values.
        setKeyValueStyle(AppUtils.getColor2(R.color.color_B6B6B6), key, value,
                AppUtils.getColor2(R.color.color_3E4750),
                AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp16)));
        // Sets only the start padding and zeroes the other three sides, replacing the layout's
        // padding; setKeyValueDefault does not undo it.
        int paipaddingStart = AppUtils.getDimensionPx(R.dimen.dp13);
        valueView.setPadding(paipaddingStart, 0, 0, 0);
    }

    public void setKeyValueSmall(String key, String value) {
        int color = AppUtils.getColor2(R.color.color_666666);
        setKeyValueStyle(color, key, value, color,
                AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp14)));
        int paipaddingStart = AppUtils.getDimensionPx(R.dimen.dp13);
        valueView.setPadding(paipaddingStart, 0, 0, 0);
    }

    public void setKeyValueStyle(int keyColor, String key, String value, int valueColor,
                                 int sp) {
        keyView.setTextColor(keyColor);
        valueView.setTextColor(valueColor);
        setTextSize(sp);
        keyView.setText(key);
        setValue(value);
    }

    public void setKeyValueDefault(String key, String value) {
        // A size of 0 is skipped by setTextSize, so the sizes from the layout or from an earlier
        // call stay.
        setKeyValueStyle(AppUtils.getColor2(R.color.color_B6B6B6), key, value, AppUtils.getColor2(R.color.color_333333), 0);
    }

    public void setLabelValue(String key, String value) {
        setKeyValueDefault(key, value);
    }

    public void setRightAction(String text, int color, View.OnClickListener click) {
        rightView.setText(text);
        // The colour goes through SkinManager under the textColor attribute rather than straight
        // to the view.
        SkinManager.Holder.INSTANCE.applyResourceAttr(rightView, "textColor", color);
        rightView.setBackground(null);
        rightView.setOnClickListener(click);
    }

    public String getValue() {
        // Returns an empty string rather than null when the value has no text.
        return valueView.getText() != null ? valueView.getText().toString() : "";
    }

    public void setRightViewTextSize(int size) {
        rightView.setPadding(AppUtils.dpToPx(11.0F), AppUtils.dpToPx(6.0F), AppUtils.dpToPx(11.0F), AppUtils.dpToPx(6.0F));
        rightView.setTextSize(size);
    }

    /**
     * Sizes of 0 or below are ignored, which keeps the current key and value sizes; rightView is
     * never resized here.
     */
    public void setTextSize(int sp) {
        if (sp > 0) {
            keyView.setTextSize(sp);
            valueView.setTextSize(sp);
        }
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

}
