/*
 * Undoes the window dimming that UiUtils.showListPopup applies and then passes the dismiss on to
 * the caller's listener.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final boolean dimBackground;
    public final Context context;
    public final PopupWindow.OnDismissListener dismissListener;

    // 构造函数，传入必要的参数
    public PopupDismissListener(boolean dimBackground, Context context, PopupWindow.OnDismissListener dismissListener) {
        this.dimBackground = dimBackground;
        this.context = context;
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss() {
        // 恢复背景透明度
        if (dimBackground) {
            // Resets the activity window alpha from 0.5 to fully opaque; context must be an
            // Activity whenever dimBackground is true, or the cast throws.
            Activity activity = (Activity) context;
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 1.0f;
            activity.getWindow().setAttributes(params);
        }

        // 调用外部提供的 dismiss 监听器
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
