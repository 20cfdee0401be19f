/*
 * A framed input row: an EditText with an optional right-side action icon, and a right-side text
 * used for a 60-second verification-code countdown. The constructor inflates the layout, finds the
 * child views and adds an icon watcher to the field. configureEdit and setRightAction then style
 * the field and pick what the icon does. resetAuthCode stops the countdown and restores its label,
 * and it runs again on detach.
 */
package com.torteren.qcui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.qcui.R;

import app.ui.widget.EditIconWatcher;

import app.util.AppUtils;

public class EditTextLayout extends FrameLayout {

    public EditText editText;
    public ImageView rightActionImage;
    public TextView rightActionText;
    /**
     * Counts down 60 seconds in one-second ticks; each tick writes the remaining whole seconds
     * into the second format string, e.g. 42500 ms left shows 42, and the finish restores the
     * get-code label.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            rightActionText.setText(String.format(AppUtils.getString2(R.string.second), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            rightActionText.setText(AppUtils.getString2(R.string.get_auth_code));
        }
    };

    /**
     * Last mode passed to setRightAction: the icon resource id, or 0 or less when the icon is
     * hidden.
     */
    public int rightActionMode;

    public EditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(context, R.layout.layout_edittext, this);
        editText = findViewById(R.id.edit_layout_edit_text);
        TextView lineView = findViewById(R.id.tv_edit_driver_line);
        editText.addTextChangedListener(new EditIconWatcher(this));
        rightActionImage = findViewById(R.id.img_right_action);
        rightActionText = findViewById(R.id.tv_right_action);

    }

    /**
     * leftDrawable is a resource id drawn at the field's start at its intrinsic size, 0 for none;
     * the filter array replaces any filters already on the field.
     */
    public void configureEdit(int leftDrawable, String hint, int textColor, int inputType, InputFilter[] filters) {
        editText.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
        editText.setHint(hint);
        editText.setTextColor(textColor);
        editText.setInputType(inputType);
        editText.setFilters(filters);
    }

    /**
     * 右侧操作
     *
     * @param mode   操作模式，不大于0时隐藏操作
     * @param action 1：删除，2：显示隐藏密码
     */
    public void setRightAction(int mode, int action) {
        rightActionMode = mode;
        // Only a positive mode shows the icon and installs its click behavior; 0 or less hides it.
        if (mode > 0) {
            // mode is the icon's resource id.
            rightActionImage.setImageResource(mode);
            rightActionImage.setVisibility(FrameLayout.VISIBLE);
            // Each call replaces the click listener, so the latest action wins; action values
            // other than 1 and 2 do nothing on click.
            rightActionImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int inputType = editText.getInputType();
                    switch (action) {
                        case 1:
                            editText.setText("");
                            break;
                        case 2:
                            // HideReturnsTransformationMethod means the text is currently shown
                            // plain, so the tap masks it again and clears the icon's selected
                            // state. Any other method, including the initial password one,
                            // switches to plain text and marks the icon selected, so a selector
                            // drawable can show the open state.
                            if (editText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                rightActionImage.setSelected(false);
                            } else {
                                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                rightActionImage.setSelected(true);
                            }
                            //让光标保持在后面
                            Spannable spanText = editText.getText();
                            // A null Editable is skipped; otherwise the cursor goes to the end,
                            // e.g. after index 8 for an eight-character password.
                            if (spanText != null) {
                                Selection.setSelection(spanText, spanText.length());
                            }
                            break;
                    }
                }
            });
        } else {
            rightActionImage.setVisibility(FrameLayout.GONE);
        }
        // Every call hides the countdown text, whatever the mode.
        rightActionText.setVisibility(FrameLayout.GONE);
        // Action 2 starts the field masked, which is the state the toggle's else branch switches
        // to plain text.
        if (action == 2) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 重置验证码
     */
    public void resetAuthCode() {
        // cancel stops further ticks without calling onFinish, so the get-code label has to be
        // restored here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (rightActionText != null) {
            rightActionText.setText(AppUtils.getString2(R.string.get_auth_code));
        }
    }


    public String getInputText() {
        // Returns an empty string instead of null when the field has no Editable.
        return editText.getText() != null ? editText.getText().toString() : "";
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops a running countdown from writing to the text after the view
        // has left the window.
        resetAuthCode();
    }

    public void setEditValue(String value) {
        editText.setText(value);
    }

    public void setInputEnabled(boolean inputEnabled) {
        editText.setEnabled(inputEnabled);
    }
}
