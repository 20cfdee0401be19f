/*
 * Responds to the minute wheel by writing the picked minute into selectedDate; it refills no other
 * wheel, since minute is the finest unit.
 */
package app.datepicker;

import android.content.Context;
import app.widget.WheelPicker;

import java.util.Calendar;

public class MinuteSelectListener implements WheelPicker.OnItemSelectedListener {

    public final DatePickerDialog dialog;

    public MinuteSelectListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(Context context, int position) {
        this.dialog.selectedDate.set(Calendar.MINUTE, this.dialog.minutes[position].value);
    }
}
