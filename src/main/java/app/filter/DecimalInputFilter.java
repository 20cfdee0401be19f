package app.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class provides a input filter for decimal number input in an input field.
 * It restricts the input of special characters and enforces a specified number of decimal digits.
 */
public class DecimalInputFilter implements InputFilter {

    /**
     * Matches digits and dots in any number, including the empty string. The single-dot rule is
     * enforced in filter.
     */
    public Pattern pattern = Pattern.compile("([0-9]|\\.)*");

    /**
     * The number of decimal digits allowed to be entered.
     */
    public int decimalDigits = 2;

    /**
     * The maximum value allowed to be entered.
     */
    public double maxValue = Double.MAX_VALUE; // 默认值




    /**
     * Defaults to two decimal places with no practical upper bound.
     */
    public DecimalInputFilter() {
        maxValue = Double.MAX_VALUE; // 默认值
    }
    public DecimalInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }
    public DecimalInputFilter(double maxValue) {
        this.maxValue = maxValue;
    }
    public DecimalInputFilter(int decimalDigits, double maxValue) {
        this.decimalDigits = decimalDigits;
        this.maxValue = maxValue;
    }
    /**
     * Returns the filtered source text as the input text.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String dsetText = dest.toString();

        // Deletions arrive with an empty source; returning "" lets them go ahead.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = pattern.matcher(source);
        if (dsetText.contains(".")) {
            // already contains an decimal point
            if (!matcher.matches()) {
                // contains ilegal character
                return "";
            } else {
                // contains legal character
                if (sourceText.contains(".")) {
                    // current input a decimal point
                    return "";
                }
                // Measured from the cursor, not the text end. With "1.23" and the cursor at 4, 4 -
                // 1 = 3 > 2, so the edit is rejected by returning the replaced range unchanged.
                if ((dend - dsetText.indexOf(".")) > decimalDigits) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            // doesn't contains decimal point.
            if (!matcher.matches()) {
                // contains illegal character
                return "";
            } else {
                // contains legal character.
                if (".".equals(source.toString()) && TextUtils.isEmpty(dsetText)) {
                    // the first input is a decimal point
                    return "";
                }

                // After a lone "0" only a dot is accepted, so "05" cannot be formed.
                if (!".".equals(source.toString()) && "0".equals(dsetText)) {
                    return "";
                }
            }

        }
        // 校验输入框内容是否超过最大值
        try {
            // Source is appended to the whole text, whatever the cursor position. With maxValue
            // 100, "10" plus "0" gives 100 and is rejected, so the maximum itself cannot be
            // entered.
            double inputValue = Double.parseDouble(dsetText + sourceText);
            if (inputValue >= maxValue) {
                return dest.subSequence(dstart, dend);
            }
        } catch (Exception e) {
            // 忽略解析错误
            e.printStackTrace();
        }
        // current input acceptable
        return null;
    }


}
