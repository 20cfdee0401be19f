/*
 * Responds to the day wheel: stores the picked day in selectedDate and, when the hour wheel is
 * shown, rebuilds the hours allowed on that day and selects one.
 */
package app.datepicker;

import android.content.Context;
import app.widget.WheelPicker;

import java.util.Calendar;

public class DaySelectListener implements WheelPicker.OnItemSelectedListener {

    public final DatePickerDialog dialog;

    public DaySelectListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(Context context, int position) {
        // Sets only the day of month; the year and month were already set by the coarser wheels.
        this.dialog.selectedDate.set(Calendar.DATE, this.dialog.days[position].value);
        if (dialog.pickerLevel > 2) {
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


            // min
            int startHour = minHour;
            // max
            int endHour = 0;
            // Hours narrow only on the boundary days. With min 2024-05-10 08:00 and max 2024-05-12
            // 18:00, day 10 gives 8 to 23, day 12 gives 0 to 18 and day 11 gives 0 to 23. A range
            // within one day gives minHour to maxHour.
            if (dialog.valuesEqual(selectedYear, minYear)
                    && dialog.valuesEqual(selectedMonth, minMonth)
                    && dialog.valuesEqual(selectedDay, minDay)) {

                startHour = minHour;
                endHour = dialog.valuesEqual(selectedYear, maxYear)
                        && dialog.valuesEqual(selectedMonth, maxMonth)
                        && dialog.valuesEqual(selectedDay, maxDay) ? maxHour : 23;
            } else if (dialog.valuesEqual(selectedYear, maxYear)
                    && dialog.valuesEqual(selectedMonth, maxMonth)
                    && dialog.valuesEqual(selectedDay, maxDay)) {
                startHour = 0;
                endHour = maxHour;
            } else {
                startHour = 0;
                endHour = 23;
            }

            int dataCount = endHour - startHour + 1;
            // The new array replaces dialog.hours before the wheel gets it, so HourSelectListener
            // indexes the same items the wheel shows.
            dialog.hours = new DateItem[dataCount];
            int cursor = -1;
            // index
            int selectedIndex = -1;
            for (int i = startHour; i <= endHour; i++) {
                cursor++;
                dialog.hours[cursor] = new DateItem(3, i);
                // 记录选择的时
                if (dialog.valuesEqual(selectedHour, i)) {
                    selectedIndex = cursor;
                }
            }

            // Keeps the previous hour if selectCurrent is set and that hour is on the new list,
            // else takes the first, earliest hour; e.g. hour 5 moved onto day 10 above becomes 08.
            int newSelectedIndex = dialog.selectCurrent && selectedIndex != -1 ? selectedIndex : 0;
            dialog.hourPicker.setItems(dialog.hours);
            dialog.hourPicker.setSelectedIndex(newSelectedIndex);
        }
    }
}
