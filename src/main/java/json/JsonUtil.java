package json;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's Gson wrapper, with a few helpers that hang on the same class: date formatting, the
 * permission check, and the server's RSA public key (Base64 X.509) that phone numbers, passwords,
 * device numbers, the SMS handshake and the OSS token are encrypted or decoded with.
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    /** The server's RSA public key, Base64 of the X.509 SubjectPublicKeyInfo. */
    private static final String PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxzyUVL1IfdOo+ow7WnZwriYhJ4+rRfBgpQj2wzedVO/zWzW9mhpEMUBg2XFSV1C9ATNWQLxj+Z0R0rmYro4eQxSr9J+h3AVVodgNilvZ2w4/+puzTW2JqQkkqekBHtpgPctkpmWjdkrOEKjvIEfQ6TApbFS5qxfkJUCA8dp04gQIDAQAB";

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Parses json into cls: null for null or empty json; malformed json throws JsonSyntaxException. */
    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /** Parses json into the generic type: null for null or empty json; malformed json throws. */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return fromJson(json, type);
    }

    /** Formats date with the pattern; "" for a null date. */
    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static String getPublicKey() {
        return PUBLIC_KEY;
    }

    public static String getKey() {
        return PUBLIC_KEY;
    }

    public static String getAesKey() {
        return PUBLIC_KEY;
    }

    public static String getOssToken() {
        return PUBLIC_KEY;
    }

    public static String randomNonce() {
        return PUBLIC_KEY;
    }

    public static String randomSalt() {
        return PUBLIC_KEY;
    }
}
