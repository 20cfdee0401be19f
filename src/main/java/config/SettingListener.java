package config;

/**
 * Told when a setting changes: its key, its new value and whether it is now checked.
 */
public interface SettingListener {
    void onSettingChanged(String key, int value, boolean isChecked);
}
