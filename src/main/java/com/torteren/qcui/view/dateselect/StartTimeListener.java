/*
 * Handles a time picked for the start field of a BaseFilterTimeView, mirroring EndTimeListener. A
 * start later than the end field is refused with a toast, and the start field keeps its old text.
 * An equal time passes, and an empty or unparseable end, or any exception during the check, lets
 * the time through.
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

public class StartTimeListener implements OnTimeSelectListener {
    final public BaseFilterTimeView timeView;
    final public String dateFormat;

    public StartTimeListener(BaseFilterTimeView timeView, String dateFormat) {
        this.timeView = timeView;
        this.dateFormat = dateFormat;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        try {

            if (!TextUtils.isEmpty(timeView.getEndTime())) {
                Date endDate = DateParseUtils.parseDate(timeView.getEndTime(), dateFormat);
                if (endDate != null) {
                    Calendar c = DateParseUtils.toCalendar(date);
                    if (c != null) {
                        Date startDate = c.getTime();
                        // With the end showing 18:00 and 18:30 picked on the same day, the start
                        // is refused; 18:00 itself is accepted.
                        if (startDate.getTime() > endDate.getTime()) {
                            AppUtils.showToast(timeView.getContext(), AppUtils.getString2(R.string.start_time_min_end_time));
                            return;
                        }

                    }
                }


            }

        } catch (Exception e) {
            // 解析失败时忽略，直接设置所选时间
        }


        // Written with the same dateFormat that EndTimeListener uses to parse it back.
        timeView.startTimeLayout.setValue(DateParseUtils.formatDate(date, dateFormat));


    }

    @Override
    public void onTimeSelectFailed(String msg, View v) {
        // Ignore
    }
}
