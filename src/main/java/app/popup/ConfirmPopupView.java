/*
 * Builds the confirm popup content from a PopupBuilder. Callers set the builder's public fields,
 * then build() runs the private constructor. The constructor inflates layout_popup_confirm, sizes
 * the view to the screen width minus 60dp, and copies the title, message, icon, button texts,
 * colors and listeners onto the views. Later changes to the builder do not reach a view that is
 * already built.
 */
package app.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.qcui.R;

import app.skin.SkinManager;
import app.util.AppUtils;

public class ConfirmPopupView extends FrameLayout {


    public TextView leftButton;
    public TextView rightButton;
    public TextView tipView;
    public TextView titleView;


    private ConfirmPopupView(PopupBuilder builder) {
        super(builder.context, null, 0);

        inflate(builder.context, R.layout.layout_popup_confirm, this);

        titleView = findViewById(R.id.tv_title);
        tipView = findViewById(R.id.tv_popup_tip);
        leftButton = findViewById(R.id.tv_confirm_left);
        rightButton = findViewById(R.id.tv_confirm_right);

        // On a 1080px-wide screen where dp60 resolves to 180px, the popup is 900px wide.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(AppUtils.getScreenWidth() - AppUtils.getDimensionPx(R.dimen.dp60), ViewGroup.LayoutParams.WRAP_CONTENT);

        setLayoutParams(params);

        titleView.setText(builder.title);
        // A null or empty title hides the title row instead of leaving a blank line.
        titleView.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        titleView.setGravity(builder.titleGravity);
        // Bold is only ever added, so a non-bold builder leaves the layout's typeface unchanged.
        if (builder.isTitleBold) {
            titleView.setTypeface(null, Typeface.BOLD);
        }

        tipView.setText(builder.message);
        tipView.setGravity(builder.messageGravity);

        int iconResId = builder.iconResId;
        // Only a positive resource id sets a top drawable; 0, the field default, leaves the
        // message without an icon.
        if (iconResId > 0) {
            SkinManager.SingletonHolder.INSTANCE.applyResourceAttr(tipView, "drawableTop", iconResId);
        }

        // A button is made visible only when its text is non-empty; otherwise it keeps the
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(builder.leftText)) {
            leftButton.setText(builder.leftText);
            SkinManager.SingletonHolder.INSTANCE.applyResourceAttr(leftButton, "textColor", builder.leftTextColor);
            leftButton.setVisibility(View.VISIBLE);
        }
        // The listener is assigned even when it is null or the button stayed hidden.
        leftButton.setOnClickListener(builder.leftClickListener);

        if (!TextUtils.isEmpty(builder.rightText)) {
            rightButton.setText(builder.rightText);
            SkinManager.SingletonHolder.INSTANCE.applyResourceAttr(rightButton, "textColor", builder.rightTextColor);
            rightButton.setVisibility(View.VISIBLE);
        }
        rightButton.setOnClickListener(builder.rightClickListener);

    }

    /**
     * Changes only the text and does not make a hidden right button visible.
     */
    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    public static class PopupBuilder {


        public Context context;

        public String title;
        public boolean isTitleBold;

        public int iconResId;

        public String message;
        public String leftText;
        public String rightText;
        public View.OnClickListener leftClickListener;
        public View.OnClickListener rightClickListener;

        public int messageGravity = Gravity.CENTER;
        public int titleGravity = Gravity.CENTER;

        /**
         * The color fields hold resource ids, which the constructor applies through SkinManager as
         * the textColor attribute.
         */
        public int leftTextColor = R.color.color_999999;
        public int rightTextColor = R.color.color_main;

        public PopupBuilder(Context ctx) {
            this.context = ctx;
        }


        public ConfirmPopupView build() {
            return new ConfirmPopupView(this);
        }
    }
}
