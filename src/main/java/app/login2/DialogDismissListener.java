/*
 * Dismiss listener that forwards an AgreementDialog's dismissal to its dismissDialog, so any
 * secondary dialog it holds is closed as well.
 */
package app.login2;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final AgreementDialog dialog;


    public DialogDismissListener(AgreementDialog agreementDialog) {
        this.dialog = agreementDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.dialog.dismissDialog();
    }
}
