/*
 * Dialog button handler for the photo picker: it calls cancel() on the activity, then passes the
 * activity and its own package name to AppSettingsDialog.openAppSettings.
 */
package app.listener;

import android.content.DialogInterface;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import app.settings.AppSettingsDialog;

public final class AppSettingsListener implements DialogInterface.OnClickListener {
    public final EasyPhotosActivity activity;

    public AppSettingsListener(EasyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button wired to this listener cancels first and
        // then opens settings.
        activity.cancel();
        AppSettingsDialog.openAppSettings(activity, activity.getPackageName());
    }
}
