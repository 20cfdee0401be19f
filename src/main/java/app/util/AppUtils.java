/*
 * Static helpers built on one shared application context: resource lookups, dp/px/sp conversion,
 * number, money and card-number formatting, spanned text, toasts, clipboard and keyboard calls.
 * Most methods read appContext, so it has to be assigned before any of them run. The money and
 * price formatters funnel into formatWithFallback, which picks a two- or four-decimal pattern, and
 * showToast hands text to UiUtils.showCustomToast. Several methods are thin aliases that forward
 * to another helper under a second name.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.torteren.qcui.R;
import com.torteren.qcui.listener.OnSpannableStringClickListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import json.JsonUtil;

import static app.support2.AppUtils.isDecimalGreaterThanDouble;

public class AppUtils {

    /**
     * Application context read by the resource, screen, clipboard and keyboard helpers here;
     * nothing in this class assigns it, so it must be set before the first such call or those
     * calls throw NullPointerException.
     */
    public static Context appContext;
    // The same application context under the name some callers read it by; set with appContext.
    public static Context context;
    public static long lastTime;
    // Time of the last accepted click, for callers that drop clicks coming within a second.
    public static long lastClickTime;

    /**
     * Makes the view focusable for both key and touch input; any exception, including one from a
     * null view, is printed and swallowed.
     */
    public static void makeViewFocusable(View view) {
        try {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * True for null, empty, or whitespace-only text; getTrimmedLength trims characters at or below
     * a space, so "  " counts as blank.
     */
    public static boolean isBlank(String str) {
        return TextUtils.isEmpty(str) || TextUtils.getTrimmedLength(str) == 0;
    }

    /**
     * Null or empty messages show nothing; others go to the custom toast in UiUtils with the short
     * duration.
     */
    public static void showToast(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        UiUtils.showCustomToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void copyToClipboard(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            // Uses appContext rather than a passed context; a failure here or in the success toast
            // is only printed.
            ClipboardManager myClipboard = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("newPlainTextLabel", text);
            myClipboard.setPrimaryClip(myClip);
            AppUtils.showToast(appContext, getString2(R.string.copy_success));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies by Java serialization, so the list and every element must be Serializable; null or
     * empty input returns null, and a failed write or read returns a new empty ArrayList rather
     * than throwing.
     */
    public static <T> List<T> deepCopyList(List<T> originalList) {
        if (originalList != null && !originalList.isEmpty()) {
            ByteArrayOutputStream bos = null;
            ObjectOutputStream out = null;
            ByteArrayInputStream bis = null;
            ObjectInputStream in = null;
            try {
                bos = new ByteArrayOutputStream();
                out = new ObjectOutputStream(bos);
                out.writeObject(originalList);

                // Reads the bytes just written back into fresh objects, so the copy shares no
                // element instances with the original.
                bis = new ByteArrayInputStream(bos.toByteArray());
                in = new ObjectInputStream(bis);

                List<T> copiedList = (List<T>) in.readObject();
                return copiedList;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Input streams close first, then output; each close failure is printed on its own
                // so the remaining streams still close.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            return new ArrayList<>();
        } else {
            return null;
        }
    }

    /**
     * Rounds to nearest by adding 0.5 before truncation: 10 dp at density 2.75 gives 27.5 + 0.5 =
     * 28.0, so 28 px.
     */
    public static int dpToPx(float dp) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns the dimension in pixels rounded to the nearest int, so 10.5 px becomes 11.
     */
    public static int getDimensionPx(int dimenRes) {
        return Math.round(appContext.getResources().getDimension(dimenRes));
    }

    public static String getString2(int strRes) {
        return appContext.getString(strRes);
    }

    /**
     * Resolved against appContext, so colors and drawables come from the application resources
     * with no activity theme applied.
     */
    public static ColorStateList getColorStateList2(int colorRes) {
        return appContext.getResources().getColorStateList(colorRes);
    }

    public static Drawable getDrawable2(int drawableRes) {
        return appContext.getResources().getDrawable(drawableRes);
    }

    public static int getColor2(int colorRes) {
        return appContext.getResources().getColor(colorRes);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        Resources resources = appContext.getResources();
        return resources.getString(resId, formatArgs);
    }

    /**
     * Grouped money text with two decimals, or four when finer digits are present: 12345.6 gives
     * "12,345.60", 12345.678 gives "12,345.6780".
     */
    public static String formatMoney(BigDecimal value) {
        return formatWithFallback(value, "###,##0.00", "###,##0.0000");
    }

    public static String formatCardNumber(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // Drops every non-digit first, then puts a space before each digit whose index is a
        // nonzero multiple of four: "1234-5678 9" becomes "1234 5678 9".
        String digits = input.replaceAll("[^0-9]", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i != 0 && i % 4 == 0) {
                formatted.append(" ");
            }
            formatted.append(digits.charAt(i));
        }
        return formatted.toString();
    }

    /**
     * An account or card number grouped in fours, as formatCardNumber.
     */
    public static String formatNumber(String input) {
        return formatCardNumber(input);
    }

    public static String formatNumber(Double value, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(value);
    }

    public static String formatDecimal(BigDecimal value, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        String formatted = df.format(value);
        return formatted;
    }

    /**
     * "0.##" drops trailing zeros, so 2.50 gives "2.5" and 3.0 gives "3"; formatTwoDecimals always
     * shows two places.
     */
    public static String formatOptionalDecimals(Double value) {
        return formatNumber(value, "0.##");
    }

    public static String formatTwoDecimals(Double value) {
        return formatNumber(value, "0.00");
    }

    public static String joinWithComma(List<String> strings) {
        if (strings == null || strings.isEmpty()) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        // Adds a comma after every element but the last, so [a, b, c] gives "a,b,c"; a null
        // element is appended as the text null.
        for (int i = 0; i < strings.size(); i++) {
            result.append(strings.get(i));
            if (i != strings.size() - 1) {
                result.append(",");
            }
        }
        return result.toString();
    }

    /**
     * Divides by scaledDensity, which includes the user font scale, and rounds: 36 px at 3.0 gives
     * 12 + 0.5, truncated to 12 sp.
     */
    public static int pxToSp(float px) {
        final float scale = appContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / scale + 0.5f);
    }

    /**
     * Both go through formatPrice; formatAmountString first converts text with toDecimalOrZero.
     */
    public static String formatAmount(double amount) {
        return formatPrice(toDecimal(amount));
    }

    public static String formatAmountString(String amount) {
        return formatPrice(toDecimalOrZero(amount));
    }

    /**
     * Ungrouped amount with two decimals, or four when finer digits exist: 1.23 gives "1.23",
     * 1.234 gives "1.2340".
     */
    public static String formatPrice(BigDecimal price) {
        return formatWithFallback(price, "0.00", "0.0000");
    }

    /**
     * 小数点后超过两位时使用备用格式
     */
    public static String formatWithFallback(BigDecimal price, String pattern, String fallbackPattern) {
        // A null price is formatted as zero, giving the primary pattern's zero, such as "0.00".
        BigDecimal formatValue = price == null ? toDecimal(0.0) : price;
        String formatString;
        DecimalFormat df = new DecimalFormat(pattern);
        // Only values reported above zero are checked for extra digits, so zero and negatives
        // always use the primary pattern.
        if (isDecimalGreaterThanDouble(formatValue, 0.0)) {
            BigDecimal divisor = toDecimal(10.0);
            // Scaling by 1000 moves the third decimal into the units place; a nonzero remainder by
            // 10 then means a third decimal or anything finer exists: 1.234 gives 1234, remainder
            // 4, while 1.23 gives 1230, remainder 0.
            BigDecimal value1 = formatValue.multiply(toDecimal(1000.0));
            BigDecimal valueRemainder1 = toDecimal(0.0);
            if (isDecimalGreaterThanDouble(value1, 0.0)) {
                valueRemainder1 = value1.remainder(divisor);
            }

            // The same test one place further along; 1.2301 already trips the first check, since
            // 1230.1 leaves remainder 0.1.
            BigDecimal value2 = formatValue.multiply(toDecimal(10000.0));
            BigDecimal valueRemainder2 = toDecimal(0.0);
            if (isDecimalGreaterThanDouble(value2, 0.0)) {
                valueRemainder2 = value2.remainder(divisor);
            }
            if (isDecimalGreaterThanDouble(valueRemainder1, 0.0) || isDecimalGreaterThanDouble(valueRemainder2, 0.0)) {
                df = new DecimalFormat(fallbackPattern);
            }
        }
        // DecimalFormat rounds half-even, so digits past the fourth decimal are rounded in the
        // fallback pattern, 1.23456 giving "1.2346".
        formatString = df.format(formatValue);
        return formatString;
    }

    /**
     * 创建可点击文字
     *
     * @param text 文字
     * @param color 文字颜色
     * @param listener 点击事件
     */
    public static SpannableStringBuilder createClickableSpan(final String text, int color, OnSpannableStringClickListener listener) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The span reports the whole original string to the listener, not the clicked range, and a
        // null listener makes clicks do nothing.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onSpannableStringClick(text);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Paints the span in the given color instead of the link color the base call sets,
                // and drops the default link underline.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        };

        // Exclusive-exclusive bounds keep text later inserted at either edge outside the span.
        ssb.setSpan(clickableSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    //创建彩色文字
    public static SpannableStringBuilder createColorText(String text, int color) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        ssb.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * 创建彩色文字并自定义大小
     */
    public static SpannableStringBuilder createStyledText(String text, int color, int size) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        ssb.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes size a dip value, so it scales with display density like other dp
        // sizes.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, true);
        ssb.setSpan(sizeSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth(appContext);
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight(appContext);
    }


    // Names callers use for the helpers above.
    public static String getString(int strRes) {
        return getString2(strRes);
    }

    public static int getColor(int colorRes) {
        return getColor2(colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return getDrawable2(drawableRes);
    }

    public static ColorStateList getColorStateList(int colorRes) {
        return getColorStateList2(colorRes);
    }

    public static int getDimension(int dimenRes) {
        return getDimensionPx(dimenRes);
    }

    public static int px2sp(float px) {
        return pxToSp(px);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return getFormattedString(resId, formatArgs);
    }

    public static String joinList(List<String> strings) {
        return joinWithComma(strings);
    }

    public static String join(List<String> strings) {
        return joinWithComma(strings);
    }

    /**
     * Both delegate to the same-named helpers in app.support2.AppUtils, which also supplies the
     * comparison used by formatWithFallback.
     */
    public static BigDecimal toDecimal(double value) {
        return app.support2.AppUtils.toDecimal(value);
    }

    public static BigDecimal toDecimalOrZero(String text) {
        return app.support2.AppUtils.toDecimalOrZero(text);
    }

    public static String toJson(Object object) {
        return JsonUtil.toJson(object);
    }

    /**
     * A picked date as the filter fields show it, e.g. "2024-03-01".
     */
    public static String getValidNumbers(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * The view's window token ties the hide request to the window the view is attached to.
     */
    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
