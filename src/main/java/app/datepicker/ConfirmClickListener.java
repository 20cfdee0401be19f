/*
 * Handles the confirm tap. With no confirm listener it closes the dialog at once. While any shown
 * wheel is still scrolling it refuses to report. Otherwise it hands the selected date to the
 * listener and closes unless that returns true.
 */
package app.datepicker;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

public class ConfirmClickListener implements View.OnClickListener {

    public final DatePickerDialog dialog;

    public ConfirmClickListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog.DateClickListener listener = dialog.confirmListener;
        if (listener == null) {
            dialog.dismiss();
            return;
        }

        //判断是否有在滑动中的
        boolean scrolling = false;
        // pickerLevel is the index of the finest shown wheel (0 year to 4 minute), so only wheels
        // up to it are checked; any value other than 0 to 3, such as 4, checks all five.
        int level = this.dialog.pickerLevel;
        if (level == 0) {
            scrolling = dialog.yearPicker.scrollState.scrolling;
        } else if (level == 1) {
            scrolling = dialog.yearPicker.scrollState.scrolling || dialog.monthPicker.scrollState.scrolling;
        } else if (level == 2) {
            scrolling = dialog.yearPicker.scrollState.scrolling || dialog.monthPicker.scrollState.scrolling || dialog.dayPicker.scrollState.scrolling;
        } else if (level == 3) {
            scrolling = dialog.yearPicker.scrollState.scrolling || dialog.monthPicker.scrollState.scrolling || dialog.dayPicker.scrollState.scrolling || dialog.hourPicker.scrollState.scrolling;
        } else {
            scrolling = dialog.yearPicker.scrollState.scrolling || dialog.monthPicker.scrollState.scrolling || dialog.dayPicker.scrollState.scrolling || dialog.hourPicker.scrollState.scrolling || dialog.minutePicker.scrollState.scrolling;
        }
        //仍在滚动时只提示，不触发回调
        if (scrolling) {
            // The hint appears only when it is non-empty, but either way the tap is dropped and
            // the dialog stays open, so the user must tap again once the wheels stop.
            if (!TextUtils.isEmpty(dialog.scrollingHint)) {
                Toast.makeText(v.getContext(), dialog.scrollingHint, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        boolean handle = listener.onDateClick(v, dialog.selectedDate.getTime());
        if (!handle) {
            this.dialog.dismiss();
        }
    }
}
