/*
 * Lays out a titled single-line input that filter screens use as a selector. configure sets the
 * title, hint, text size, click handler and icon mode in one call. Subclasses keep their own
 * selected object and mirror its name into the input through setValue. getValue and getTitle read
 * the texts back, and getValue returns an empty string when the input has no text.
 */
package com.torteren.cargo.view.filter;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import com.torteren.cargo.R;
import com.torteren.qcui.view.edit.DrawableEditText;

public class BaseSelectFilterView extends FrameLayout {
    public TextView titleView;
    public DrawableEditText inputView;
    public LinearLayout container;

    public BaseSelectFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSelectFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.select_layout, this);
        titleView = findViewById(R.id.title);
        container = findViewById(R.id.select_layout);
        inputView = findViewById(R.id.input);
        // Limits the input to one line, so a long selection does not grow the row.
        inputView.setMaxLines(1);
    }

    public void resetLayoutPadding() {
        container.setPadding(0, 0, 0, AppUtils.getDimensionPx(R.dimen.size_10));
        // The container's params are cast to FrameLayout.LayoutParams. Missing params are replaced
        // by full-width, wrap-height ones, while existing params keep their size and only lose the
        // top and bottom margins.
        LayoutParams layoutParams = (LayoutParams) container.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
        }
        container.setBackground(null);
        container.setLayoutParams(layoutParams);
    }

    public void configure(String title, String hint, int rightIconType, View.OnClickListener clickListener) {
        titleView.setText(title);
        // The input's text size is the size_23 dimension converted from pixels to sp.
        inputView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.size_23)));
        inputView.setHint(hint);
        inputView.setOnClickListener(clickListener);
        inputView.setModeWithIcons(rightIconType, R.mipmap.icon_dropdown, DrawableEditText.getDefaultClearIcon());
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setValue(String value) {
        inputView.setText(value);
    }

    public String getValue() {
        return inputView.getText() == null ? "" : inputView.getText().toString();
    }
    public void setOnDrawableRightListener(DrawableEditText.OnDrawableRightClickListener listener) {
        this.inputView.setOnDrawableRightClickListener(listener);
    }

    public void setRightDrawable(int drawableId) {
        // In the Android API a drawable id of 0 means no drawable, so setRightDrawable(0) removes
        // the right icon together with the other three sides.
        this.inputView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                drawableId,
                0
        );
    }


    public void setInputFilter(InputFilter[] filters) {
        inputView.setFilters(filters);
    }

    public void setInputType(int inputType) {
        inputView.setInputType(inputType);
    }
}
