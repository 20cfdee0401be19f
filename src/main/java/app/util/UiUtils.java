/*
 * Builds two kinds of transient UI: an anchored list popup that can dim its activity, and a styled
 * toast. The popup wires PopupItemClickListener and PopupDismissListener, so a click closes it and
 * dismissal restores the window; the toast replaces the default view with a padded TextView.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;

import com.torteren.qcui.R;
import com.torteren.qcui.listener.OnItemClickListener;

import java.lang.reflect.Field;

public class UiUtils {

    public static ListPopupWindow showListPopup(Context context, View anchorView, BaseAdapter adapter, int size, int popupMaxHeight, int gravity, boolean dimBackground, OnItemClickListener listener, PopupWindow.OnDismissListener dismissListener) {
        ListPopupWindow listPopup = new ListPopupWindow(context, null, androidx.appcompat.R.attr.listPopupWindowStyle, 0);
        listPopup.setAdapter(adapter);
        listPopup.setWidth(size);
        // Accepts a non-negative pixel height or -1 and -2, the MATCH_PARENT and WRAP_CONTENT
        // constants; any other value throws before the popup is shown.
        if (popupMaxHeight >= 0 || -2 == popupMaxHeight || -1 == popupMaxHeight) {
            listPopup.setHeight(popupMaxHeight);
            listPopup.setAnchorView(anchorView);
            listPopup.setModal(true);
            listPopup.setDropDownGravity(gravity);
            listPopup.setOnItemClickListener(new PopupItemClickListener(listener, listPopup));
            listPopup.setOnDismissListener(new PopupDismissListener(dimBackground, context, dismissListener));
            // Dims only after the dismiss listener is attached, so the alpha set to 0.5 here is
            // restored to 1.0 when the popup closes.
            if (dimBackground) {
                Activity activity = (Activity) context;
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 0.5f;
                activity.getWindow().setAttributes(lp);
            }
            listPopup.show();
            return listPopup;
        } else {
            throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
        }
    }

    public static void showToast(Context context, String msg, int type) {
        showCustomToast(context, msg, type);
    }

    public static void showCustomToast(Context context, String msg, int type) {
        Toast toast = Toast.makeText(context, msg, type);
        // Anchored at the bottom and lifted by a third of the screen height.
        toast.setGravity(Gravity.BOTTOM, 0, AppUtils.getScreenHeight() / 3);

        // 获取 Toast 的内容视图
        TextView toastTextView = new TextView(context);
        // setTextSize takes sp, so the sp12 pixel size is converted back: 36 px at scaled density
        // 3 gives 12 sp.
        toastTextView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp12)));
        toastTextView.setTextColor(AppUtils.getColor2(R.color.color_white));
        toastTextView.setPadding(AppUtils.getDimensionPx(R.dimen.dp20), AppUtils.getDimensionPx(R.dimen.dp10), AppUtils.getDimensionPx(R.dimen.dp20), AppUtils.getDimensionPx(R.dimen.dp10));
        toastTextView.setBackgroundResource(R.drawable.shape_toast_background);
        toastTextView.setText(msg);
        toastTextView.setGravity(Gravity.CENTER);

        toast.setView(toastTextView);
        // On API 24 and 25 only, ToastHook's reflected fields swap the handler inside the toast's
        // TN object for a ToastHook.SafeHandler wrapping it; a reflection failure is ignored and
        // the toast still shows.
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 26) {
            Field tnField = ToastHook.tnField;
            try {
                Object mTN = ToastHook.tnField.get(toast);
                Handler handler = (Handler) ToastHook.handlerField.get(mTN);
                ToastHook.SafeHandler safeHandler = new ToastHook.SafeHandler(handler);
                ToastHook.handlerField.set(mTN, safeHandler);
            } catch (Exception e) {
            }
        }
        toast.show();
    }

}
