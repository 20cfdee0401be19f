package app.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.datepicker.DatePickerDialog;
import app.datepicker.OnTimeSelectListener;

/**
 * Date text helpers (format, parse, Calendar) and the factory of the wheel time picker.
 */
public final class DateParseUtils {

    /** Patterns tried, in order, when a date text comes without its pattern. */
    private static final String[] KNOWN_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd"};

    private DateParseUtils() {
    }

    /** The date as text in pattern; "" for a null date. */
    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * Re-formats a date text (in one of the usual patterns) into pattern. Empty text gives "";
     * text in no known pattern is returned unchanged.
     */
    public static String formatDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        for (String known : KNOWN_PATTERNS) {
            Date date = parseStrict(text, known);
            if (date != null) {
                return format(date, pattern);
            }
        }
        return text;
    }

    /** The text read with pattern, or null when it is empty or does not match. */
    public static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(pattern)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String text, String pattern) {
        return parse(text, pattern);
    }

    /** A Calendar set to date (to now for a null date). */
    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * A wheel time picker titled title, limited to start..end and opened at selected; typeFlags
     * says which of year, month, day, hour, minute are shown. The listener gets the date picked on
     * confirm. The two flags after typeFlags (cyclic wheels, centred labels) keep the picker's
     * defaults.
     */
    public static DatePickerDialog createTimePicker(Context context, String title, Calendar selected, Calendar start,
                                                    Calendar end, boolean[] typeFlags, boolean cyclic,
                                                    boolean centerLabel, OnTimeSelectListener listener) {
        return new DatePickerDialog(context, 0).setupTimePicker(title, selected, start, end, typeFlags, listener);
    }

    private static Date parseStrict(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        java.text.ParsePosition position = new java.text.ParsePosition(0);
        Date date = format.parse(text, position);
        return date != null && position.getIndex() == text.length() ? date : null;
    }
}
