/*
 * Keeps the most recent value from setting-change events, starting at 1 and ignoring the key and
 * checked state.
 */
package app.settings;

import config.SettingListener;

public class Setting implements SettingListener {
    public int value = 1;

    @Override
    public void onSettingChanged(String key, int value, boolean isChecked) {
        this.value = value;
    }
}
