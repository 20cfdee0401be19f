/*
 * On dismissal, clears every pending callback and message on the owner dialog's handler, including
 * delayed search requests, then hides the loading indicator; a missing handler only skips the
 * clearing.
 */
package app.address;

import android.content.DialogInterface;
import android.os.Handler;

public final class DockDismissListener implements DialogInterface.OnDismissListener {
    public final AddressSelectDialog owner;

    public DockDismissListener(AddressSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        AddressSelectDialog that = this.owner;
        Handler handler = that.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        that.hideLoading();
    }
}
