/*
 * Builds dialogs around a given view and sizes their windows. createBaseDialog returns null for a
 * null view, otherwise a Dialog with that view as content. applyWindowLayout then sets screen
 * width, screen height with no margins when full screen is requested, gravity, and a dim only when
 * above zero. The full-screen variant wraps the content in a LinearLayout that receives taps the
 * content does not consume.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torteren.qcui.R;

public class DialogFactory {
    /**
     * The third argument is used as the Dialog theme, not an image. The window is pinned to the
     * bottom at screen width, keeps its own height and gets no dim.
     */
    public static Dialog createDialog(Context context, View view, int imageResource) {
        Dialog dialog = createBaseDialog(context, view, imageResource);
        applyWindowLayout(dialog, false, Gravity.BOTTOM, 0, 0.0F);
        return dialog;
    }

    public static Dialog createBaseDialog(Context context, View view, int styleId) {
        if (view == null) {
            return null;
        }
        Dialog dialog = new Dialog(context, styleId);
        dialog.setContentView(view);
        return dialog;
    }

    public static Dialog create(Context context, View view) {
        return createFullScreenDialog(context, view);
    }

    // 创建全屏弹窗对象
    public static Dialog createFullScreenDialog(Context context, View view) {
        return createFullScreenDialogWithClick(context, view, 0.0F, null);
    }

    public static Dialog createFullScreenDialogWithClick(Context context, View content, float dimAmount, View.OnClickListener onClickListener) {
        if (content == null) {
            return null;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        layout.setGravity(17);
        layout.addView(content);
        layout.setOnClickListener(onClickListener);
        // createCenterDialog already lays out the window once. The call below repeats the
        // full-screen layout and adds the dim amount, which only takes effect when above zero.
        Dialog dialog = createCenterDialog(context, layout, R.style.fullScreenDialogStyle);
        applyWindowLayout(dialog, true, 17, 0, dimAmount);
        return dialog;
    }

    public static Dialog createCenterDialog(Context context, View contentView, int style) {
        Dialog dialog = createBaseDialog(context, contentView, style);
        applyWindowLayout(dialog, true, 17, -1, 0.0F);
        return dialog;
    }


    public static void applyWindowLayout(Dialog dialog, boolean fullScreen, int preferenceRes, int themeRes, float dimAmount) {
        Window window = dialog.getWindow();
        if (dimAmount > 0.0F) {
            window.setDimAmount(dimAmount);
        }

        WindowManager.LayoutParams params = window.getAttributes();
        // 窗口全屏
        params.width = AppUtils.getScreenWidth();
        if (fullScreen) {
            params.height = AppUtils.getScreenHeight();
            params.horizontalMargin = 0.0F;
            params.verticalMargin = 0.0F;
        }
        // Only a positive value changes the window type; the callers here pass 0 or -1, so none of
        // them changes it.
        if (themeRes > 0) {
            params.type = themeRes;
        }
        window.setGravity(preferenceRes);
        window.setAttributes(params);
    }
}
