/*
 * Responds to the month wheel: moves selectedDate to the picked month, keeping the day where the
 * month allows it. When the day wheel is shown, it rebuilds the days allowed in that month and
 * selects one.
 */
package app.datepicker;

import android.content.Context;
import app.widget.WheelPicker;

import java.util.Calendar;

public class MonthSelectListener implements WheelPicker.OnItemSelectedListener {

    public final DatePickerDialog dialog;

    public MonthSelectListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(Context context, int position) {
        int previousDay = dialog.selectedDate.get(Calendar.DATE);
        // The day is set to 1 before the month changes so that a lenient Calendar cannot roll
        // over; e.g. 31 January 2023 moved straight to February would become 3 March. The day is
        // then capped at the new month's length, giving 28 February.
        dialog.selectedDate.set(Calendar.DATE, 1);
        // Items hold 1-based months, while Calendar.MONTH counts from 0.
        dialog.selectedDate.set(Calendar.MONTH, dialog.months[position].value - 1);
        dialog.selectedDate.set(Calendar.DATE,
                Math.min(previousDay, dialog.selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (dialog.pickerLevel > 1) {
            int minYear = dialog.minDate.get(Calendar.YEAR);
            int maxYear = dialog.maxDate.get(Calendar.YEAR);
            int selectedYear = dialog.selectedDate.get(Calendar.YEAR);

            int minMonth = dialog.minDate.get(Calendar.MONTH) + 1;
            int maxMonth = dialog.maxDate.get(Calendar.MONTH) + 1;
            int selectedMonth = dialog.selectedDate.get(Calendar.MONTH) + 1;

            int minDay = dialog.minDate.get(Calendar.DATE);
            int maxDay = dialog.maxDate.get(Calendar.DATE);
            int selectedDay = dialog.selectedDate.get(Calendar.DATE);

            // min
            int startDay = minDay;
            // max
            int endDay = dialog.selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH);
            // The day range starts at minDay only in the minimum month and ends at maxDay only in
            // the maximum month; e.g. min 2024-02-20 with February 2024 selected gives 20 to 29, a
            // leap February.
            if (dialog.valuesEqual(selectedYear, minYear) && dialog.valuesEqual(selectedMonth, minMonth)) {
                startDay = minDay;
                endDay = dialog.valuesEqual(selectedYear, maxYear) && dialog.valuesEqual(selectedMonth, maxMonth) ? maxDay
                        : endDay;
            } else {
                startDay = 1;
                endDay = dialog.valuesEqual(selectedYear, maxYear) && dialog.valuesEqual(selectedMonth, maxMonth) ? maxDay
                        : dialog.selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH);
            }

            int dataCount = endDay - startDay + 1;
            dialog.days = new DateItem[dataCount];
            int cursor = -1;
            // index
            int selectedIndex = -1;
            for (int i = startDay; i <= endDay; i++) {
                cursor++;
                dialog.days[cursor] = new DateItem(2, i);
                // 记录选择的日
                if (dialog.valuesEqual(selectedDay, i)) {
                    selectedIndex = cursor;
                }
            }

            // Keeps the previous day when selectCurrent is set and that day is in range, else
            // takes the first listed day.
            int newSelectedIndex = dialog.selectCurrent && selectedIndex != -1 ? selectedIndex : 0;
            dialog.dayPicker.setItems(dialog.days);
            dialog.dayPicker.setSelectedIndex(newSelectedIndex);
        }
    }
}
