/*
 * A bottom sheet dialog using the BottomIn style. onCreate strips the title and background,
 * inflates view_popup_botton_batch, and spaces the menu container's rows and columns by 20dp.
 * show() widens the window to the full width. titleView and menuContainer exist only after
 * onCreate has run.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.qcui.R;
import com.torteren.qcui.view.LineWrapLayout;

import app.util.AppUtils;

public class BottomBatchDialog extends Dialog {

    public static final int DEFAULT_FLAG = 0;

    public TextView titleView;
    public LineWrapLayout menuContainer;

    public BottomBatchDialog(Context ctx) {
        super(ctx, R.style.BottomIn);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
        this.requestWindowFeature(1);
        if (this.getWindow() != null) {
            this.getWindow().setGravity(Gravity.BOTTOM);
            this.getWindow().setBackgroundDrawable(null);
            this.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        this.setContentView(R.layout.view_popup_botton_batch);

        this.titleView = this.findViewById(R.id.tv_bottom_batch_popup_title);
        this.menuContainer = this.findViewById(R.id.bottom_batch_menu_container);
        menuContainer.setColumnSpace(AppUtils.getDimensionPx(R.dimen.dp20));
        menuContainer.setRowSpace(AppUtils.getDimensionPx(R.dimen.dp20));

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            // Setting the layout after super.show() makes the window full width and content height
            // once it has been created.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
    }
}
