/*
 * Gives filter screens a titled pair of start and end time fields. Tapping either field opens a
 * wheel date picker at the bottom of the screen, and the picked date is written back as text into
 * the tapped field. Subclasses supply the title and hints by overriding the three getters, which
 * the constructor calls while building the view; setStartTimeHint and setEndTimeHint can replace
 * the hints later. showWheelDatePicker sets up the dialog in a fixed order: labels and sizes,
 * visible wheels, button texts and callback, range and item lists, then the default selection. The
 * dialog is kept in pickerDialog, so a second tap is ignored while it shows and detaching the view
 * dismisses it.
 */
package com.torteren.cargo.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.datepicker.DatePickerDialog;
import app.datepicker.DaySelectListener;
import app.datepicker.HourSelectListener;
import app.datepicker.MinuteSelectListener;
import app.datepicker.MonthSelectListener;
import app.datepicker.YearSelectListener;
import app.util.AppUtils;

import com.torteren.cargo.R;
import com.torteren.qcui.view.edit.DrawableEditText;

import java.util.Calendar;
import java.util.Date;

public class BaseFilterTimeView extends FrameLayout {
    public static final int DEFAULT_STATE = 0;
    public TextView titleView;
    public DrawableEditText startTimeView;
    public DrawableEditText endTimeView;
    public LinearLayout timeLayout;
    /**
     * Holds the most recently created picker; each call to showWheelDatePicker replaces it with a
     * new dialog, and the field callbacks dismiss it through this field.
     */
    public DatePickerDialog pickerDialog;

