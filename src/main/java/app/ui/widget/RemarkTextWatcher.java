/*
 * Keeps a RemarkView's character counter in step with its text: after each edit, afterTextChanged
 * writes the current length and the view's maxLength into countView through a format string; the
 * other two callbacks do nothing.
 */
package app.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.AppUtils;
import com.torteren.qcui.R;
import com.torteren.qcui.view.RemarkView;

/**
 * 备注内容监听类
 */
public class RemarkTextWatcher implements TextWatcher {

    public final RemarkView remarkView;

    public RemarkTextWatcher(RemarkView remarkView) {
        this.remarkView = remarkView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // No text is formatted while the counter is not visible.
        if (remarkView.countView.getVisibility() != View.VISIBLE) {
            return;
        }
        // A null Editable counts as 0. For "abc" with maxLength 200, the format is filled with 3
        // and 200.
        int length = s != null ? s.length() : 0;
        remarkView.countView.setText(
                String.format(AppUtils.getString2(R.string.format_mark_count), length, remarkView.maxLength));
    }
}
