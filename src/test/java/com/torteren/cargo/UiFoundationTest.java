/*
 * JVM tests of the helpers screens build on: input filters, amount and date utilities, skin
 * switching, and layout inflation. Each filter is set on a bare EditText and fed through append()
 * or replace(), the calls that typed keys and pastes reach. A skin APK is copied into files/skin,
 * and SkinManager recolours an open activity's status bar and a row inflated through its inflater,
 * then restores the app's colours when the file is missing. Every file under src/main/res/layout
 * is inflated in turn, and the failures are collected so one run reports them all.
 */
package com.torteren.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.filter.AlnumInputFilter;
import app.filter.DecimalInputFilter;
import app.filter.PhoneInputFilter;
import app.math.DecimalUtils;
import app.skin.SkinManager;
import app.util.AppUtils;
import app.util.DateParseUtils;
import com.torteren.cargo.usercenter.AboutAppActivity;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;
import ui.binding.LinearRowBinding;

/** The UI foundation the jobs rest on: input filters, amount and date helpers, skin, layouts. */
public class UiFoundationTest extends CargoTestBase {

    private static EditText field(InputFilter... filters) {
        // The filters run on each edit, including append and replace, so these fields behave as
        // typed fields do.
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setFilters(filters);
        return edit;
    }

    /** Types keys one at a time at the end of the field, as the keyboard commits them. */
    private static String type(EditText edit, String keys) {
        for (char key : keys.toCharArray()) {
            // One append per key, so each character is filtered separately against what is already
            // in the field.
            edit.append(String.valueOf(key));
        }
        return edit.getText().toString();
    }

    @Test
    public void phoneFieldsTakeElevenDigitsOnly() {
        EditText phone = field(new PhoneInputFilter());
        // The space, dash and letter are dropped. Once eleven digits are in, the trailing 99 is
        // refused.
        assertEquals("13800000000", type(phone, "138 0000-0000a99"));

        EditText paste = field(new PhoneInputFilter());
        paste.append("138");
        paste.append("0000x0000");
        // Unlike single keys, a multi-character paste with a non-digit is refused as a whole
        // rather than stripped.
        assertEquals("a paste with a non-digit is refused whole", "138", paste.getText().toString());
        // a paste is cut to the room left; a selected number is replaced, not kept
        paste.append("00000000123");
        assertEquals("13800000000", paste.getText().toString());
        // Replacing all 11 characters frees their room first, so a full-length number fits.
        paste.getText().replace(0, 11, "13900000001");
        assertEquals("13900000001", paste.getText().toString());
    }

    @Test
    public void passwordFieldsTakeLettersAndDigitsUpToTwenty() {
        EditText password = field(new AlnumInputFilter());
        // The space, the CJK character and the underscore are dropped, and the letters and digits
        // are kept.
        assertEquals("abc12345", type(password, "abc 1密23_45"));
        // A paste with a non-alphanumeric character is refused whole, leaving the field unchanged.
        password.append("ab密12");
        assertEquals("abc12345", password.getText().toString());
        // 8 characters plus 12 typed keys reaches 20, and the last four keys are refused.
        assertEquals("abc12345abcdefghijkl", type(password, "abcdefghijklmnop"));
        EditText pasted = field(new AlnumInputFilter());
        pasted.append("abc12345");
        // The paste is cut to the 12 characters that fit.
        pasted.append("abcdefghijklmnop");
        assertEquals("abc12345abcdefghijkl", pasted.getText().toString());
    }

    @Test
    public void amountFieldsTakeOneDotAndTheirDecimalsUnderTheMaximum() {
        // freight and fees: two decimals, no leading dot, no "05"
        assertEquals("0.34", type(field(new DecimalInputFilter()), ".05.3.4x5"));
        // tonnage: three decimals
        assertEquals("12.345", type(field(new DecimalInputFilter(3)), "12.3456"));
        // a rate in percent stays under its bound
        assertEquals("100", type(field(new DecimalInputFilter(100.01)), "1005"));
        // Both limits apply: 99.99 is under the bound, and the third decimal is refused.
        assertEquals("99.99", type(field(new DecimalInputFilter(2, 100.01)), "99.999"));
        // a selected price typed over is replaced
        EditText price = field(new DecimalInputFilter());
        type(price, "52.5");
        // Replacing the whole "52.5" leaves just "6".
        price.getText().replace(0, 4, "6");
        assertEquals("6", price.getText().toString());
    }

