/*
 * A remark field with a character counter, inflated from a layout in the constructor. The field is
 * capped at maxLength characters, which is 100 unless setMaxInputLength changes it. The counter
 * text comes from a format string holding a count and the cap. A RemarkTextWatcher that is given
 * this view is added first, and setOnRemarkTextWatcher adds more watchers beside it instead of
 * replacing it.
 */
package com.torteren.qcui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.qcui.R;

import app.util.AppUtils;

import app.ui.widget.RemarkTextWatcher;

public class RemarkView extends RelativeLayout {

    public EditText editText;

    public TextView countView;

    public int maxLength = 100;

    public RemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout.inflate(context, R.layout.view_remark, this);
        editText = findViewById(R.id.mark_edit);
        countView = findViewById(R.id.tv_mark_count);
        //设置输入的侦听器
        editText.addTextChangedListener(new RemarkTextWatcher(this));
        //设置最大输入限制100
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filters);
        // Sets the same length filter again and writes the first counter text, 0 of 100.
        setMaxInputLength(maxLength);
    }

    public String getRemarkText() {
        // Returns an empty string instead of null when the field has no Editable.
        return editText.getText() != null ? editText.getText().toString() : "";
    }

    public void setAccountViewVisible(int visibility) {
        countView.setVisibility(visibility);
    }

    public void setHintMarkText(String text) {
        editText.setHint(text);
    }

    /**
     * 设置可编辑
     */
    public void setMarkEditAble(boolean edit) {
        editText.setEnabled(edit);
    }

    /**
     * 设置值，并定位光标
     */
    public void setMarkValue(String text) {
        editText.setText(text);
        if (!TextUtils.isEmpty(text)) {
            // The cursor goes after the last character, e.g. position 5 for five characters; null
            // or empty text leaves it where setText put it.
            editText.setSelection(text.length());
        }
    }

    public void setMarkViewBackgroundColor(int mark_view_bg_color) {
        editText.setBackgroundColor(mark_view_bg_color);
    }

    public void setMarkViewMinHeight(int height) {
        editText.setMinHeight(height);
        // setMinHeight sets the text view's own minimum height and setMinimumHeight the view-level
        // minimum; both get the same value.
        editText.setMinimumHeight(height);
    }

    /**
     * 设置最大字数
     */
    public void setMaxInputLength(int max) {
        maxLength = max;
        // The counter shows 0 of max, whatever is already typed.
        countView.setText(String.format(AppUtils.getString2(R.string.format_mark_count), 0, max));
        //设置最大输入限制
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        // The array replaces all filters on the field, so any filter set earlier is dropped and
        // only the length cap remains.
        editText.setFilters(filters);
    }

    public void setOnRemarkTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /**
     * 字大小
     */
    public void setTextSize(int size) {
        // The int is read as scaled pixels and applied to both the field and the counter.
        editText.setTextSize(size);
        countView.setTextSize(size);
    }
}
