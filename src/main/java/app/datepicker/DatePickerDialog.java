/*
 * Bottom-aligned dialog that picks a date and time on up to five linked wheels, bounded by minDate
 * and maxDate. setupTimePicker stores the range, the start date and the wheel count, and onCreate
 * builds the wheels and title bar. applyRange runs after whichever of those two comes last and
 * fills the year wheel. The per-wheel select listeners then write into the shared selectedDate and
 * refill the next finer wheel, and the button listeners report selectedDate.
 */
package app.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.widget.WheelPickerView;
import com.torteren.qcui.R;


import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends Dialog {

    /**
     * Toast text for a confirm tap while a wheel still scrolls; empty text suppresses the toast.
     */
    public CharSequence scrollingHint = "Scrolling, wait a minute.";
    public Calendar minDate = Calendar.getInstance();
    public Calendar maxDate = Calendar.getInstance();
    /**
     * Working date that the wheel listeners update field by field and the button listeners report;
     * it holds the current time until setupTimePicker copies a date in.
     */
    public Calendar selectedDate = Calendar.getInstance();
    /**
     * A listener returning true keeps the dialog open; false, or no listener at all, closes it
     * after the tap.
     */
    public DateClickListener cancelListener = null;
    public DateClickListener confirmListener = null;
    /**
     * Both are read only in onCreate when the wheels are made, so later changes do not reach the
     * wheels.
     */
    public int showCount = 5;
    public int itemVerticalSpace = 80;
    public boolean initialized = false;
    /**
     * Set once minDate, maxDate and selectedDate have been given.
     */
    public boolean rangeSet = false;
    public CharSequence title;
    /**
     * When true, a rebuilt wheel keeps the previously selected value if it is still in range;
     * otherwise the wheel selects its first item.
     */
    public boolean selectCurrent = false;
    /**
     * Index of the finest shown wheel, 0 year through 4 minute; every wheel up to it is visible
     * and the rest are gone.
     */
    public int pickerLevel = 4;
    /**
     * Items currently on each wheel; the select listeners index these by wheel position, so each
     * array must match what its wheel shows.
     */
    public DateItem[] years;
    public DateItem[] months;
    public DateItem[] days;
    public DateItem[] hours;
    public DateItem[] minutes;
    public FrameLayout titleContainer;
    public WheelPickerView yearPicker;
    public WheelPickerView monthPicker;
    public WheelPickerView dayPicker;
    public WheelPickerView hourPicker;
    public WheelPickerView minutePicker;
    public TextView titleView;
    public TextView cancelView;
    public TextView okView;


    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("View wasn't initialized, call show() first.");
        }
    }

    public final boolean valuesEqual(int a, int b) {
        return a == b;
    }

    /**
     * Returns the first index whose value matches; a value not in the list gives 0, the first
     * item.
     */
    public final int findIndex(DateItem[] list, int currValue) {
        int currIndex = 0;
        for (int i = 0; i < list.length; i++) {
            if (valuesEqual(currValue, list[i].value)) {
                currIndex = i;
                break;
            }
        }
        return currIndex;
    }

    /**
     * Makes one item per integer from startValue to endValue inclusive, e.g. 2020 to 2023 gives
     * four; value is the unit code stored in each. If endValue is below startValue minus one, the
     * array size is negative and this throws.
     */
    public final DateItem[] buildItems(int value, int startValue, int endValue) {
        DateItem[] items = new DateItem[endValue - startValue + 1];

        int cursor = -1;
        for (int i = startValue; i <= endValue; i++) {
            cursor++;
            items[cursor] = new DateItem(value, i);
        }
        return items;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (this.getWindow() != null) {
            this.getWindow().setGravity(Gravity.BOTTOM);
            this.getWindow().setBackgroundDrawable(null);
            this.getWindow().getDecorView().setBackgroundColor(0);
        }

        setContentView(R.layout.wheel_dialog_base);
        this.titleContainer = this.findViewById(R.id.wheel_title_container);
        this.initialized = true;
        LinearLayout pickerContainer = this.findViewById(R.id.wheel_id_picker_container);
        this.yearPicker = new WheelPickerView(pickerContainer.getContext());
        this.yearPicker.setItemVerticalSpace(this.itemVerticalSpace);
        this.yearPicker.setShowCount(this.showCount);
        // Each wheel gets zero width with weight 1, so the visible wheels share the container's
        // width equally; -2 makes the height wrap its content.
        pickerContainer.addView(this.yearPicker, new LinearLayout.LayoutParams(0, -2, 1.0F));

        this.monthPicker = new WheelPickerView(pickerContainer.getContext());
        this.monthPicker.setItemVerticalSpace(this.itemVerticalSpace);
        this.monthPicker.setShowCount(this.showCount);
        pickerContainer.addView(this.monthPicker, new LinearLayout.LayoutParams(0, -2, 1.0F));

        this.dayPicker = new WheelPickerView(pickerContainer.getContext());
        this.dayPicker.setItemVerticalSpace(this.itemVerticalSpace);
        this.dayPicker.setShowCount(this.showCount);
        pickerContainer.addView(this.dayPicker, new LinearLayout.LayoutParams(0, -2, 1.0F));

        this.hourPicker = new WheelPickerView(pickerContainer.getContext());
        this.hourPicker.setItemVerticalSpace(this.itemVerticalSpace);
        this.hourPicker.setShowCount(this.showCount);
        pickerContainer.addView(this.hourPicker, new LinearLayout.LayoutParams(0, -2, 1.0F));

        this.minutePicker = new WheelPickerView(pickerContainer.getContext());
        this.minutePicker.setItemVerticalSpace(this.itemVerticalSpace);
        this.minutePicker.setShowCount(this.showCount);
        pickerContainer.addView(this.minutePicker, new LinearLayout.LayoutParams(0, -2, 1.0F));

        this.titleView = this.findViewById(R.id.wheel_id_title_bar_title);
        this.cancelView = this.findViewById(R.id.wheel_id_title_bar_cancel);
        this.okView = this.findViewById(R.id.wheel_id_title_bar_ok);

        this.cancelView.setOnClickListener(new CancelClickListener(this));
        this.okView.setOnClickListener(new ConfirmClickListener(this));
        // setupTimePicker may have run before the views existed; in that case its range is applied
        // here instead.
        if (this.rangeSet) {
            applyRange();
        }
    }

    /**
     * Time-picker set-up: typeFlags says which of year, month, day, hour, minute are shown (the
     * last shown one sets pickerLevel); the listener gets the picked date on confirm. Applied at
     * once when the dialog has been shown, else on its first show().
     */
    public DatePickerDialog setupTimePicker(CharSequence title, Calendar selected, Calendar min, Calendar max, boolean[] typeFlags, OnTimeSelectListener listener) {
        this.title = title;
        // Copies the instants into the dialog's own calendars, so later changes to the caller's
        // objects do not affect the dialog.
        this.minDate.setTime(min.getTime());
        this.maxDate.setTime(max.getTime());
        this.selectedDate.setTime(selected.getTime());
        int level = 0;
        // level ends as the index of the last true flag among the first five, e.g. {true, true,
        // true, false, false} gives 2; null or all-false gives 0. Gaps are not kept, since
        // applyRange shows every wheel up to level.
        for (int i = 0; i < 5 && typeFlags != null && i < typeFlags.length; i++) {
            if (typeFlags[i]) level = i;
        }
        this.pickerLevel = level;
        // Rebuilt wheels keep the given date's values while they are in range.
        this.selectCurrent = true;
        // Returning false makes the confirm tap close the dialog after the time listener is
        // called.
        this.confirmListener = (btn, date) -> {
            if (listener != null) listener.onTimeSelect(date, btn);
            return false;
        };
        this.rangeSet = true;
        if (this.initialized) {
            applyRange();
        }
        return this;
    }

    /**
     * Shows the wheels down to pickerLevel and fills them from minDate..maxDate, selecting
     * selectedDate. Each wheel rebuilds the next one when it is set.
     */
    public final void applyRange() {
        if (this.titleView != null) this.titleView.setText(this.title);
        WheelPickerView[] pickers = {yearPicker, monthPicker, dayPicker, hourPicker, minutePicker};
        for (int i = 0; i < pickers.length; i++) {
            pickers[i].setVisibility(i <= pickerLevel ? View.VISIBLE : View.GONE);
        }
        // Listeners are attached before any items are set, so the year selection below can pass on
        // through the month, day, hour and minute listeners.
        yearPicker.setOnSelectedListener(new YearSelectListener(this));
        monthPicker.setOnSelectedListener(new MonthSelectListener(this));
        dayPicker.setOnSelectedListener(new DaySelectListener(this));
        hourPicker.setOnSelectedListener(new HourSelectListener(this));
        minutePicker.setOnSelectedListener(new MinuteSelectListener(this));
        this.years = buildItems(0, minDate.get(Calendar.YEAR), maxDate.get(Calendar.YEAR));
        yearPicker.setItems(this.years);
        // A selected year outside the range maps to index 0, the minimum year.
        yearPicker.setSelectedIndex(findIndex(this.years, selectedDate.get(Calendar.YEAR)));
    }

    @Override
    public void show() {
        super.show();
        if (this.getWindow() != null) {
            // Stretches the window to full width (-1), with its height wrapping the content (-2).
            this.getWindow().setLayout(-1, -2);
        }
    }

    public interface DateClickListener {
        boolean onDateClick(View btn, Date selectedDate);
    }
}