    @Test
    public void amountsAddCompareAndFormatAsTheScreensShowThem() {
        // sums stay exact, blanks and nulls count as zero
        assertEquals("0.3", app.support2.AppUtils.add2(app.support2.AppUtils.toDecimal(0.1), 0.2).toPlainString());
        assertEquals("1.5", app.support2.AppUtils.addDecimals(null, app.support2.AppUtils.toDecimal(1.5)).toPlainString());
        assertEquals(0, app.support2.AppUtils.toDecimalOrZero(" ").signum());
        assertEquals("0.3", DecimalUtils.plus(DecimalUtils.toDecimal("0.1"), 0.2).toPlainString());
        assertEquals("2.5", DecimalUtils.add(null, new BigDecimal("2.5")).toPlainString());
        // "greater" is strict and ignores scale
        assertTrue(app.support2.AppUtils.isStringGreaterThan("0.01", 0.0));
        assertFalse(app.support2.AppUtils.isStringGreaterThan("", 0.0));
        // 2.00 is not greater than 2.0 because the comparison is by value, not by scale.
        assertFalse(app.support2.AppUtils.isDecimalGreaterThanDouble(new BigDecimal("2.00"), 2.0));
        assertFalse(app.support2.AppUtils.isDecimalGreaterThan(null, BigDecimal.ZERO));
        assertTrue(DecimalUtils.isGreaterThan("0.5", 0.0));
        assertFalse(DecimalUtils.isStringGreaterThan(null, 0.0));
        assertFalse(DecimalUtils.isGreater(null, 0.0));
        // money: grouped, two decimals unless a third or fourth one is there
        assertEquals("1,234,567.50", AppUtils.formatMoney(new BigDecimal("1234567.5")));
        // Four decimals stay when present; a fifth case would not be covered here.
        assertEquals("1,234.5678", AppUtils.formatMoney(new BigDecimal("1234.5678")));
        assertEquals("0.00", AppUtils.formatMoney(null));
        assertEquals("12.30", AppUtils.formatAmount(12.3));
        assertEquals("1.2340", AppUtils.formatAmount(1.234));
        assertEquals("0.00", AppUtils.formatAmountString(""));
        assertEquals("2.5", AppUtils.formatOptionalDecimals(2.50));
        assertEquals("3.00", AppUtils.formatTwoDecimals(3.0));
        // Separators are stripped, then the digits are grouped in fours.
        assertEquals("6222 0212 3456 789", AppUtils.formatCardNumber("6222 0212-3456789"));
        assertEquals("", AppUtils.formatCardNumber(null));
    }

    @Test
    public void filterDatesAreReadAndWrittenInThePatternsTheScreensUse() {
        // a picked day shows as yyyy-MM-dd and goes to the server as yyyyMMdd
        Date load = DateParseUtils.parse("2024-03-01 08:30", "yyyy-MM-dd HH:mm");
        // getValidNumbers formats a Date as yyyy-MM-dd.
        assertEquals("2024-03-01", AppUtils.getValidNumbers(load));
        assertEquals(8, DateParseUtils.toCalendar(load).get(Calendar.HOUR_OF_DAY));
        assertEquals("20240301", DateParseUtils.formatDate("2024-03-01", "yyyyMMdd"));
        assertEquals("2024-03-01", DateParseUtils.formatDate("20240301", "yyyy-MM-dd"));
        assertEquals("2024/03/01", DateParseUtils.formatDate(load, "yyyy/MM/dd"));
        // empty or unknown text
        assertEquals("", DateParseUtils.formatDate((String) null, "yyyyMMdd"));
        // Text that does not parse is returned unchanged, while null becomes "".
        assertEquals("soon", DateParseUtils.formatDate("soon", "yyyyMMdd"));
        assertNull(DateParseUtils.parse("", "yyyy-MM-dd"));
        // A time alone does not match the full pattern, so parse returns null.
        assertNull(DateParseUtils.parse("08:30", "yyyy-MM-dd HH:mm"));
        assertEquals("", DateParseUtils.format(null, "yyyy-MM-dd"));
    }

