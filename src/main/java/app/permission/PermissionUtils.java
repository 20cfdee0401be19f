/*
 * Wraps Android runtime permission checks and requests. requestPermissions asks only for
 * permissions not yet granted and reports whether all were already held. When the system returns
 * its results, onRequestResult sorts them into granted, denied or needs-rationale and reports one
 * outcome through PermissionCallback, using checkNextPermission to walk the denied entries in
 * order. The array helpers give ready-made permission groups for camera, storage and location.
 */
package app.permission;

import json.JsonUtil;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public PermissionUtils() {
    }

    /**
     * Returns true only when every permission is already granted, including for an empty list, and
     * then makes no request; otherwise it requests just the missing ones under requestCode and
     * returns false.
     */
    public static boolean requestPermissions(Activity activity, int requestCode, String... permissions) {
        boolean hasPermission = true;
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (JsonUtil.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
                hasPermission = false;
            }
        }

        if (!hasPermission) {
            ActivityCompat.requestPermissions(activity, deniedList.toArray(new String[deniedList.size()]), requestCode);
        }
        return hasPermission;
    }

    public static boolean requestPermissionsDefault(Activity activity, String... permissions) {
        // Uses request code 12, so the Activity's result handler must match on 12.
        return requestPermissions(activity, 12, permissions);
    }

    public static String[] cameraPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    public static String[] storagePermissions() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
    }

    public static String[] locationPermissions() {
        return new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
    }

    /**
     * Returns true as soon as one permission is denied (-1 is PERMISSION_DENIED) while the system
     * would not show a rationale for it; returns false for an empty array or a null activity.
     */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        if (permissions.length > 0) {
            if (activity == null) {
                return false;
            }
            for (String permission : permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) && ContextCompat.checkSelfPermission(activity, permission) == -1) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * An empty grantResults, as from an interrupted request, grants nothing, so it reaches onDenied.
     */
    public static void onRequestResult(Activity activity, String[] permissions, int[] grantResults, PermissionCallback callback) {
        // permissions and grantResults must line up by index, because the denied positions found
        // here are later used to index permissions.
        int deniedResultSize = grantResults.length;
        List<Integer> deniedResultIndexes = new ArrayList<>();

        if (deniedResultSize > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                int result = grantResults[i];
                if (result != PackageManager.PERMISSION_GRANTED) {
                    deniedResultIndexes.add(i);
                }
            }
        }

        if (deniedResultSize == 0) {
            callback.onDenied();
        } else if (deniedResultIndexes.size() == 0) {
            callback.onGranted();
        } else {
            checkNextPermission(activity, callback, permissions, deniedResultIndexes, 0);
        }
    }

    /**
     * deniedPermissions receives the full permissions array; deniedResultIndexes must be non-empty
     * and deniedResultTagIndex must be in range. The first denied permission that wants a
     * rationale ends with onRationale; if none does, onDenied follows the last one, so exactly one
     * callback fires.
     */
    public static void checkNextPermission(Activity activity, PermissionCallback callback, String[] deniedPermissions, List<Integer> deniedResultIndexes, int deniedResultTagIndex) {
        boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, deniedPermissions[deniedResultIndexes.get(deniedResultTagIndex)]);
        if (shouldShowRationale) {
            callback.onRationale();
        } else if (deniedResultTagIndex < deniedResultIndexes.size() - 1) {
            checkNextPermission(activity, callback, deniedPermissions, deniedResultIndexes, deniedResultTagIndex + 1);
        } else {
            callback.onDenied();
        }

    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();

        void onRationale();
    }
}
