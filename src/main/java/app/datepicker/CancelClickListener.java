/*
 * Handles the cancel tap: with no cancel listener it just closes the dialog; otherwise it passes
 * the button and selectedDate's current time to the listener, and closes only if that returns
 * false.
 */
package app.datepicker;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final DatePickerDialog dialog;

    public CancelClickListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog.DateClickListener listener = this.dialog.cancelListener;
        if (listener == null) {
            this.dialog.dismiss();
            return;
        }

        boolean handle = listener.onDateClick(v, dialog.selectedDate.getTime());
        if (!handle) {
            this.dialog.dismiss();
        }
    }
}
