/*
 * Labelled selection row inflated from layout_base_select: a required marker and a key label in
 * keyContainer, then a DrawableEditText that shows the chosen value and takes the click. Every
 * setup method ends in setupFull: setupSimple and setupWithDefaults go through setupWithSizes,
 * which fixes both text colours and icon mode 4, while setupTitled calls setupFull directly.
 * setupFull applies orientation, paddings, colours, sizes, icons, the initial value and the click
 * listener in one pass, so calling it again replaces all of them.
 */
package com.torteren.qcui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.qcui.R;
import com.torteren.qcui.view.edit.DrawableEditText;

import app.util.AppUtils;

public class BaseSelectLayout extends FrameLayout {

    /**
     * Parent of the marker and the key; setKeyContainerViewGravity expects its layout params to be
     * LinearLayout params.
     */
    public View keyContainer;

    public TextView requireView;

    public TextView keyView;

    public DrawableEditText valueView;

    public LinearLayout containerLayout;

    public BaseSelectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_base_select, this);
        keyContainer = findViewById(R.id.invoice_key_container);
        requireView = findViewById(R.id.tv_require);
        keyView = findViewById(R.id.tv_key);
        valueView = findViewById(R.id.tv_value);
        containerLayout = findViewById(R.id.base_select_container);
    }

    public void setupFull(int orientation, int require, String key, int textSize, int keyColor, String hint,
                          String selectText, int valueColor, int valueSize,
                          OnClickListener onClickListener, int leftPadding, int topPadding, int rightPadding, int bottomPadding, int mode) {
        containerLayout.setOrientation(orientation);
        // Right-aligns the value text, because this class's setGravity sets the gravity of
        // valueView, not of the row itself.
        setGravity(Gravity.RIGHT);
        // Horizontal rows put the left padding on the marker and none between marker and key;
        // vertical rows move the side padding to the key and drop its bottom padding so it sits
        // directly above the value.
        if (orientation == LinearLayout.HORIZONTAL) {
            requireView.setPadding(leftPadding, topPadding, 0, bottomPadding);
            keyView.setPadding(0, topPadding, 0, bottomPadding);
        } else {
            requireView.setPadding(0, topPadding, 0, bottomPadding);
            keyView.setPadding(leftPadding, topPadding, rightPadding, 0);
        }
        valueView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

        keyView.setTextColor(keyColor);
        valueView.setTextColor(valueColor);
        valueView.setHintTextColor(AppUtils.getColor2(R.color.color_B6B6B6));
        valueView.setSingleLine(true);
        valueView.setCompoundDrawablePadding(AppUtils.getDimensionPx(R.dimen.dp8));
        valueView.setBackground(null);
        // setSelectType uses the same choose and clear icon pair and changes only the mode.
        valueView.setModeWithIcons(mode, DrawableEditText.getDefaultChooseIcon(), DrawableEditText.getDefaultClearIcon());

        requireView.setVisibility(require);
        // textSize sizes both the marker and the key, and TextView.setTextSize(float) reads it in
        // sp.
        requireView.setTextSize(textSize);
        keyView.setText(key);
        keyView.setTextSize(textSize);
        valueView.setHint(hint);
        valueView.setTextSize(valueSize);
        // setValue moves the cursor to the end of a non-empty value.
        setValue(selectText);
        valueView.setOnClickListener(onClickListener);

    }

    public void setupTitled(int requireState, String key, int keyColor, String hint,
                          String selectText,
                          OnClickListener onClickListener, int leftPadding, int topPadding, int rightPadding, int bottomPadding, int mode) {
        // Each sp16 dimension is resolved to px and then converted back to sp, because setupFull
        // reads its sizes as sp. The hint is always null here and the value colour is fixed to
        // color_333333.
        setupFull(LinearLayout.HORIZONTAL, requireState, key, AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp16)), keyColor, null, selectText, AppUtils.getColor2(R.color.color_333333),
                AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp16)), onClickListener, leftPadding, topPadding, rightPadding, bottomPadding, mode);

    }

    public void setupSimple(int requireState, String key, String hint,
                            String selectText,
                            OnClickListener onClickListener) {
        // Horizontal row with key and value both sized from sp16, and paddings dp6 left, dp17 top,
        // dp15 right and dp17 bottom.
        setupWithSizes(LinearLayout.HORIZONTAL, requireState, key, AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp16)), hint, selectText,
                AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp16)), onClickListener, AppUtils.getDimensionPx(R.dimen.dp6), AppUtils.getDimensionPx(R.dimen.dp17), AppUtils.getDimensionPx(R.dimen.dp15), AppUtils.getDimensionPx(R.dimen.dp17));
    }

    public void setupWithDefaults(int orientation, int require, String key, int keySize, String hint, String selectText, int selectTextSize, OnClickListener onClickListener) {
        // Vertical rows force the marker to INVISIBLE, which keeps its space, whatever require
        // says, and use dp13 instead of dp17 for top and bottom padding.
        setupWithSizes(orientation, orientation == LinearLayout.HORIZONTAL ? require : INVISIBLE, key, keySize, hint, selectText,
                selectTextSize, onClickListener, AppUtils.getDimensionPx(R.dimen.dp6), orientation == LinearLayout.HORIZONTAL ? AppUtils.getDimensionPx(R.dimen.dp17) : AppUtils.getDimensionPx(R.dimen.dp13),
                AppUtils.getDimensionPx(R.dimen.dp15), orientation == LinearLayout.HORIZONTAL ? AppUtils.getDimensionPx(R.dimen.dp17) : AppUtils.getDimensionPx(R.dimen.dp13));
        // Must run after setupWithSizes, since setupFull resets the value gravity to RIGHT;
        // vertical rows get LEFT here.
        setValueTextGravity(orientation == LinearLayout.HORIZONTAL ? Gravity.RIGHT : Gravity.LEFT);

    }

    public void setupWithSizes(int orientation, int require, String key, int keySize, String hint, String selectText, int selectTextSize,
                               OnClickListener onClickListener, int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        // Key and value colours are both color_333333, and the icon mode is fixed at 4.
        setupFull(orientation, require, key, keySize, AppUtils.getColor2(R.color.color_333333), hint, selectText, AppUtils.getColor2(R.color.color_333333),
                selectTextSize, onClickListener, leftPadding, topPadding, rightPadding, bottomPadding, 4);
    }

    public String getSelectText() {
        // Never null; a null text becomes an empty string.
        return valueView.getText() != null ? valueView.getText().toString() : "";
    }

    public DrawableEditText getValueView() {
        return valueView;
    }

    public void setClearable(boolean clearable) {
        valueView.setClearable(clearable);
    }

    public void setGravity(int gravity) {
        valueView.setGravity(gravity);
    }

    public void setKeyContainerViewGravity(int gravity) {
        // Layout params of the wrong type or a null container are caught and logged, and the
        // gravity stays unchanged.
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) keyContainer.getLayoutParams();
            layoutParams.gravity = gravity;
            keyContainer.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDrawableRightListener(DrawableEditText.OnDrawableRightClickListener listener) {
        valueView.setOnDrawableRightClickListener(listener);
    }

    public void setSelectType(int selectType) {
        valueView.setModeWithIcons(selectType, DrawableEditText.getDefaultChooseIcon(),
                DrawableEditText.getDefaultClearIcon());
    }

    public void setValue(String value) {
        valueView.setText(value);
        // The empty check also guards against null, which would fail in value.length(); the cursor
        // goes after the last character.
        if (!TextUtils.isEmpty(value)) {
            valueView.setSelection(value.length());
        }
    }

    /**
     * Same effect as setGravity in this class, since both set only the value view's gravity.
     */
    public void setValueTextGravity(int gravity) {
        valueView.setGravity(gravity);
    }
}
