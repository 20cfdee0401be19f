/*
 * Shows the storage permission explanation dialog and the go-to-settings prompt, and checks
 * permission state for activities. Both dialogs are kept in static fields, so one of each is
 * tracked for the whole app, and each new dialog dismisses the previous one before replacing it.
 * requestPermissionsIfNeeded shows the explanation dialog and then asks the system for the storage
 * permissions. When the confirm dialog is dismissed, DismissDialogListener also closes the
 * explanation dialog. Each show path first checks that the context is a live Activity.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torteren.qcui.R;

import app.action.ActionClickListener2;
import app.action.ViewActionClickListener;
import app.listener.DispatchingClickListener;
import app.permission.PermissionUtils;
import app.popup.ConfirmPopupView;
import app.popup.PermissionHelper;
import app.text.PermissionTextBuilder;

public class DialogHelper {
    public static Dialog confirmDialog; // 确认弹窗
    public static PermissionHelper loadingDialog; // 权限加载弹窗

    /**
     * Only an Activity context that is neither finishing nor destroyed counts as alive; null and
     * non-Activity contexts return false.
     */
    public static boolean isActivityAlive(Context context) {
        Activity activity = null;
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        }
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }


    // 判断是否可以显示Activity窗口对话框
    public static boolean canShowDialog(Context context, Dialog dialog) {
        // context异常则不显示dialog
        if (!isActivityAlive(context)) return false;
        // A dialog that is already showing is not shown again; a null dialog passes.
        return !(dialog != null && dialog.isShowing());
    }


    // 缺少权限时显示说明弹窗并申请权限
    public static boolean requestPermissionsIfNeeded(Context context) {
        boolean requested = false;
        try {
            if (!hasAllPermissions(context)) {
                showLoadingDialog(context);
                String[] permissions = PermissionUtils.storagePermissions();
                // The cast throws for a non-Activity context, and the catch turns that into a
                // false result. The grant results come back to that activity's
                // onRequestPermissionsResult with request code 502.
                ActivityCompat.requestPermissions((Activity) context, permissions, 502);
                requested = true;
            }
        } catch (Exception ignored) {}
        // true means a request was sent, not that it was granted.
        return requested;
    }

    // 隐藏加载弹窗
    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    // 隐藏确认弹窗
    public static void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()){
            confirmDialog.dismiss();
        }
    }


    /**
     * -----------------------------Permission---------------------------------
     */
    // 判断是否拥有所有所需权限
    public static boolean hasAllPermissions(Context context) {
        // From TIRAMISU on, the storage permissions are not checked and are treated as held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }

        boolean hasAll = true;
        String[] permissions = PermissionUtils.storagePermissions();
        try {
            for (String p1 : permissions) {
                if (ContextCompat.checkSelfPermission(context, p1) != PackageManager.PERMISSION_GRANTED) {
                    hasAll = false;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        // If the check throws before a denial is found, the result stays true.
        return hasAll;
    }

    // 是否包含拒绝权限
    public static boolean hasDeniedPermission(int[] grantResults) {
        boolean hasDenied = false;
        // An empty array gives false, and any single DENIED entry makes the result true; for
        // example, [GRANTED, DENIED] returns true.
        for (int i = 0; i < grantResults.length; i++) {
            int granted = grantResults[i];
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                hasDenied = true;
            }
        }
        return hasDenied;
    }

    // 是否存在被拒绝且不再需要向用户说明的权限
    public static boolean shouldShowRationale(Context context, String[] permissions) {
        boolean shouldShow = false;
        if (permissions.length > 0) {
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            if (activity == null) return false;
            for (String permission : permissions) {
                // True when a permission is denied and the platform reports that no rationale
                // should be shown for it; an empty array or a non-Activity context gives false.
                if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission) && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                    shouldShow = true;
                    break;
                }
            }
        }
        return shouldShow;
    }

    // 显示权限弹窗
    public static void showConfirmDialog(Context context, String content) {
        String cancelText = AppUtils.getString(R.string.cancel);
        String confirmText = AppUtils.getString(R.string.goto_set);
        ActionClickListener2 confirmListener = new ActionClickListener2(context, 9);
        try {
            // context异常则不显示dialog
            if (!isActivityAlive(context)) return;
            // The previous confirm dialog is closed before the static field is overwritten, so it
            // cannot stay on screen without a reference.
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            ConfirmPopupView.PopupBuilder builder = new ConfirmPopupView.PopupBuilder(context);
            builder.title = null;
            builder.titleGravity = Gravity.LEFT;
            // The null title hides the title row.
            builder.message = content;
            builder.messageGravity = Gravity.LEFT;
            builder.leftText = cancelText;
            builder.rightText = confirmText;
            builder.leftClickListener = new DispatchingClickListener(null, 14);
            builder.rightClickListener = new ViewActionClickListener(confirmListener, 8);
            confirmDialog = DialogFactory.createFullScreenDialogWithClick(context, builder.build(), 0.3F, null);
            // Whenever this dialog is dismissed, DismissDialogListener also closes the explanation
            // dialog.
            confirmDialog.setOnDismissListener(DismissDialogListener.instance);
            confirmDialog.setCancelable(true);
            // The dialog was just created and is not showing, so in effect this only rechecks that
            // the activity is alive.
            if (canShowDialog(context, confirmDialog)) {
                confirmDialog.show();
            }
        } catch (Exception ignored) {}
    }


    /**
     * -----------------------------Dialog---------------------------------
     */
    // 显示加载弹窗
    public static void showLoadingDialog(Context context) {
        SpannableStringBuilder loadingText = PermissionTextBuilder.build(context, false, true);
        try {
            // context异常则不显示dialog
            if (!isActivityAlive(context)) return;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Each call creates a fresh PermissionHelper, replacing the static reference after the
            // old one has been dismissed.
            loadingDialog = new PermissionHelper(context);
            if (canShowDialog(context, loadingDialog)) {
                loadingDialog.show();
            }
            // 无标题时隐藏标题栏
            if (TextUtils.isEmpty(null)) {
                // The check is made on a null title, which counts as empty, so the title view is
                // hidden on every call.
                loadingDialog.titleView.setVisibility(View.GONE);
            } else {
                loadingDialog.titleView.setText(null);
            }
            // The content is set after show, into an already visible dialog; any exception here is
            // swallowed.
            loadingDialog.contentView.setText(loadingText);
        } catch (Exception e) {}
    }
}
