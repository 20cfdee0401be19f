/*
 * Form row inflated from layout_edit with a required marker, a key label, an editable value with a
 * clear icon and an optional unit label. Callers configure it through setup and then attach
 * listeners, which are passed straight on to the inner DrawableEditText or to the unit view.
 */
package com.torteren.qcui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.qcui.R;
import com.torteren.qcui.view.edit.DrawableEditText;

import app.util.AppUtils;

public class BaseEditLayout extends FrameLayout {

    public View requireView;

    public TextView keyView;

    public DrawableEditText valueView;

    public TextView unitView;

    public BaseEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.layout_edit, this);
        requireView = findViewById(R.id.tv_require);
        keyView = findViewById(R.id.tv_key);
        valueView = findViewById(R.id.edit_value);
        unitView = findViewById(R.id.tv_unit);
        // Mode 2 is set with 0 in place of a choose icon and with the default clear icon.
        valueView.setModeWithIcons(2, 0,
                DrawableEditText.getDefaultClearIcon());
    }

    public void setup(int requireState, String key, String hint, int inputType,
                      InputFilter[] filters) {
        // requireState goes straight to setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
        requireView.setVisibility(requireState);
        keyView.setText(key);
        valueView.setHint(hint);
        valueView.setInputType(inputType);
        // A null filters array leaves the value view's existing filters in place.
        if (filters != null) {
            valueView.setFilters(filters);
        }
        // unit is null here, so setup always ends with the unit label hidden; call setUnit
        // afterwards to show one.
        String unit = null;
        if (!TextUtils.isEmpty(unit)) {
            valueView.setText(unit);
        }
        setUnit(unit);
    }

    public String getEditText() {
        // Never returns null; a null text gives an empty string.
        return valueView.getText() != null ? valueView.getText().toString() : "";
    }

    public void setOnDeleteListener(DrawableEditText.OnDrawableRightClickListener listener) {
        valueView.setOnDrawableRightClickListener(listener);
    }

    public void setOnUnitViewClickListener(OnClickListener listener) {
        unitView.setOnClickListener(listener);
        // Only a non-null listener adds the right icon with 6 dp padding; passing null clears the
        // click handler but keeps any icon set earlier.
        if (listener != null) {
            unitView.setCompoundDrawablePadding(AppUtils.getDimensionPx(R.dimen.dp6));
            unitView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.expand_del, 0);
        }
    }

    public void setOnViewClickListener(DrawableEditText.OnViewClickListener listener) {
        valueView.setOnViewClickListener(listener);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        valueView.setTextWatcher(textWatcher);
    }

    public void setUnit(String unit) {
        // A null or empty unit hides the label with GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(unit)) {
            unitView.setText(unit);
            unitView.setVisibility(VISIBLE);
        } else {
            unitView.setVisibility(GONE);
        }

    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