    public BaseFilterTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFilterTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each id looked up below must exist in this layout, because the returned views are used
        // straight away with no null checks.
        inflate(context, R.layout.base_time_filter_view, this);
        titleView = findViewById(R.id.label);
        // getTitle and the two hint getters are overridable and run here, inside the superclass
        // constructor, so an override sees its own subclass fields still unset.
        titleView.setText(getTitle());
        startTimeView = findViewById(R.id.start_time);
        endTimeView = findViewById(R.id.end_time);
        timeLayout = findViewById(R.id.search_time_layout);
        startTimeView.setHint(getStartTimeHint());
        // Level 4 maps to picker level 3 in showWheelDatePicker, so the picker shows year, month,
        // day and hour but no minute wheel. The confirm callback dismisses the dialog first and
        // then writes AppUtils.getValidNumbers of the picked date as the field's text.
        startTimeView.setOnClickListener(v -> showWheelDatePicker("选择日期", 4, (btn, date) -> {
            pickerDialog.dismiss();
            startTimeView.setText(AppUtils.getValidNumbers(date));
            return false;
        }));
        startTimeView.setModeWithDefaultClear(4, R.mipmap.icon_dropdown);
        endTimeView.setHint(getEndTimeHint());
        endTimeView.setOnClickListener(v -> showWheelDatePicker("选择日期", 4, (btn, date) -> {
            pickerDialog.dismiss();
            endTimeView.setText(AppUtils.getValidNumbers(date));
            return false;
        }));
        endTimeView.setModeWithDefaultClear(4, R.mipmap.icon_dropdown);
    }

    public void resetLayoutPadding() {
        // Strips the framed look: only a bottom padding remains, the vertical margins are zeroed
        // and the background is removed.
        timeLayout.setPadding(0, 0, 0, AppUtils.getDimensionPx(R.dimen.size_10));
        LayoutParams layoutParams = (LayoutParams) timeLayout.getLayoutParams();
        // A layout with no params yet gets fresh full-width, wrap-height FrameLayout params;
        // existing params keep their width, height and side margins.
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
        }
        timeLayout.setBackground(null);
        // Setting the params back is what applies the margin change, since editing the fields of
        // the params object alone does not request a new layout.
        timeLayout.setLayoutParams(layoutParams);
    }

    /**
     * Returns null here; the constructor passes the result to setText, so a subclass that does not
     * override it gets an empty label.
     */
    public String getTitle() {
        return null;
    }

    public String getStartTimeHint() {
        return null;
    }

    public String getEndTimeHint() {
        return null;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Besides the hint, this registers again the same date picker listener and icon mode as the
     * constructor, replacing the previous click listener on the field.
     */
    public void setStartTimeHint(String hint) {
        startTimeView.setHint(hint);
        startTimeView.setOnClickListener(v -> showWheelDatePicker("选择日期", 4, (btn, date) -> {
            pickerDialog.dismiss();
            startTimeView.setText(AppUtils.getValidNumbers(date));
            return false;
        }));
        startTimeView.setModeWithDefaultClear(4, R.mipmap.icon_dropdown);
    }

    public void setEndTimeHint(String hint) {
        endTimeView.setHint(hint);
        endTimeView.setOnClickListener(v -> showWheelDatePicker("选择日期", 4, (btn, date) -> {
            pickerDialog.dismiss();
            endTimeView.setText(AppUtils.getValidNumbers(date));
            return false;
        }));
        endTimeView.setModeWithDefaultClear(4, R.mipmap.icon_dropdown);
    }

    public void setStartTime(String time) {
        startTimeView.setText(time);
    }

    public void setEndTime(String time) {
        endTimeView.setText(time);
    }

    /**
     * Falls back to an empty string when the field has no Editable, so callers never get null.
     */
    public String getStartTime() {
        return startTimeView.getText() != null ? startTimeView.getText().toString() : "";
    }

    public String getEndTime() {
        return endTimeView.getText() != null ? endTimeView.getText().toString() : "";
    }

    /**
     * 使用 WheelPicker 显示日期选择器
     */
    public void showWheelDatePicker(String title, int level, final DatePickerDialog.DateClickListener callback) {
        // A second tap while the picker is on screen is ignored, which keeps pickerDialog pointing
        // at the visible dialog.
        if (pickerDialog != null && pickerDialog.isShowing()) {
            return;
        }

        // The lower bound is 1 January, 00:00, of the year 60 years before the current one;
        // seconds and milliseconds keep their current values.
        java.util.Calendar minCal = java.util.Calendar.getInstance();
        minCal.set(java.util.Calendar.YEAR, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 60);
        minCal.set(java.util.Calendar.MONTH, java.util.Calendar.JANUARY);
        minCal.set(java.util.Calendar.DAY_OF_MONTH, 1);
        minCal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        minCal.set(java.util.Calendar.MINUTE, 0);
        Date minDate = minCal.getTime();

        java.util.Calendar maxCal = java.util.Calendar.getInstance();
        // The upper bound is the current moment moved 30 years ahead, so for a current year Y the
        // year wheel spans Y − 60 to Y + 30.
        maxCal.set(java.util.Calendar.YEAR, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 30);
        Date maxDate = maxCal.getTime();

        pickerDialog = new DatePickerDialog(getContext(), 0);
        // The dialog is shown first and configured afterwards; the gravity call places its window
        // at the bottom of the screen.
        pickerDialog.show();
        if (pickerDialog.getWindow() != null) {
            pickerDialog.getWindow().setGravity(android.view.Gravity.BOTTOM);
        }
        DatePickerDialog dialog = pickerDialog;
        // One size, the size_23 dimension converted from pixels to sp, is applied to the title, OK
        // and cancel texts.
        int textSize = AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.size_23));
        dialog.checkInitialized();
        dialog.titleView.setText(title);
        dialog.titleView.setTextSize(textSize);
        dialog.okView.setTextSize(textSize);
        dialog.cancelView.setTextSize(textSize);
        dialog.titleContainer.setBackgroundResource(com.torteren.qcui.R.drawable.shape_universal_white_bottom_round_bg);

        int pickerLevel;
        // Maps the caller's 1-based level to the dialog's 0-based pickerLevel: 1→0, 2→1, 3→2, 4→3.
        // Any other value, 0 or 5 included, becomes 4, which shows all five wheels.
        switch (level) {
            case 1:
                pickerLevel = 0;
                break;
            case 2:
                pickerLevel = 1;
                break;
            case 3:
                pickerLevel = 2;
                break;
            case 4:
                pickerLevel = 3;
                break;
            default:
                pickerLevel = 4;
        }

        int wheelPickerTotalOffsetX = dialog.getContext().getResources()
                .getDimensionPixelSize(com.torteren.qcui.R.dimen.wheel_picker_total_offset_x);

        // All offsets are reset to 0 first, so only the outermost visible wheels get shifted
        // below.
        dialog.pickerLevel = pickerLevel;
        dialog.yearPicker.setTotalOffsetX(0);
        dialog.monthPicker.setTotalOffsetX(0);
        dialog.dayPicker.setTotalOffsetX(0);
        dialog.hourPicker.setTotalOffsetX(0);
        dialog.minutePicker.setTotalOffsetX(0);

        // pickerLevel n shows the first n + 1 wheels in year, month, day, hour, minute order. From
        // level 2 up, the year wheel is shifted by +offset and the last visible wheel by −offset.
        // For example, level 3, used by this view's fields, shifts year and hour while minute
        // stays hidden. Levels 0 and 1 shift nothing.
        switch (pickerLevel) {
            case 0:
                dialog.yearPicker.setVisibility(View.VISIBLE);
                dialog.monthPicker.setVisibility(View.GONE);
                dialog.dayPicker.setVisibility(View.GONE);
                dialog.hourPicker.setVisibility(View.GONE);
                dialog.minutePicker.setVisibility(View.GONE);
                break;
            case 1:
                dialog.yearPicker.setVisibility(View.VISIBLE);
                dialog.monthPicker.setVisibility(View.VISIBLE);
                dialog.dayPicker.setVisibility(View.GONE);
                dialog.hourPicker.setVisibility(View.GONE);
                dialog.minutePicker.setVisibility(View.GONE);
                break;
            case 2:
                dialog.yearPicker.setVisibility(View.VISIBLE);
                dialog.monthPicker.setVisibility(View.VISIBLE);
                dialog.dayPicker.setVisibility(View.VISIBLE);
                dialog.hourPicker.setVisibility(View.GONE);
                dialog.minutePicker.setVisibility(View.GONE);
                dialog.yearPicker.setTotalOffsetX(wheelPickerTotalOffsetX);
                dialog.dayPicker.setTotalOffsetX(-wheelPickerTotalOffsetX);
                break;
            case 3:
                dialog.yearPicker.setVisibility(View.VISIBLE);
                dialog.monthPicker.setVisibility(View.VISIBLE);
                dialog.dayPicker.setVisibility(View.VISIBLE);
                dialog.hourPicker.setVisibility(View.VISIBLE);
                dialog.minutePicker.setVisibility(View.GONE);
                dialog.yearPicker.setTotalOffsetX(wheelPickerTotalOffsetX);
                dialog.hourPicker.setTotalOffsetX(-wheelPickerTotalOffsetX);
                break;
            case 4:
                dialog.yearPicker.setVisibility(View.VISIBLE);
                dialog.monthPicker.setVisibility(View.VISIBLE);
                dialog.dayPicker.setVisibility(View.VISIBLE);
                dialog.hourPicker.setVisibility(View.VISIBLE);
                dialog.minutePicker.setVisibility(View.VISIBLE);
                dialog.yearPicker.setTotalOffsetX(wheelPickerTotalOffsetX);
                dialog.minutePicker.setTotalOffsetX(-wheelPickerTotalOffsetX);
                break;
        }

        String cancelText = AppUtils.getString(com.torteren.qcui.R.string.cancel);
        dialog.checkInitialized();
        dialog.cancelView.setText(cancelText);
        // No cancel callback is attached; only the confirm callback receives the picked date.
        dialog.cancelListener = null;

        String okText = AppUtils.getString(com.torteren.qcui.R.string.ok);
        dialog.checkInitialized();
        dialog.okView.setText(okText);
        dialog.confirmListener = callback;

        dialog.checkInitialized();
        // With the bounds computed above this check cannot trigger, because the lower bound lies
        // decades before the upper one.
        if (minDate.after(maxDate)) {
            throw new IllegalArgumentException("start date should be before end date");
        }
        dialog.minDate.setTime(minDate);
        dialog.maxDate.setTime(maxDate);
        // The selection starts at the lower bound while the item lists are built; the default date
        // further down overwrites it.
        dialog.selectedDate.setTimeInMillis(minDate.getTime());
        dialog.rangeSet = true;
        int startYear = dialog.minDate.get(Calendar.YEAR);
        int endYear = dialog.maxDate.get(Calendar.YEAR);
        // Calendar months are 0-based, so 1 is added. With the January lower bound, months run 1
        // to 12, days 1 to 31, hours 0 to 23 and minutes 0 to 59.
        int startMonth = dialog.minDate.get(Calendar.MONTH) + 1;
        int startDay = dialog.minDate.get(Calendar.DAY_OF_MONTH);
        int startHour = dialog.minDate.get(Calendar.HOUR_OF_DAY);
        int startMinute = dialog.minDate.get(Calendar.MINUTE);
        dialog.years = dialog.buildItems(0, startYear, endYear);
        dialog.months = dialog.buildItems(1, startMonth, 12);
        dialog.days = dialog.buildItems(2, startDay, dialog.minDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        dialog.hours = dialog.buildItems(3, startHour, 23);
        dialog.minutes = dialog.buildItems(4, startMinute, 59);
        dialog.yearPicker.setItems(dialog.years);
        dialog.monthPicker.setItems(dialog.months);
        dialog.dayPicker.setItems(dialog.days);
        dialog.hourPicker.setItems(dialog.hours);
        dialog.minutePicker.setItems(dialog.minutes);
        dialog.yearPicker.setOnSelectedListener(new YearSelectListener(dialog));
        dialog.monthPicker.setOnSelectedListener(new MonthSelectListener(dialog));
        dialog.dayPicker.setOnSelectedListener(new DaySelectListener(dialog));
        dialog.hourPicker.setOnSelectedListener(new HourSelectListener(dialog));
        dialog.minutePicker.setOnSelectedListener(new MinuteSelectListener(dialog));

        // 默认选中当年 1 月 1 日
        Calendar defaultCal = Calendar.getInstance();
        // set(year, month, day) leaves the time-of-day fields untouched, so the default keeps the
        // current hour and minute, and the hour and minute wheels open at the present time.
        defaultCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.JANUARY, 1);
        Date defaultDate = defaultCal.getTime();
        dialog.checkInitialized();
        // The default lies between Y − 60 and Y + 30, so this range check passes with the bounds
        // built above.
        if (defaultDate.before(dialog.minDate.getTime()) || defaultDate.after(dialog.maxDate.getTime())) {
            throw new IllegalArgumentException("selected date must be between start date and end date");
        }
        dialog.selectedDate.setTime(defaultDate);
        int year = dialog.selectedDate.get(java.util.Calendar.YEAR);
        int month = dialog.selectedDate.get(java.util.Calendar.MONTH) + 1;
        int day = dialog.selectedDate.get(java.util.Calendar.DAY_OF_MONTH);
        int hour = dialog.selectedDate.get(java.util.Calendar.HOUR_OF_DAY);
        int minute = dialog.selectedDate.get(java.util.Calendar.MINUTE);
        // Each wheel is moved to the index of the matching value in its list; for example, the
        // year wheel, whose list starts at Y − 60, is moved to the entry for Y.
        int yearIndex = dialog.findIndex(dialog.years, year);
        dialog.yearPicker.wheelView.setSelectedItemPosition(yearIndex, false);
        int monthIndex = dialog.findIndex(dialog.months, month);
        dialog.monthPicker.wheelView.setSelectedItemPosition(monthIndex, false);
        int dayIndex = dialog.findIndex(dialog.days, day);
        dialog.dayPicker.wheelView.setSelectedItemPosition(dayIndex, false);
        int hourIndex = dialog.findIndex(dialog.hours, hour);
        dialog.hourPicker.wheelView.setSelectedItemPosition(hourIndex, false);
        int minuteIndex = dialog.findIndex(dialog.minutes, minute);
        dialog.minutePicker.wheelView.setSelectedItemPosition(minuteIndex, false);
    }

    @Override
    public void onDetachedFromWindow() {
        // The picker is dismissed when the view leaves the window, so the dialog does not outlive
        // the screen that showed it; this runs whether or not it is showing.
        if (pickerDialog != null) {
            pickerDialog.dismiss();
        }
        super.onDetachedFromWindow();
    }
}
