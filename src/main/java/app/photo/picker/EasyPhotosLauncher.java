package app.photo.picker;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.lang.ref.WeakReference;

import app.picker.PhotoPickerConfig;
import photo.PhotoSelectionManager;

/**
 * Starts the photo picker (EasyPhotos' AlbumBuilder). The startup type picks what opens: 1 the
 * camera alone, 2 the album, 3 the album with a camera entry. The chosen photos come back to the
 * activity's onActivityResult under the request code given to start().
 */
public class EasyPhotosLauncher {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_ALBUM = 2;
    public static final int TYPE_ALBUM_CAMERA = 3;

    /** The launcher of the picker started last. */
    public static EasyPhotosLauncher instance;

    public final int startupType;
    /** The request code of start(); -1 before it. */
    public int requestCode = -1;

    private final WeakReference<Activity> activity;

    private EasyPhotosLauncher(Activity activity, int startupType) {
        this.activity = new WeakReference<>(activity);
        this.startupType = startupType;
    }

    /** A new launch starts with nothing chosen; the other PhotoPickerConfig settings stay. */
    public static EasyPhotosLauncher create(Activity activity, int startupType) {
        while (!PhotoSelectionManager.isEmpty()) {
            PhotoSelectionManager.removeAt(0);
        }
        instance = new EasyPhotosLauncher(activity, startupType);
        return instance;
    }

    public void start(int requestCode) {
        this.requestCode = requestCode;
        // isCameraOpen: open the camera straight away, without the album; isLoading: offer the
        // camera in the album.
        PhotoPickerConfig.isCameraOpen = startupType == TYPE_CAMERA;
        PhotoPickerConfig.isLoading = startupType != TYPE_ALBUM;
        Activity host = activity.get();
        if (host == null) {
            return;
        }
        host.startActivityForResult(new Intent(host, EasyPhotosActivity.class), requestCode);
    }
}
