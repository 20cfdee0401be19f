/*
 * Stands in for Tencent MMKV (com.tencent:mmkv), whose native library only loads on Android.
 * A small persistent key-value store with the members the app calls, kept in the app's
 * SharedPreferences (one file per MMKV id).
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class MMKV {

    private static Context appContext;
    private static String rootDir;

    private final String mmapID;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    /** Remembers the application context; returns the root directory, as MMKV does. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        rootDir = appContext.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    /**
     * Unlike MMKV, which throws here when initialize has not run, this stub builds the instance
     * anyway and throws only at the first read or write, in prefs().
     */
    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(mmapID);
    }

    private SharedPreferences prefs() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * Returns the already committed SharedPreferences editor, not this MMKV instance as MMKV's own
     * putString does.
     */
    public SharedPreferences.Editor putString(String key, String value) {
        SharedPreferences.Editor editor = prefs().edit().putString(key, value);
        editor.commit();
        return editor;
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs().edit().putInt(key, value);
        editor.commit();
        return editor;
    }

    public SharedPreferences.Editor putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs().edit().putLong(key, value);
        editor.commit();
        return editor;
    }

    public SharedPreferences.Editor putFloat(String key, float value) {
        SharedPreferences.Editor editor = prefs().edit().putFloat(key, value);
        editor.commit();
        return editor;
    }

    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs().edit().putBoolean(key, value);
        editor.commit();
        return editor;
    }

    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        SharedPreferences.Editor editor = prefs().edit().putStringSet(key, values);
        editor.commit();
        return editor;
    }

}
