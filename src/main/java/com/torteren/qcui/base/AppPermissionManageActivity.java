/*
 * Handles the results of two permission requests for the activities built on it: code 520 for the
 * location group and 502 for the storage group. Any other code goes to the parent. When a result
 * contains a denial and DialogHelper.shouldShowRationale reports true for that group, a confirm
 * dialog explains the denial; otherwise only the loading dialog is closed. For 520, the dialog
 * text names each denied permission using string resources.
 */
package com.torteren.qcui.base;

import android.Manifest;
import android.content.pm.PackageManager;

import com.torteren.qcui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.permission.PermissionUtils;
import app.util.AppUtils;
import app.util.DialogHelper;

public abstract class AppPermissionManageActivity extends BaseActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A null array is replaced by an empty one, so the index loop and hasDeniedPermission
        // below always receive an array.
        if (grantResults == null) grantResults = new int[0];

        Arrays.toString(grantResults);

        switch (requestCode) {
            case 520:
                if (DialogHelper.hasDeniedPermission(grantResults)) {
                    DialogHelper.shouldShowRationale(
                            this, PermissionUtils.locationPermissions());
                    boolean shouldShowRationale = DialogHelper.shouldShowRationale(
                            this, PermissionUtils.locationPermissions());
                    //has rationale
                    if (shouldShowRationale) {
                        String msg = null;
                        // The message is built from the permissions that were actually denied.
                        List<String> deniedList = new ArrayList<>();
                        // grantResults and permissions are read at the same index. This relies on
                        // the platform delivering both arrays in the same order and length.
                        for (int i = 0; i < grantResults.length; i++) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                deniedList.add(permissions[i]);
                            }
                        }
                        String[] deniedPermissions = deniedList.toArray(new String[0]);
                        // If no entry was denied, the list is empty and msg stays null. That null
                        // is passed to showConfirmDialog as is.
                        if (deniedPermissions.length <= 0) {
                            msg = null;
                        } else {
                            StringBuilder builder = new StringBuilder();
                            // Example trace: denied CAMERA, ACCESS_FINE_LOCATION and
                            // ACCESS_COARSE_LOCATION give the camera label, then R.string.with,
                            // then the location label. The coarse entry adds nothing because this
                            // flag is already true.
                            boolean locationListed = false;
                            for (String per : deniedPermissions) {

                                // Each known permission adds its label, joined by R.string.with.
                                // Read and write storage share one label, and fine and coarse
                                // location share another. The location label is listed only
                                // once. Unknown permissions add nothing.
                                if (Manifest.permission.CAMERA.equals(per)) {
                                    if (builder.length() > 0) {
                                        builder.append(AppUtils.getString2(R.string.with));
                                    }
                                    builder.append(AppUtils.getString2(R.string.per_camera_text));
                                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(per)
                                        || Manifest.permission.READ_EXTERNAL_STORAGE.equals(per)) {
                                    if (builder.length() > 0) {
                                        builder.append(AppUtils.getString2(R.string.with));
                                    }
                                    builder.append(AppUtils.getString2(R.string.per_sd_card_text));
                                } else if ((Manifest.permission.ACCESS_FINE_LOCATION.equals(per)
                                        || Manifest.permission.ACCESS_COARSE_LOCATION.equals(per))
                                        && !locationListed) {
                                    if (builder.length() > 0) {
                                        builder.append(AppUtils.getString2(R.string.with));
                                    }
                                    builder.append(AppUtils.getString2(R.string.per_location_text));
                                    locationListed = true;
                                }
                            }
                            // The joined labels fill the format placeholder in the tip string. The
                            // builder is passed as an object, so String.format uses its toString.
                            msg = String.format(AppUtils.getString2(R.string.tip_permission_denied_and_not_show_again), builder);
                        }
                        DialogHelper.showConfirmDialog(this, msg);
                    } else {
                        DialogHelper.dismissLoadingDialog();
                    }
                } else {
                    DialogHelper.dismissLoadingDialog();
                }
                break;
            // Storage result: same flow as 520, except the dialog shows one fixed string instead
            // of a list of the denied permissions.
            case 502:
                if (DialogHelper.hasDeniedPermission(grantResults)) {
                    DialogHelper.shouldShowRationale(
                            this, PermissionUtils.storagePermissions());
                    boolean shouldShowRationale = DialogHelper.shouldShowRationale(
                            this, PermissionUtils.storagePermissions());
                    //has rationale
                    if (shouldShowRationale) {
                        DialogHelper.showConfirmDialog(this,
                                AppUtils.getString2(R.string.tip_sdcard_permission)
                        );
                    } else {
                        DialogHelper.dismissLoadingDialog();
                    }
                } else {
                    DialogHelper.dismissLoadingDialog();
                }
                break;
            default:
                // Request codes other than 520 and 502 get the inherited handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