    @Test
    public void skinnedViewsAreRecordedAndRecolouredFromTheLoadedSkin() throws Exception {
        AboutAppActivity activity = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        int hostBlue = activity.getColor(R.color.color_primary_blue);
        int skinRed = 0xFFE53935;
        // the skin file as the splash screen stores it under files/skin
        File skin = new File(activity.getFilesDir(), "skin/red_skin.apk");
        // Creates files/skin if needed, then copies the test resource there, overwriting any
        // earlier copy.
        skin.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/skin/red_skin.apk")) {
            Files.copy(in, skin.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // a row marked skin:skinEnable, inflated through the screen's own inflater
        AssetManager assets = AssetManager.class.newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, skin.getPath());
        Resources skinRes = new Resources(assets, activity.getResources().getDisplayMetrics(), activity.getResources().getConfiguration());
        // The row layout is read from the skin APK's own resources and package.
        XmlResourceParser rowXml = skinRes.getLayout(skinRes.getIdentifier("skin_row", "layout", "com.torteren.cargo.skin.red"));
        // Inflating through the activity's inflater is what lets the skin-enabled row be recorded
        // for later recolouring.
        TextView row = (TextView) activity.getLayoutInflater().inflate(rowXml, new FrameLayout(activity), false);

        assertEquals(hostBlue, activity.getWindow().getStatusBarColor());
        assertEquals(hostBlue, row.getCurrentTextColor());
        // loadSkin returns true and recolours the already inflated row and the status bar.
        assertTrue(SkinManager.instance.loadSkin(skin.getPath()));
        assertEquals(skinRed, activity.getWindow().getStatusBarColor());
        assertEquals(skinRed, row.getCurrentTextColor());
        // no skin file: back to the app's own colours
        assertFalse(SkinManager.instance.loadSkin(new File(skin.getParentFile(), "gone.apk").getPath()));
        assertEquals(hostBlue, activity.getWindow().getStatusBarColor());
        assertEquals(hostBlue, row.getCurrentTextColor());
    }

    @Test
    public void everyAppLayoutInflatesOnAScreen() throws Exception {
        // created, not yet started: some filter views register for activity results as they inflate
        AboutAppActivity activity = Robolectric.buildActivity(AboutAppActivity.class).create().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        Resources res = activity.getResources();
        // The path is relative to the working directory, so the test must run from the module
        // folder; list() returns null when the folder is missing.
        String[] names = new File("src/main/res/layout").list();
        assertNotNull(names);
        Arrays.sort(names);
        List<String> failures = new ArrayList<>();
        for (String file : names) {
            String name = file.replace(".xml", "");
            int id = res.getIdentifier(name, "layout", activity.getPackageName());
            // An id of 0 means the file was not compiled into resources; it is recorded and the
            // loop moves on.
            if (id == 0) {
                failures.add(name + ": not compiled");
                continue;
            }
            try {
                XmlResourceParser xml = res.getLayout(id);
                int event;
                // Advances to the root tag only to read its name.
                while ((event = xml.next()) != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                }
                boolean merge = "merge".equals(xml.getName());
                FrameLayout parent = new FrameLayout(activity);
                // A merge root can be inflated only when attached to a parent, so attachToRoot
                // follows the root tag.
                inflater.inflate(id, parent, merge);
            } catch (Throwable e) {
                // Follows getCause() to the deepest cause and records its first stack frame, which
                // points at the failing view or attribute.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + e + "\n  caused by " + cause + " at " + cause.getStackTrace()[0]);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // the rows the address-picking screen binds
        FrameLayout parent = new FrameLayout(activity);
        // The two rows in this layout must bind through LinearRowBinding with a label view.
        inflater.inflate(R.layout.activity_select_source_order_qr_code_address, parent, true);
        assertNotNull(LinearRowBinding.bind(parent.findViewById(R.id.load_view)).labelView);
        assertNotNull(LinearRowBinding.bind(parent.findViewById(R.id.unload_view)).labelView);
    }
}
