/*
 * Checks an unload time picked on the proof screen. The time is written to unloadTimeSelect only
 * when it is not later than now and not earlier than the waybill's load time. If either check
 * fails, a toast is shown and the previous selection stays.
 */
package app.callbacks;

import android.view.View;

import com.torteren.cargo.activity.ProofActivity;

import java.util.Calendar;
import java.util.Date;

import app.util.AppUtils;
import app.util.DateParseUtils;
import app.datepicker.OnTimeSelectListener;
import com.torteren.cargo.R;

/**
 * 装货明细上传界面的时间选择回调。
 * Picker callback for loading-detail-upload screen.
 */
public class LoadTimeListener implements OnTimeSelectListener {

    private final ProofActivity activity;

    public LoadTimeListener(ProofActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        if (date != null) {
            // Seconds and milliseconds are zeroed so the pick compares at minute precision, the
            // same precision as the "yyyy-MM-dd HH:mm" load time.
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            date = cal.getTime();
            if (date.getTime() - System.currentTimeMillis() > 0) {
                activity.showToast(AppUtils.getString2(R.string.unload_time_after_now));
                return;
            }
            Date loadTime = DateParseUtils.parse(activity.waybill.getLoadtime(), "yyyy-MM-dd HH:mm");
            // When the load time parses to null this check is skipped, so any time not in the
            // future is accepted.
            if (loadTime != null && date.getTime() < loadTime.getTime()) {
                activity.showToast(AppUtils.getString2(R.string.unload_time_before_load_time));
                return;
            }
            activity.binding.unloadTimeSelect.setDate(date);
        }
    }

    @Override
    public void onTimeSelectFailed(String text, View view) {
    }
}
