/*
 * Base activity that sets the status bar colour and offers confirm and single-button popups. Every
 * popup goes through showDialogSafely, which keeps one dialog in the shared dialog field. It
 * refuses to open another while that one is showing or while the activity is finishing or
 * destroyed.
 */
package com.torteren.cargo.activity;

import android.app.Dialog;
import android.view.View;

import app.callbacks.ActionClickListener4;
import app.callbacks.TypedActionClickListener;
import app.callbacks.WaybillClickListener;
import app.popup.ConfirmPopupView;
import app.util.DialogFactory;

import com.torteren.qcui.base.BaseTitleActivity;
import com.torteren.cargo.R;

public abstract class ShipperBaseActivity extends BaseTitleActivity {
    
    public static final int NO_FLAG = 0;
    public Dialog dialog;

    /**
     * Returns true only when the activity is neither destroyed nor finishing and the given dialog
     * is null or not showing; e.g., passing a dialog that is open returns false.
     */
    public boolean isDialogShowable(Dialog dialog) {
        boolean activeState = !(isDestroyed() || isFinishing());
        if (!activeState) {
            return false;
        }
        return dialog == null || !dialog.isShowing();
    }

    public void dismissDialog() {
        // The reference is kept after dismissing; since the dialog no longer shows, the next
        // showDialogSafely call may replace it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    
    public Dialog showConfirmDialog(String message, String cancelText,
                                     String confirmText, View.OnClickListener confirm,
                                     View.OnClickListener cancel) {
        // Both buttons use fixed colours, and passing false makes the dialog non-cancelable.
        return showDialog(message, cancelText, R.color.color_dialog_cancel_text,
            confirmText, R.color.color_primary_blue,
            confirm, cancel, false);
    }

    public Dialog showDialog(String message, String cancelText,
                                  int cancelTextColor, String confirmText,
                                  int confirmTextColor, View.OnClickListener confirm,
                                  View.OnClickListener cancel, boolean smooth) {
        ConfirmPopupView.PopupBuilder builder = new ConfirmPopupView.PopupBuilder(this);
        builder.message = message;
        builder.leftText = cancelText;
        builder.leftTextColor = cancelTextColor;
        // The caller's listeners are wrapped together with this activity instead of being set
        // directly on the buttons.
        builder.leftClickListener = new ActionClickListener4(this, cancel, 0);
        builder.rightText = confirmText;
        builder.rightTextColor = confirmTextColor;
        builder.rightClickListener = new WaybillClickListener(this, confirm, 0);
        return showDialogSafely(builder.build(), smooth);
    }

    /**
     * "smooth" is passed straight to setCancelable. Returns null without creating anything when
     * the activity is gone or the current dialog is still showing, and also when any exception is
     * thrown.
     */
    public Dialog showDialogSafely(ConfirmPopupView popupView, boolean smooth) {
        try {
            if (!isDialogShowable(dialog)) {
                return null;
            }
            dialog = DialogFactory.createFullScreenDialog(this, popupView);
            if (isDialogShowable(dialog)) {
                dialog.show();
            }
            // setCancelable is applied after show, and also when show was skipped; the dialog is
            // returned in both cases.
            dialog.setCancelable(smooth);
            return dialog;
        }
        catch (Exception e) {
            return null;
        }
    }
    
    public Dialog showSingleButtonDialog(String message,
                                          String confirmText, View.OnClickListener confirm) {
        ConfirmPopupView.PopupBuilder builder = new ConfirmPopupView.PopupBuilder(this);
        builder.message = message;
        builder.rightText = confirmText;
        builder.rightTextColor = R.color.color_primary_blue;
        builder.rightClickListener = new TypedActionClickListener(this, confirm, 0);
        return showDialogSafely(builder.build(), false);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.color_primary_blue;
    }
}
