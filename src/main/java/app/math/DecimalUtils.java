package app.math;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * BigDecimal helpers for money and tonnage. Doubles go through String.valueOf, so 0.1 stays
 * exactly 0.1; a null decimal and a blank text count as zero.
 */
public final class DecimalUtils {

    private DecimalUtils() {
    }

    public static BigDecimal toDecimal(double value) {
        return new BigDecimal(String.valueOf(value));
    }

    /** Blank text is zero; other text must be a number. */
    public static BigDecimal toDecimal(String text) {
        return toDecimalOrZero(text);
    }

    /** Zero for blank text; otherwise the number, which must parse. */
    public static BigDecimal toDecimalOrZero(String text) {
        return TextUtils.isEmpty(text) || text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
    }

    /** The amount text as a decimal (zero when blank). */
    public static BigDecimal format(String text) {
        return toDecimalOrZero(text);
    }

    public static BigDecimal add(BigDecimal first, BigDecimal other) {
        return (first == null ? BigDecimal.ZERO : first).add(other == null ? BigDecimal.ZERO : other);
    }

    public static BigDecimal add(BigDecimal first, double value) {
        return add(first, toDecimal(value));
    }

    public static BigDecimal plus(BigDecimal first, double value) {
        return add(first, toDecimal(value));
    }

    public static boolean isDecimalGreaterThan(BigDecimal decimal, BigDecimal other) {
        return (decimal == null ? BigDecimal.ZERO : decimal).compareTo(other) > 0;
    }

    public static boolean isDecimalGreaterThanDouble(BigDecimal decimal, double value) {
        return isDecimalGreaterThan(decimal, toDecimal(value));
    }

    public static boolean isDoubleGreaterThan(double first, double value) {
        return isDecimalGreaterThan(toDecimal(first), toDecimal(value));
    }

    /** A null value counts as zero. */
    public static boolean isGreater(Double first, double value) {
        return isDoubleGreaterThan(first == null ? 0 : first, value);
    }

    public static boolean isStringGreaterThan(String text, double value) {
        return isDecimalGreaterThan(toDecimalOrZero(text), toDecimal(value));
    }

    public static boolean isGreaterThan(String text, double value) {
        return isStringGreaterThan(text, value);
    }
}
