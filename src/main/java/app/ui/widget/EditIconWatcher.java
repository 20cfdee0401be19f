/*
 * Shows the layout's right action image only while the text is non-empty, treating rightActionMode
 * as the drawable resource id.
 */
package app.ui.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torteren.qcui.view.EditTextLayout;

public class EditIconWatcher implements TextWatcher {
    public final EditTextLayout editLayout;

    public EditIconWatcher(EditTextLayout editTextLayout) {
        editLayout = editTextLayout;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A rightActionMode of zero or less turns the watcher off entirely; only positive values
        // are used as resource ids.
        if (editLayout.rightActionMode <= 0) return;
        if (editable != null && !TextUtils.isEmpty(editable.toString())) {
            editLayout.rightActionImage.setImageResource(editLayout.rightActionMode);
        } else {
            // Resource id 0 clears the image, so emptying the field hides the icon.
            editLayout.rightActionImage.setImageResource(0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
