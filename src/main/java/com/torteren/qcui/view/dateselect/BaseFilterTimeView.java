/*
 * A pair of start and end time fields for a filter. Each setup method gives its field a tap
 * handler that calls showTimePicker with the field's current text. The chosen time comes back
 * through StartTimeListener or EndTimeListener, which check it against the other field before
 * writing it. Only one picker dialog is kept, in dateDialog: taps are ignored while it is showing,
 * and it is dismissed when the view leaves its window. The same dateFormat must be used to write
 * and to parse both fields, since each listener parses the other field's text.
 */
package com.torteren.qcui.view.dateselect;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torteren.qcui.R;
import com.torteren.qcui.view.BaseSelectLayout;

import java.util.Calendar;
import java.util.Date;

import app.util.AppUtils;
import app.util.DateParseUtils;

import app.datepicker.DatePickerDialog;

import app.datepicker.OnTimeSelectListener;

public class BaseFilterTimeView extends FrameLayout {
    /**
     * 默认值
     */
    public final static int DEFAULT_VALUE = 0;

    public BaseSelectLayout startTimeLayout;

    public DatePickerDialog dateDialog;

    public BaseSelectLayout endTimeLayout;

    public BaseFilterTimeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        FrameLayout.inflate(context, R.layout.view_filter_time_new_style, this);

        startTimeLayout = (BaseSelectLayout) findViewById(R.id.filter_select_start_time);
        endTimeLayout = (BaseSelectLayout) findViewById(R.id.filter_select_end_time);
    }

    public void setupEndTimePicker(String key, String value, int type, boolean histroyFlag, String dateFormat) {
        // Both text sizes are dimension pixels turned back into sp. A tap opens the picker titled
        // with the key; without a value it starts at 23:59 today.
        endTimeLayout.setupWithDefaults(1, 8, key, AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp16)), value, null, AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp14)),
                v -> showTimePicker(key, new EndTimeListener(this, dateFormat), 23, 59, histroyFlag, getEndTime(), dateFormat));
        endTimeLayout.setSelectType(type);
    }

    public void setupStartTimePicker(String key, String value, int type, boolean histroyFlag, String dateFormat) {

        // Without a value the picker starts at 00:00 today.
        startTimeLayout.setupWithDefaults(1, 8, key, AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp16)), value, null, AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp14)),
                v -> showTimePicker(key, new StartTimeListener(this, dateFormat), 0, 0, histroyFlag, getStartTime(), dateFormat));
        startTimeLayout.setSelectType(type);
    }

    /**
     * The year and mouth arguments become the hour of day and the minute of the default selection,
     * and they apply only when timeValue is empty.
     */
    public void showTimePicker(String title, OnTimeSelectListener listener, int year, int mouth, boolean histroyFlag, String timeValue, String dateFormat) {

        if (dateDialog != null && dateDialog.isShowing()) {
            // A second tap while the picker is open is ignored rather than opening another dialog.
            return;
        }

        Calendar startDate = Calendar.getInstance();
        // The earliest selectable moment is 1 January at 00:00, sixty years before the current
        // year.
        startDate.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - 60);
        startDate.set(Calendar.MONTH, 0);
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.MILLISECOND, 0);


        Calendar endDate = Calendar.getInstance();
        // Adding 0 keeps the current year, and the month and day stay today's, so the latest
        // selectable moment is today at 23:59.
        endDate.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) + 0);
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        endDate.set(Calendar.MILLISECOND, 0);

        Calendar selectedDate = Calendar.getInstance();

        if (!TextUtils.isEmpty(timeValue)) {
            // The field's text is parsed with the dateFormat used to write it, so the picker opens
            // at the value already shown.
            Date date = DateParseUtils.parseDate(timeValue, dateFormat);
            selectedDate.setTime(date);
        } else {
            selectedDate.set(Calendar.HOUR_OF_DAY, year);
            selectedDate.set(Calendar.MINUTE, mouth);
        }

        selectedDate.set(Calendar.MILLISECOND, 0);

        // Six flags go to the picker: the first three are true, the fourth and fifth come from
        // histroyFlag, and the last is false.
        dateDialog = DateParseUtils.createTimePicker(getContext(), title, selectedDate, startDate, endDate, new boolean[]{true, true, true, histroyFlag, histroyFlag, false}, false, false, listener);
        dateDialog.show();

    }

    public String getEndTime() {
        return endTimeLayout.getSelectText();
    }

    public String getStartTime() {

        return startTimeLayout.getSelectText();
    }

    @Override
    public void onDetachedFromWindow() {
        if (dateDialog != null) {
            // Dismissing here keeps the dialog from outliving the window of the view that opened
            // it.
            dateDialog.dismiss();

        }

        super.onDetachedFromWindow();
    }

    /**
     * Text set here is read back by getEndTime and parsed by the listeners, so it should match the
     * dateFormat given to setup.
     */
    public void setEndTime(String value) {


        endTimeLayout.setValue(value);
    }

    public void setStartTime(String value) {
        startTimeLayout.setValue(value);
    }

}
