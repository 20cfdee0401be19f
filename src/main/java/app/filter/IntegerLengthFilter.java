/*
 * Passes source text only when it is made entirely of digits, and trims it so the field never
 * exceeds maxLength characters. Non-digit or empty source is replaced by empty text.
 */
package app.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IntegerLengthFilter implements InputFilter {

    public static Pattern pattern;

    public int maxLength = 0;

    public IntegerLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the changed range from start to end is checked, not the whole source.
        String sourceText = source.subSequence(start, end).toString();
        String dsetText = dest.toString();

        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        if (pattern == null) {
            pattern = Pattern.compile("^\\d+$");
        }

        Matcher matcher = pattern.matcher(sourceText);
        if (!matcher.find()) {
            // 输入非正整数:
            return "";
        }

        // The resulting length is checked, and a paste is cut to the room left.
        // A value of 0 or less disables the limit.
        if (maxLength > 0) {
            // With maxLength 11, nine characters in the field, one of them selected, and "4567"
            // pasted, keep is 11 − 8 = 3, so "456" is inserted.
            int keep = maxLength - (dsetText.length() - (dend - dstart));
            if (keep <= 0) {
                return "";
            }
            if (keep < sourceText.length()) {
                return sourceText.substring(0, keep);
            }
        }

        // Accepted text is returned as a new String rather than null, so it replaces the source
        // range without its spans.
        return sourceText;
    }
}
