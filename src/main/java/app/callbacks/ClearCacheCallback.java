/*
 * Receives the outcome of clearing the cache: either result dismisses the loading dialog, and
 * success also resets the size label to the formatted size of 0.0.
 */
package app.callbacks;

import app.util.CacheManager;
import com.torteren.qcui.listener.OnResultListener;

public class ClearCacheCallback implements OnResultListener {
    /**
     * Holds the listener that started the clear, and reaches the settings activity through it.
     */
    public final SettingsResultListener presenter;

    public ClearCacheCallback(SettingsResultListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFiled(Object t) {
        presenter.activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(Object t) {
        presenter.activity.dismissLoadingDialog();
        presenter.activity.binding.cacheSizeText.setText(CacheManager.formatSize(0.0));
    }
}
