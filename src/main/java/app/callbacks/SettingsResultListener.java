/*
 * Receives the computed cache size for the settings screen. A failure only dismisses the loading
 * dialog. A success shows the formatted size and attaches the clear-cache click handler, which
 * carries that size so that clearing happens only when the size is above zero.
 */
package app.callbacks;

import app.util.CacheManager;
import com.torteren.cargo.activity.SettingsActivity;
import com.torteren.qcui.listener.OnResultListener;

public class SettingsResultListener implements OnResultListener {
    public final SettingsActivity activity;

    public SettingsResultListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFiled(Object t) {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(Object t) {
        // A null result would fail on unboxing below.
        Double cacheSize = (Double) t;
        activity.binding.cacheSizeText.setText(CacheManager.formatSize(cacheSize.doubleValue()));
        // Each success replaces the click handler, so the handler always carries the latest size.
        activity.binding.clearCacheLayout.setOnClickListener(new ActionClickListener2(this, cacheSize, 0));
    }
}
