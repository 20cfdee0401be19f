/*
 * A row with a key label, a required marker and a date text that opens a time picker when tapped.
 * setupView stores the format, picker flags, inputType and an optional external listener in
 * fields, and every tap reads them again to rebuild the range. The minimum comes from
 * createCalendar(inputType), and the maximum and default from getCurCalender. Without an external
 * listener the picked date is formatted into the date text and failures are toasted; with one,
 * both are forwarded and this view leaves its text alone. A tap replaces any dialog in
 * pickerDialog that is still showing.
 */
package com.torteren.qcui.view.dateselect;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torteren.qcui.R;

import java.util.Calendar;
import java.util.Date;

import app.util.AppUtils;
import app.util.DateParseUtils;


import app.datepicker.OnTimeSelectListener;

public class RightDateSelectView extends BaseDateView {

    /**
     * setDate(Date) and the picker callback use this pattern until setupView replaces it.
     */
    public String                 dateFormat           = "yyyy-MM-dd 00:00";
    public TextView requireView;
    public TextView keyView;
    public TextView dateView;
    public OnTimeSelectListener   externalListener;
    public int inputType = 15;

    public RightDateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        inflate(context, R.layout.view_right_date_select, this);

        View nameLayout = findViewById(R.id.edit_tab_name);

        requireView = (TextView) nameLayout.findViewById(R.id.tv_require);
        // The marker stays hidden until setupView sets its visibility.
        requireView.setVisibility(View.GONE);
        keyView = (TextView) nameLayout.findViewById(R.id.tv_key);

        dateView = (TextView) findViewById(R.id.date_select_view);
        // dateClickListener is a field initializer, which runs after super returns and before this
        // constructor body, so it is already set here.
        dateView.setOnClickListener(dateClickListener);
    }

    /**
     * 填充view的内容
     *
     * @param requireVisible 是否显示标识
     * @param key            字段的中文意义
     * @param date           选中的日期
     * @param hint           提示字符串，在date为空时显示
     * @param pickerType     显示类型
     * @param dateFormat     日期格式
     * @param typeFlag       显示的标识集合
     * @param inputType      用于计算最小选择时间
     * @param externalListener 选择后的回调监听器
     */
    public void setupView(
            int requireVisible,
            String key,
            String date,
            String hint,
            int pickerType,
            String dateFormat,
            boolean[] typeFlag,
            int inputType,
            OnTimeSelectListener externalListener) {
        requireView.setTextColor(AppUtils.getColor2(R.color.color_FF0002));
        requireView.setVisibility(requireVisible);
        keyView.setText(key);
        this.pickerType = pickerType;
        this.typeFlags = typeFlag;
        this.dateFormat = dateFormat;
        this.inputType = inputType;
        this.externalListener = externalListener;

        dateView.setText(date);
        // An empty hint leaves the hint already on the view in place.
        if (!TextUtils.isEmpty(hint)) {
            dateView.setHint(hint);
        }
        dateView.setOnClickListener(dateClickListener);


        //最小的选择时间
        Calendar minCalendar = createCalendar(inputType);
        //最大的选择时间
        Calendar maxCalendar = getCurCalender();
        //默认选中时间
        Calendar selectedDate = getCurCalender();

        // The click listener recomputes these on every tap, so the values stored here only last
        // until the first click.
        this.minCalendar = minCalendar;
        this.maxCalendar = maxCalendar;
        this.selectedCalendar = selectedDate;


    }

    public void setContentPadding(int contentLeftPadding, int topPadding, int rightPadding, int bottomPadding) {

        // The left padding goes to the required marker at the row's start and the right padding to
        // the date text at its end; both inner edges get 0.
        requireView.setPadding(contentLeftPadding, topPadding, 0, bottomPadding);
        dateView.setPadding(0, topPadding, rightPadding, bottomPadding);
    }

    /**
     * 选取的日期
     *
     * @return string实例
     */
    public String getSelectDate() {
        // Gives an empty string, never null, when no date is shown.
        return TextUtils.isEmpty(dateView.getText()) ? "" : dateView.getText().toString();
    }

    public void setDate(String date) {
        dateView.setText(date);
    }

    public void setDate(Date date) {
        // Formats with the current dateFormat, so a call before setupView uses the default
        // pattern.
        dateView.setText(DateParseUtils.formatDate(date, dateFormat));
    }

    public OnClickListener dateClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            //最小的选择时间
            Calendar minCalendar = createCalendar(inputType);
            //最大的选择时间
            Calendar maxCalendar = getCurCalender();
            //默认选中时间
            Calendar selectedDate = getCurCalender();

            // The default selection comes from getCurCalender rather than from the date already
            // shown, so the picker does not open at the current text.
            RightDateSelectView.this.minCalendar = minCalendar;
            RightDateSelectView.this.maxCalendar = maxCalendar;
            RightDateSelectView.this.selectedCalendar = selectedDate;


            OnTimeSelectListener listener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    if (externalListener == null) {
                        dateView.setText(DateParseUtils.formatDate(date, dateFormat));
                    } else {
                        // With an external listener the date text is not updated here, so that
                        // listener must call setDate for the date to be shown.
                        externalListener.onTimeSelect(date, v);
                    }


                }

                @Override
                public void onTimeSelectFailed(String msg, View v) {
                    if (externalListener == null) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    } else {
                        externalListener.onTimeSelectFailed(msg, v);
                    }


                }
            };

            // BaseFilterTimeView ignores taps while its dialog is open; this view instead
            // dismisses the old dialog and opens a fresh one.
            if (pickerDialog != null && pickerDialog.isShowing()) {

                pickerDialog.dismiss();

            }
            pickerDialog = DateParseUtils.createTimePicker(getContext(), "", selectedDate, minCalendar, maxCalendar, typeFlags, false, false, listener);
            pickerDialog.show();
        }
    };
}
