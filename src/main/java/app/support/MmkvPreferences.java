package app.support;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * One named MMKV store. Every value is kept under its key tagged with the value's type
 * (typedKey("KEY_LOGIN_TYPE", "int")), so a reader must use the same tag as the writer.
 */
public class MmkvPreferences {
    /** The store; mmkv, store and storage are the same handle. */
    public final MMKV mmkv;
    public final MMKV store;
    public final MMKV storage;

    public MmkvPreferences(String name) {
        mmkv = MMKV.mmkvWithID(name);
        store = mmkv;
        storage = mmkv;
    }

    /** The stored key of a value: key plus its type tag. */
    public String typedKey(String key, String type) {
        return key + "_" + type;
    }

    public String buildKey(String key, String type) {
        return typedKey(key, type);
    }

    /** The string stored under key, or "" when there is none. */
    public String getString(String key) {
        String value = getStringOrNull(key);
        return value == null ? "" : value;
    }

    /** The string stored under key, or null when there is none or it is empty. */
    public String getStringOrNull(String key) {
        String value = mmkv.getString(typedKey(key, "string"), null);
        return TextUtils.isEmpty(value) ? null : value;
    }
}
