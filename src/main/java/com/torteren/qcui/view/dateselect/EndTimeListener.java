/*
 * Handles a time picked for the end field of a BaseFilterTimeView and refuses one earlier than the
 * start field. The start text is parsed with dateFormat and compared by milliseconds, so an equal
 * time is accepted. A refused time shows a toast and leaves the end field unchanged. An empty or
 * unparseable start, or any exception during the check, lets the time through.
 */
package com.torteren.qcui.view.dateselect;

import android.text.TextUtils;
import android.view.View;

import com.torteren.qcui.R;

import java.util.Calendar;
import java.util.Date;

import app.util.AppUtils;
import app.util.DateParseUtils;

import app.datepicker.OnTimeSelectListener;

public class EndTimeListener implements OnTimeSelectListener {
    public final BaseFilterTimeView timeView;
    public final String dateFormat;

    public EndTimeListener(BaseFilterTimeView timeView, String dateFormat) {
        this.timeView = timeView;
        this.dateFormat = dateFormat;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        try {

            if (!TextUtils.isEmpty(timeView.getStartTime())) {
                Date startDate = DateParseUtils.parseDate(timeView.getStartTime(), dateFormat);
                if (startDate != null) {
                    Calendar c = DateParseUtils.toCalendar(date);

                    if (c != null) {
                        Date endDate = c.getTime();

                        if (date != null) {
                            // With the start showing 10:00 and 09:30 picked on the same day, the
                            // end is refused.
                            if (endDate.getTime() < startDate.getTime()) {
                                AppUtils.showToast(timeView.getContext(), AppUtils.getString2(R.string.end_time_min_start_time));

                                return;
                            }
                        }

                    }
                }

            }

        } catch (Exception e) {
            // 解析失败时忽略，直接设置所选时间
        }

        // Reached when the check passes or cannot be made; the value is formatted with the
        // dateFormat used later to parse it back.
        timeView.endTimeLayout.setValue(DateParseUtils.formatDate(date, dateFormat));


    }

    @Override
    public void onTimeSelectFailed(String msg, View v) {
        // Ignore
    }
}
