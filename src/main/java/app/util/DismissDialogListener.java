/*
 * Closes the permission explanation dialog whenever a dialog using this shared instance is
 * dismissed; the one stateless instance serves every dialog.
 */
package app.util;

import android.content.DialogInterface;

/**
 * 对话框消失时的监听器。
 */
public final class DismissDialogListener implements DialogInterface.OnDismissListener {

    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogHelper.dismissLoadingDialog();
    }
}
