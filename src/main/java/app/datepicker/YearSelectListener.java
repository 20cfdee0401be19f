/*
 * Responds to the year wheel: moves selectedDate to the picked year without overflowing the day.
 * When the month wheel is shown, it rebuilds the months allowed in that year and selects one.
 */
package app.datepicker;

import android.content.Context;
import app.widget.WheelPicker;

import java.util.Calendar;

public class YearSelectListener implements WheelPicker.OnItemSelectedListener {

    public final DatePickerDialog dialog;

    public YearSelectListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(Context context, int position) {
        int previousDay = dialog.selectedDate.get(Calendar.DATE);
        // Going through day 1 keeps 29 February from rolling into March in a non-leap year; e.g.
        // 2024-02-29 moved to 2023 ends as 2023-02-28.
        dialog.selectedDate.set(Calendar.DATE, 1);
        this.dialog.selectedDate.set(Calendar.YEAR, dialog.years[position].value);
        dialog.selectedDate.set(Calendar.DATE,
                Math.min(previousDay, dialog.selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (dialog.pickerLevel > 0) {
            int minYear = dialog.minDate.get(Calendar.YEAR);
            int maxYear = dialog.maxDate.get(Calendar.YEAR);
            int selectedYear = dialog.selectedDate.get(Calendar.YEAR);

            int minMonth = dialog.minDate.get(Calendar.MONTH) + 1;
            int maxMonth = dialog.maxDate.get(Calendar.MONTH) + 1;
            int selectedMonth = dialog.selectedDate.get(Calendar.MONTH) + 1;

            // min
            int startMonth = 1;
            // max
            int endMonth = 12;
            // The two checks are separate, so a range within a single year gets both bounds; e.g.
            // min March and max August of 2024 give months 3 to 8.
            if (dialog.valuesEqual(selectedYear, minYear)) {
                startMonth = minMonth;
            }
            if (dialog.valuesEqual(selectedYear, maxYear)) {
                endMonth = maxMonth;
            }

            int dataCount = endMonth - startMonth + 1;
            dialog.months = new DateItem[dataCount];
            int cursor = -1;
            // index
            int selectedIndex = -1;
            for (int i = startMonth; i <= endMonth; i++) {
                cursor++;
                dialog.months[cursor] = new DateItem(1, i);
                // 记录选择的月
                if (dialog.valuesEqual(selectedMonth, i)) {
                    selectedIndex = cursor;
                }
            }

            // Keeps the previous month if selectCurrent is set and that month is in range, else
            // takes the first listed month.
            int newSelectedIndex = dialog.selectCurrent && selectedIndex != -1 ? selectedIndex : 0;
            dialog.monthPicker.setItems(dialog.months);
            dialog.monthPicker.setSelectedIndex(newSelectedIndex);
        }
    }
}
