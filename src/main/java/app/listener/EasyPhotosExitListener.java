/*
 * Dialog button handler that only calls cancel() on the photo picker activity; unlike
 * AppSettingsListener, it opens nothing afterwards.
 */
package app.listener;

import android.content.DialogInterface;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public final class EasyPhotosExitListener implements DialogInterface.OnClickListener {
    public final EasyPhotosActivity activity;

    public EasyPhotosExitListener(EasyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.cancel();
    }
}
