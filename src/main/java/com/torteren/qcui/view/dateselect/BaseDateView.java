package com.torteren.qcui.view.dateselect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Calendar;

import app.datepicker.DatePickerDialog;

/**
 * Base of the date fields that open a time picker: holds the picker, its range and what it shows.
 */
public class BaseDateView extends FrameLayout {
    /**
     * Which of year, month, day, hour, minute, second the picker shows.
     */
    public boolean[] typeFlags = new boolean[]{true, true, true, false, false, false};
    public int pickerType;
    public Calendar minCalendar;
    public Calendar maxCalendar;
    public Calendar selectedCalendar;
    public DatePickerDialog pickerDialog;

    public BaseDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Now, moved back by daysBack days: the earliest date the picker offers.
     */
    public Calendar createCalendar(int daysBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysBack);
        return calendar;
    }

    public Calendar getCurCalender() {
        return Calendar.getInstance();
    }
}
