/*
 * Accepts typed or pasted text only when all of it is ASCII letters and digits with no CJK
 * ideograph, and caps the field at 20 characters. Anything else, including an empty source, is
 * replaced by empty text.
 */
package app.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlnumInputFilter implements InputFilter {

    public static Pattern alnumPattern;
    public static Pattern chinesePattern;


    @Override
    public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {

        String sourceText = source.toString();
        String dsetText = spanned.toString();

        if (!TextUtils.isEmpty(sourceText)) {

            // Both patterns are compiled on first use and shared as statics by every instance.
            if (chinesePattern == null) {
                chinesePattern = Pattern.compile("[\\u4e00-\\u9fa5]");
            }
            Matcher chineseMatcher = chinesePattern.matcher(sourceText);
            if (!chineseMatcher.find()) {

                if (alnumPattern == null) {
                    alnumPattern = Pattern.compile("^[a-zA-Z0-9]+$");
                }
                Matcher matcher = alnumPattern.matcher(sourceText);
                // Returning null keeps the source as typed. The resulting text is limited to 20,
                // and a paste is cut to the room left.
                if (matcher.find()) {
                    // Room left is 20 minus the characters that survive the replacement. With 18
                    // characters kept and "XYZW" pasted, keep is 2 and "XY" goes in.
                    int keep = 20 - (dsetText.length() - (i3 - i2));
                    if (keep <= 0) {
                        return "";
                    }
                    return keep < sourceText.length() ? sourceText.substring(0, keep) : null;
                }
            }
        }

        return "";
    }
}
