package app.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IntegerLengthFilter implements InputFilter {

    /**
     * Shared by all instances and compiled lazily on the first filter call.
     */
    public static Pattern pattern;

    public int maxLength = 0;

    public IntegerLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String dsetText = dest.toString();

        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        if (pattern == null) {
            pattern = Pattern.compile("^\\d+$");
        }

        Matcher matcher = pattern.matcher(sourceText);
        // Anchored, so a paste containing any non-digit is rejected whole.
        if (!matcher.find()) {
            // 输入非正整数:
            return "";
        }

        // Only the existing length is checked. With maxLength 11 and 10 characters, a 5-digit
        // paste is accepted. A value of 0 or less disables the limit.
        if (maxLength > 0 && dsetText.length() >= maxLength) {
            return "";
        }

        return dest.subSequence(dstart, dend) + sourceText;
    }
}
