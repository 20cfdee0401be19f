package app.datepicker;

import android.view.View;

import java.util.Date;

/**
 * Told the outcome of a time picker: the picked date, or a message when no date could be taken.
 * v is the view the pick was confirmed from.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);

    void onTimeSelectFailed(String msg, View v);
}
