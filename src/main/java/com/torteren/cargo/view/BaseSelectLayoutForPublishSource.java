/*
 * Wraps an extra label, a title and an editable value into one row of a publish form. The
 * constructor looks up the four child views. configure applies fixed padding, colours, text sizes,
 * gravity and icon mode, then the title, the hint and the extra label's visibility. The other
 * methods read or set the value text.
 */
package com.torteren.cargo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.cargo.R;

import app.util.AppUtils;

import com.torteren.qcui.view.edit.DrawableEditText;

public class BaseSelectLayoutForPublishSource extends FrameLayout {

    public TextView extraTextView;
    public TextView titleTextView;
    public DrawableEditText valueEditText;
    public LinearLayout linearLayout;

    public BaseSelectLayoutForPublishSource(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        inflate(context, R.layout.layout_base_select_layout_for_publish_source, this);
        extraTextView = findViewById(R.id.extra_text_view);
        titleTextView = findViewById(R.id.select_title_view);
        valueEditText = findViewById(R.id.select_value_view);
        linearLayout = findViewById(R.id.line_item_layout);
    }

    /**
     * 快速配置选择框
     *
     * @param extraTextVisibility extra文本的显示状态
     * @param title               标题
     * @param hint                hint提示文字
     * @param value               未使用
     * @param listener            未使用，点击监听器总是被清空
     */
    public void configure(
            final int extraTextVisibility, final String title, final String hint,
            final String value, OnClickListener listener) {
        // Top and bottom padding are both 17dp for all three views, so their text lines up across
        // the row.
        int defaultPading = AppUtils.getDimensionPx(R.dimen.dp_06);
        int textTopPadding = AppUtils.getDimensionPx(R.dimen.dp_17);
        int defaultRightPrd = AppUtils.getDimensionPx(R.dimen.dp_12);
        int defaultBottomPrd = AppUtils.getDimensionPx(R.dimen.dp_17);
        int defaultTextSize = AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_16));
        int defaultTextSize2 = AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_16));
        int defaultTextColor = AppUtils.getColor2(R.color.color_text_primary);
        int defaultTextColor2 = AppUtils.getColor2(R.color.color_text_primary);
        // Horizontal orientation puts the views in the inner layout side by side.
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Calls this class's setGravity, which right-aligns the text inside the value field rather
        // than moving the frame's children.
        setGravity(Gravity.RIGHT);
        extraTextView.setPadding(defaultPading, textTopPadding, 0, defaultBottomPrd);
        titleTextView.setPadding(0, textTopPadding, 0, defaultBottomPrd);
        valueEditText.setPadding(defaultPading, textTopPadding, defaultRightPrd, defaultBottomPrd);
        titleTextView.setTextColor(defaultTextColor);
        valueEditText.setTextColor(defaultTextColor2);
        valueEditText.setHintTextColor(AppUtils.getColor2(R.color.color_text_title_dark));
        // Mode 4 with the default choose and clear icons is applied on each configure call, so it
        // replaces any mode set before.
        setSelectType(4);
        valueEditText.setBackground(null);
        extraTextView.setTextColor(AppUtils.getColor2(R.color.color_text_subtitle_light));

        extraTextView.setVisibility(extraTextVisibility);
        titleTextView.setText(title);
        // setTextSize(float) takes sp; if the conversion gives 0, the sizes from the layout are
        // kept.
        if (defaultTextSize > 0) {
            titleTextView.setTextSize(defaultTextSize);
            valueEditText.setTextSize(defaultTextSize2);
        }
        valueEditText.setHint(hint);
        if (!TextUtils.isEmpty(null)) {
            valueEditText.setText(null);
        }
        valueEditText.setOnClickListener(null);
    }

    /**
     * Returns an empty string rather than null when the field has no text object.
     */
    public String getSelectText() {
        return valueEditText.getText() != null ? valueEditText.getText().toString() : "";
    }

    /**
     * Gravity goes only to the value field; the frame's own children are not repositioned.
     */
    public void setGravity(int gravity) {
        valueEditText.setGravity(gravity);
    }

    /**
     * Applies the given type together with the default choose and clear icons.
     */
    public void setSelectType(int type) {
        valueEditText.setModeWithIcons(type, DrawableEditText.getDefaultChooseIcon(), DrawableEditText.getDefaultClearIcon());
    }

    public void setValue(String value) {
        valueEditText.setText(value);
    }

}
