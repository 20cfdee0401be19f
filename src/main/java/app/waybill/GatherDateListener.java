/*
 * Checks a receive time picked for GatherReceiveOrderActivity. Seconds and milliseconds are
 * zeroed, a time later than now is rejected with a toast, and any other time is written into
 * receiveTimeView. A null date or a failed selection changes nothing.
 */
package app.waybill;

import android.view.View;

import com.torteren.cargo.activity.waybill.GatherReceiveOrderActivity;

import java.util.Calendar;
import java.util.Date;

import app.datepicker.OnTimeSelectListener;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class GatherDateListener implements OnTimeSelectListener {

    public final GatherReceiveOrderActivity activity;

    public GatherDateListener(GatherReceiveOrderActivity gatherReceiveOrderActivity) {
        activity = gatherReceiveOrderActivity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        if (null != date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // 13 and 14 are Calendar.SECOND and Calendar.MILLISECOND, so 10:15:42.500 becomes
            // 10:15:00.000.
            calendar.set(13, 0);
            calendar.set(14, 0);
            Date bTime = calendar.getTime();
            // Times in the future are rejected
            long longValue = bTime.getTime() - System.currentTimeMillis();
            // Truncation makes the current minute pass: 10:15:00 against a now of 10:15:42 gives
            // -42000 ms, which is accepted.
            if (longValue > 0) {
                activity.showToast(AppUtils.getString(R.string.receive_time_after_now));
                return;
            }
            activity.binding.receiveTimeView.setDate(bTime);
        }
    }

    @Override
    public void onTimeSelectFailed(String selectDate, View v) {

    }
}
