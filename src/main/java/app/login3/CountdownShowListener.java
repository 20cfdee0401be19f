/*
 * Starts a 2000 ms countdown with 1000 ms ticks when its dialog is shown, storing the timer on the
 * owner.
 */
package app.login3;

import android.content.DialogInterface;

import app.popup.ConfirmPopupView;

public final class CountdownShowListener implements DialogInterface.OnShowListener {
    public final BaseFindPswView owner;
    public final ConfirmPopupView dialogView;

    public CountdownShowListener(BaseFindPswView owner, ConfirmPopupView dialogView) {
        this.owner = owner;
        this.dialogView = dialogView;
    }

    @Override
    public final void onShow(DialogInterface dialog) {

        BaseFindPswView owner = this.owner;
        ConfirmPopupView dialogView = this.dialogView;
        // The timer is stored on the owner so it stays reachable while the dialog is open.
        owner.countdownTimer = new DialogCountdownTimer(owner, 2000L, 1000L, dialogView);
        owner.countdownTimer.start();
    }
}
