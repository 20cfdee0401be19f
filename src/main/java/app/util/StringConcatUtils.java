package app.util;

import app.compress.NameBuilder;

import java.util.UUID;

/**
 * 字符串拼接工具类。
 */
public final class StringConcatUtils implements NameBuilder {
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

    /**
     * Names a compressed image after the time it was written plus a random part, so images written
     * in the same millisecond differ, e.g. "IMG_1700000000000_<uuid>.jpg".
     */
    @Override
    public String buildName(String filePath) {
        return concat3("IMG_", System.currentTimeMillis() + "_" + UUID.randomUUID(), ".jpg");
    }
}
