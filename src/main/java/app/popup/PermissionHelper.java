package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.qcui.R;

import app.util.AppUtils;

/**
 * Explains, at the top of the screen, why a permission is being asked for while the system
 * request is showing. DialogHelper fills titleView and contentView after show().
 */
public class PermissionHelper extends Dialog {

    public final TextView titleView;
    public final TextView contentView;

    public PermissionHelper(Context context) {
        super(context, R.style.fullScreenDialogStyle);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        int padding = AppUtils.getDimensionPx(R.dimen.dp15);
        container.setPadding(padding, padding, padding, padding);
        container.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setTextColor(AppUtils.getColor2(R.color.color_333333));
        titleView.setTextSize(16);
        container.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextColor(AppUtils.getColor2(R.color.color_666666));
        contentView.setTextSize(14);
        container.addView(contentView);

        setContentView(container);
        // The explanation only accompanies the system request; it is dismissed by the result.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.TOP);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
