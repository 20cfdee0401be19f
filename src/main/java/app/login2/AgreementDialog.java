/*
 * A confirmation dialog that asks the user to accept the service agreement and privacy policy
 * before continuing. onCreate sets up a centred, transparent window with no title and inflates the
 * layout. It wires the agree and disagree buttons and builds the agreement paragraph from string
 * resources with clickable link spans. show() then stretches the window to full width. Back
 * presses and outside taps are disabled, so the buttons are the only way out. On dismiss,
 * DialogDismissListener calls dismissDialog, which closes any secondary dialog held in
 * currentDialog.
 */
package app.login2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.action.ActionClickListener;
import app.action.DispatchClickListener;
import app.callbacks.ChooseClickListener;
import app.core.AppConstants;
import app.listener.DispatchingCallback;
import app.skin.SkinManager;
import app.sourceorder.TimeAndClearEventRouter;
import app.sourceorder.ViewEventRouter;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class AgreementDialog extends Dialog {
    public static final int STYLE_DEFAULT;
    /**
     * Secondary dialog owned by this one, such as a follow-up confirm. dismissDialog dismisses it
     * and resets it to null.
     */
    public Dialog currentDialog;

    static {
        STYLE_DEFAULT = 0;
    }

    public AgreementDialog(Context context) {
        super(context, R.style.dialog_agreement);
    }

    /**
     * Safe to call repeatedly: after the first call currentDialog is null, so later calls do
     * nothing. Any exception from dismiss is printed and swallowed rather than thrown out of the
     * dismiss listener.
     */
    public final void dismissDialog() {
        try {
            if (this.currentDialog != null) {
                this.currentDialog.dismiss();
                this.currentDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        try {
            // 1 is Window.FEATURE_NO_TITLE. Window features must be requested before
            // setContentView, which is why this runs first.
            requestWindowFeature(1);
            if (getWindow() != null) {
                // 17 is Gravity.CENTER. The null background and the colour 0 make the window
                // transparent, so only the layout's own shape shows.
                getWindow().setGravity(17);
                getWindow().setBackgroundDrawable(null);
                getWindow().getDecorView().setBackgroundColor(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must follow requestWindowFeature; requesting a feature after content is set throws.
        setContentView(R.layout.dialog_agreement);

        TextView textView = (TextView) findViewById(R.id.user_privacy_title);
        SkinManager.Holder.INSTANCE.applyResourceAttr(textView, "textColor", R.color.color_primary_blue);
        ((TextView) findViewById(R.id.tv_disagree)).setOnClickListener(new DispatchClickListener(this, 6));
        TextView textView2 = (TextView) findViewById(R.id.tv_agree);
        SkinManager.Holder.INSTANCE.applyResourceAttr(textView2, "textColor", R.color.color_primary_blue);
        textView2.setOnClickListener(new ActionClickListener(this, 9));
        ((NestedScrollView) findViewById(R.id.spin_container)).setLayoutParams(new LinearLayout.LayoutParams(-1, AppUtils.getScreenHeight() / 2));
        String string = AppUtils.getString2(R.string.platform_name);
        TextView textView3 = (TextView) findViewById(R.id.user_privacy_text);

        // The platform name fills the placeholder in the intro, and again in the closing line
        // appended last.
        textView3.setText(String.format(AppUtils.getString2(R.string.format_agreement_intro), string));
        textView3.append(AppUtils.getString2(R.string.agreement_read_carefully));
        // Each link is a clickable span in the main colour with its own router and code. Text and
        // the "、" separators are appended in the exact reading order of the sentence.
        textView3.append(AppUtils.createClickableSpan(AppUtils.getString2(R.string.user_service_agreement_link), AppConstants.mainColor, new ViewEventRouter(this, 6)));
        textView3.append("、");
        textView3.append(AppUtils.createClickableSpan(AppUtils.getString2(R.string.privacy_policy_link), AppConstants.mainColor, new TimeAndClearEventRouter(this, 5)));
        textView3.append("、");
        textView3.append(AppUtils.createClickableSpan(String.format(AppUtils.getString2(R.string.format_book_title), AppUtils.getString2(R.string.third_party_sdk_list)), AppConstants.mainColor, new DispatchingCallback(this, 7)));
        textView3.append(AppUtils.getString2(R.string.agreement_and));
        // Uses the same label as the previous link but a different listener, ChooseClickListener
        // with code 5.
        textView3.append(AppUtils.createClickableSpan(String.format(AppUtils.getString2(R.string.format_book_title), AppUtils.getString2(R.string.third_party_sdk_list)), AppConstants.mainColor, new ChooseClickListener(this, 5)));
        textView3.append(AppUtils.getString2(R.string.agreement_all_content));
        textView3.append(AppUtils.getString2(R.string.agreement_privacy_promise));
        textView3.append(AppUtils.getString2(R.string.agreement_protect_info));
        textView3.append(String.format(AppUtils.getString2(R.string.format_agreement_agree_start), string));

        // Both flags off means neither the back key nor a tap outside can close the dialog without
        // a choice.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new DialogDismissListener(this));
    }


    @Override // android.app.Dialog
    public void show() {
        // setLayout runs after super.show so the match-parent width (-1) and wrap-content height
        // (-2) apply to the window as shown.
        super.show();
        try {
            Window window = getWindow();
            if (window != null) {
                window.setLayout(-1, -2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both "agree" buttons (the dialog's own and the one on the decline confirm) end here.
     */
    public void abort() {
        // Delegates so that a subclass overriding agree() handles both paths.
        agree();
    }

    /**
     * Hook run when the user agrees; SplashLoadingDialog records the consent and starts loading.
     */
    public void agree() {
    }
}
