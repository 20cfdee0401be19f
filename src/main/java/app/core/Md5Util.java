/*
 * Turns a string's default-charset bytes into lowercase hex MD5; digest is an alias.
 */
package app.core;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5Hex(String text) {

        // Null or empty input, or no MD5 provider, yields an empty string.
        if (TextUtils.isEmpty(text)) return "";

        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                String s = Integer.toHexString(0xFF & hash[i]);
                // Byte 0x0a gives "a", so a 0 is prepended, keeping the result 32 characters.
                if (s.length() < 2) {
                    hex.append(0);
                }
                hex.append(s);
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Same as md5Hex. */
    public static String digest(String text) {
        return md5Hex(text);
    }
}
