package watcher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torteren.qcui.view.edit.DrawableEditText;

/**
 * Keeps a clearable DrawableEditText's right icon in step with its text (select icon when empty,
 * clear icon otherwise) and passes every change on to the field's own textWatcher, if set.
 */
public final class DrawableTextWatcher implements TextWatcher {
    public final DrawableEditText editText;

    public DrawableTextWatcher(DrawableEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (editText.textWatcher != null) editText.textWatcher.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.textWatcher != null) editText.textWatcher.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText.clearable && !editText.rightDrawableExitAll) {
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    TextUtils.isEmpty(s) ? editText.rightSelectDrawable : editText.rightClearIcon, 0);
        }
        if (editText.textWatcher != null) editText.textWatcher.afterTextChanged(s);
    }
}
