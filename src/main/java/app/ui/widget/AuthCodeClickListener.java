/*
 * Forwards a click to the wrapped listener only while the layout's right action text equals the
 * get_auth_code string; any other text makes the click do nothing.
 */
package app.ui.widget;

import android.view.View;

import app.util.AppUtils;

import com.torteren.qcui.R;
import com.torteren.qcui.view.EditTextLayout;

public class AuthCodeClickListener implements View.OnClickListener {
    public final EditTextLayout layout;
    public final View.OnClickListener listener;

    public AuthCodeClickListener(EditTextLayout editTextLayout, View.OnClickListener onClickListener) {
        layout = editTextLayout;
        listener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.getString(R.string.get_auth_code).equals(layout.rightActionText.getText())) return;
        // A null wrapped listener also drops the click.
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
