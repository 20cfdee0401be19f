package app.util;

/**
 * 字符串拼接工具类。
 */
public final class StringConcatUtils {
    /**
     * Shared instance, which ImageCompressor passes as the compressor's name builder.
     */
    public static final StringConcatUtils instance = new StringConcatUtils();

    /**
     * 拼接三个字符串。
     */
    public static String concat3(String str1, String str2, String str3) {
        // Null arguments become "null" in the result, per Java string concatenation.
        return str1 + str2 + str3;
    }
}
