package app.format;

import android.text.TextUtils;

/**
 * Turns a price-unit label such as "元/吨(含税)" into the bare unit "吨": the text after the last
 * "/" up to the first bracket.
 */
public final class UnitFormatter {

    private UnitFormatter() {
    }

    public static String format(String label) {
        if (TextUtils.isEmpty(label)) {
            return "";
        }
        String unit = label.substring(label.lastIndexOf('/') + 1);
        int bracket = unit.indexOf('(');
        int wideBracket = unit.indexOf('\uff08');
        if (bracket < 0 || (wideBracket >= 0 && wideBracket < bracket)) {
            bracket = wideBracket;
        }
        return (bracket >= 0 ? unit.substring(0, bracket) : unit).trim();
    }
}
