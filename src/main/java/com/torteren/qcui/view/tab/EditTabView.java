/*
 * Labelled input row: a name text view beside an EditText whose input type, filters and editable
 * state callers switch at run time.
 */
package com.torteren.qcui.view.tab;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.qcui.R;

import app.util.AppUtils;

public class EditTabView extends FrameLayout {

    public TextView nameView;
    public EditText inputView;

    public EditTabView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.view_edit_tab, this);
        initView();
    }

    private void initView() {
        nameView = (TextView) findViewById(R.id.edit_tab_name);
        inputView = (EditText) findViewById(R.id.edit_tab_input);
    }

    public void setEditData(String name, String text, String hint, View.OnClickListener click) {
        nameView.setText(name);
        inputView.setHint(hint);
        inputView.setText(text);
        // The field starts disabled and not focusable in touch mode, so it shows text without
        // opening a keyboard; a disabled view delivers no clicks, so the listener fires only after
        // setEditInputViewEditable(true).
        inputView.setEnabled(false);
        inputView.setFocusableInTouchMode(false);
        inputView.setOnClickListener(click);
    }

    public String getInputText() {
        // Null or empty text both yield an empty string.
        return TextUtils.isEmpty(inputView.getText()) ? "" : inputView.getText().toString();
    }

    public void setEditInputFilter(InputFilter[] filter) {
        inputView.setFilters(filter);
    }

    public void setEditInputViewEditable(boolean editable) {
        inputView.setEnabled(editable);
        // Editable fields get a bottom border; read-only ones get a transparent background so they
        // look like plain text.
        if (editable) {
            inputView.setBackgroundResource(R.drawable.shape_bottom_border);
        } else {
            inputView.setBackgroundColor(AppUtils.getColor2(R.color.transparent));
        }
    }

    /**
     * android:inputType="number"
     * android:inputType="numberDecimal"
     * android:inputType="phone"
     * android:inputType="text"
     *
     * @param inputType 输入类型
     */
    public void setInputType(int inputType) {
        // Takes InputType flag values, the run-time counterparts of the XML attributes listed
        // above.
        inputView.setInputType(inputType);
    }
}
