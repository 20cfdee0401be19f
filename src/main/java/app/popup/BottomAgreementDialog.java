/*
 * A bottom-anchored agreement dialog built from the dialog_botton_agreement_agree layout. onCreate
 * removes the title bar and background, inflates the layout, wires the close icon, and exposes the
 * agreement list and the agree button as fields. show() then stretches the window to the screen
 * width.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torteren.qcui.R;
import com.torteren.qcui.view.SpinnerText;

import app.action.DispatchClickListener;
import app.util.ScreenUtils;

public class BottomAgreementDialog extends Dialog {

    public static final int DEFAULT_FLAG = 0;

    public SpinnerText agreementSpinner;
    public TextView agreeButton;


    public BottomAgreementDialog(Context ctx) {
        // Theme 0 makes Dialog fall back to the default dialog theme of the context.
        super(ctx, 0);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        this.requestWindowFeature(1);
        if (this.getWindow() != null) {
            this.getWindow().setGravity(Gravity.BOTTOM);
            this.getWindow().setBackgroundDrawable(null);
            this.getWindow().getDecorView().setBackgroundColor(0);
        }

        this.setContentView(R.layout.dialog_botton_agreement_agree);
        findViewById(R.id.dialog_agreement_agree_close).setOnClickListener(new DispatchClickListener(this, 14));

        // These fields stay null until onCreate runs on the first show or create, so callers fill
        // them only after that.
        agreementSpinner = this.findViewById(R.id.dialog_agreement_agree_agreements);
        agreeButton = this.findViewById(R.id.dialog_agreement_agree_button);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    @Override
    public void show() {
        super.show();
        Window w = this.getWindow();
        if (w != null) {
            WindowManager.LayoutParams attributes = w.getAttributes();
            // The width is applied after super.show(), once the window exists, and zero decor
            // padding lets the content reach both screen edges.
            attributes.width = ScreenUtils.getScreenWidth(this.getContext());
            w.setGravity(Gravity.BOTTOM);
            w.getDecorView().setPadding(0, 0, 0, 0);
            w.setAttributes(attributes);
        }
    }

}
