/*
 * Responds to the hour wheel: writes the picked hour into selectedDate and, when the minute wheel
 * is shown, rebuilds the minutes allowed in that hour and selects one. It is the last link of the
 * wheel chain that refills another wheel.
 */
package app.datepicker;

import android.content.Context;
import app.widget.WheelPicker;

import java.util.Calendar;

public class HourSelectListener implements WheelPicker.OnItemSelectedListener {

    public final DatePickerDialog dialog;

    public HourSelectListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(Context context, int position) {
        // HOUR_OF_DAY is the 0 to 23 clock, matching the hour items built by DaySelectListener.
        this.dialog.selectedDate.set(Calendar.HOUR_OF_DAY, this.dialog.hours[position].value);
        if (dialog.pickerLevel > 3) {
            int minYear = dialog.minDate.get(Calendar.YEAR);
            int maxYear = dialog.maxDate.get(Calendar.YEAR);
            int selectedYear = dialog.selectedDate.get(Calendar.YEAR);

            int minMonth = dialog.minDate.get(Calendar.MONTH) + 1;
            int maxMonth = dialog.maxDate.get(Calendar.MONTH) + 1;
            int selectedMonth = dialog.selectedDate.get(Calendar.MONTH) + 1;

            int minDay = dialog.minDate.get(Calendar.DATE);
            int maxDay = dialog.maxDate.get(Calendar.DATE);
            int selectedDay = dialog.selectedDate.get(Calendar.DATE);

            int minHour = dialog.minDate.get(Calendar.HOUR_OF_DAY);
            int maxHour = dialog.maxDate.get(Calendar.HOUR_OF_DAY);
            int selectedHour = dialog.selectedDate.get(Calendar.HOUR_OF_DAY);

            int minMinute = dialog.minDate.get(Calendar.MINUTE);
            int maxMinute = dialog.maxDate.get(Calendar.MINUTE);
            int selectedMinute = dialog.selectedDate.get(Calendar.MINUTE);


            // min
            int startMinute = 0;
            // max
            int endMinute = 0;
            // Minutes narrow only in the boundary hours. With min 2024-05-10 08:30 and max
            // 2024-05-10 18:15, hour 8 gives 30 to 59, hour 18 gives 0 to 15 and other hours give
            // 0 to 59. If min and max share the hour, the range is minMinute to maxMinute.
            if (dialog.valuesEqual(selectedYear, minYear)
                    && dialog.valuesEqual(selectedMonth, minMonth)
                    && dialog.valuesEqual(selectedDay, minDay)
                    && dialog.valuesEqual(selectedHour, minHour)) {
                startMinute = minMinute;
                endMinute = selectedYear == maxYear && selectedMonth == maxMonth && selectedDay == maxDay
                        && selectedHour == maxHour ? maxMinute : 59;
            } else if (selectedYear == maxYear
                    && selectedMonth == maxMonth
                    && selectedDay == maxDay
                    && selectedHour == maxHour) {
                startMinute = 0;
                endMinute = maxMinute;
            } else {
                startMinute = 0;
                endMinute = 59;
            }

            int dataCount = endMinute - startMinute + 1;
            // The new array replaces dialog.minutes before the wheel gets it, so
            // MinuteSelectListener indexes the same items the wheel shows.
            dialog.minutes = new DateItem[dataCount];
            int cursor = -1;
            // index
            int selectedIndex = -1;
            for (int i = startMinute; i <= endMinute; i++) {
                cursor++;
                dialog.minutes[cursor] = new DateItem(4, i);
                // 记录选择的分
                if (dialog.valuesEqual(selectedMinute, i)) {
                    selectedIndex = cursor;
                }
            }

            // Keeps the previous minute when selectCurrent is set and it is still in range, else
            // the first listed minute; e.g. minute 10 moved into the 08:30 boundary hour becomes
            // 30.
            int newSelectedIndex = dialog.selectCurrent && selectedIndex != -1 ? selectedIndex : 0;
            dialog.minutePicker.setItems(dialog.minutes);
            dialog.minutePicker.setSelectedIndex(newSelectedIndex);
        }
    }
}
