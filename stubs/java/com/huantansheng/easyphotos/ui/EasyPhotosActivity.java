// Stand-in for EasyPhotos' album picker screen (com.huantansheng.easyphotos.ui.EasyPhotosActivity,
// not served by any registry). It asks for the read permission, reads the device's images from the
// media store (AlbumModel), and lets the project's app.listener.DispatchingRunnable(kind 0) build the
// album screen from its fields; the user chooses photos (project photo.adapter / photo.PhotoSelectionManager),
// may preview them (PreviewActivity), take one with the camera, or make a puzzle. "Done" returns
// RESULT_OK with the chosen Photo list under EasyPhotos.RESULT_PHOTOS ("keyOfEasyPhotosResult"),
// their paths under RESULT_PATHS. With PhotoPickerConfig.isCameraOpen only the camera opens.
// The fields and methods the project's listeners use are public.
package com.huantansheng.easyphotos.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.album.AlbumModel;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.file.FileUriUtils;
import app.listener.AppSettingsListener;
import app.listener.DispatchingRunnable;
import app.listener.EasyPhotosExitListener;
import app.listener.HideOnAnimationEndListener;
import app.listener.MultiActionClickListener;
import app.listener.ViewActionClickListener;
import app.permission.PermissionUtils;
import app.picker.PhotoPickerConfig;
import app.puzzle.photo.PhotoMetaUtil;
import media.MediaScanHelper;
import photo.PhotoSelectionManager;
import photo.adapter.AlbumListAdapter;
import photo.adapter.PhotoGridAdapter;
import photo.album.PhotoAlbum;

public class EasyPhotosActivity extends AppCompatActivity
        implements View.OnClickListener, PhotoGridAdapter.Listener, AlbumListAdapter.Listener {

    public static final int REQUEST_CAMERA = 11;
    public static final int REQUEST_PREVIEW_ACTIVITY = 13;
    public static final int REQUEST_PUZZLE_SELECTOR = 15;
    /** Request code of the read permission (PermissionUtils.requestPermissionsDefault). */
    public static final int REQUEST_PERMISSION = 12;
    public static final int REQUEST_CAMERA_PERMISSION = 16;

    private static final String STATE_CAMERA_FILE = "keyOfCameraFile";

    public AlbumModel albumModel;
    public final ArrayList<Object> photoList = new ArrayList<>();
    public final ArrayList<Object> albumItemList = new ArrayList<>();
    public RecyclerView rvPhotos;
    public PhotoGridAdapter photosAdapter;
    public GridLayoutManager gridLayoutManager;
    public RecyclerView rvAlbumItems;
    public AlbumListAdapter albumItemsAdapter;
    public View rootViewAlbumItems;
    public TextView tvAlbumItems;
    public TextView tvDone;
    public TextView tvPreview;
    public TextView tvOriginal;
    public View fabCamera;
    public View mSecondMenus;

    private View permissionView;
    private TextView tvPermission;
    private int currAlbumItemIndex;
    private int pendingCameraRequest = REQUEST_CAMERA;
    private File cameraFile;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_photos);
        if (savedInstanceState != null && savedInstanceState.getString(STATE_CAMERA_FILE) != null) {
            cameraFile = new File(savedInstanceState.getString(STATE_CAMERA_FILE));
        }
        rootViewAlbumItems = findViewById(R.id.root_view_album_items);
        permissionView = findViewById(R.id.rl_permissions_view);
        tvPermission = findViewById(R.id.tv_permission);
        ((TextView) findViewById(R.id.tv_done)).setText("完成");
        ((TextView) findViewById(R.id.tv_preview)).setText("预览");
        ((TextView) findViewById(R.id.tv_original)).setText("原图");
        ((TextView) findViewById(R.id.tv_puzzle)).setText("拼图");
        ((TextView) findViewById(R.id.tv_clear)).setText("清空");
        // The labels set just above are fixed Chinese text in this stub. EasyPhotos takes them
        // from its string resources, so here they do not follow the device language.
        findViewById(R.id.iv_back).setOnClickListener(this);
        if (PhotoPickerConfig.isCameraOpen) {
            findViewById(R.id.m_bottom_bar).setVisibility(View.GONE);
            if (savedInstanceState == null) {
                launchCamera(REQUEST_CAMERA);
            }
            return;
        }
        if (PermissionUtils.requestPermissionsDefault(this, getNeedPermissions())) {
            hasPermissions();
        }
    }

    /** Back from the system settings with the permission now granted: read the albums. */
    @Override
    protected void onResume() {
        super.onResume();
        if (permissionView.getVisibility() == View.VISIBLE) {
            for (String permission : getNeedPermissions()) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            hasPermissions();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    /** Reading the images (per-type media permission from Android 13). */
    public String[] getNeedPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /** Hides the permission hint and reads the albums, then builds the screen. */
    public void hasPermissions() {
        permissionView.setVisibility(View.GONE);
        final EasyPhotosActivity activity = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                albumModel = AlbumModel.getInstance();
                albumModel.query(activity);
                runOnUiThread(new DispatchingRunnable(activity, 0));
            }
        });
    }

    /** Takes a photo into PhotoPickerConfig.cameraPath; the result comes to requestCode. */
    public void launchCamera(int requestCode) {
        pendingCameraRequest = requestCode;
        if (declares(Manifest.permission.CAMERA)
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        try {
            cameraFile = createCameraFile();
            cameraUri = FileUriUtils.getFileUri(this, cameraFile);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "无法创建照片文件", Toast.LENGTH_SHORT).show();
            cameraClosed();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "没有可用的相机", Toast.LENGTH_SHORT).show();
            cameraClosed();
        }
    }

    /** With show, done shows the count and preview shows when something is chosen. */
    public void shouldShowMenuDone(boolean show) {
        if (tvDone == null || tvPreview == null) {
            return;
        }
        int count = PhotoSelectionManager.getCount();
        tvDone.setVisibility(show ? View.VISIBLE : View.GONE);
        tvDone.setText(count == 0 ? "完成" : "完成(" + count + "/" + PhotoPickerConfig.maxCount + ")");
        tvDone.setEnabled(count > 0);
        tvDone.setAlpha(count > 0 ? 1f : 0.5f);
        tvPreview.setVisibility(show && count > 0 ? View.VISIBLE : View.INVISIBLE);
        if (tvOriginal != null && tvOriginal.getVisibility() == View.VISIBLE) {
            tvOriginal.setSelected(PhotoPickerConfig.isOriginal);
        }
    }

    /** Closes the picker without a result. */
    public void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Returns the chosen photos. */
    public void done() {
        ArrayList<Photo> photos = new ArrayList<>(PhotoSelectionManager.selectedPhotos);
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : photos) {
            photo.selectedOriginal = PhotoPickerConfig.isOriginal;
            paths.add(photo.path);
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
        intent.putStringArrayListExtra(EasyPhotos.RESULT_PATHS, paths);
        intent.putExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, PhotoPickerConfig.isOriginal);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_album_items || id == R.id.iv_album_items) {
            showAlbumItems(rootViewAlbumItems.getVisibility() != View.VISIBLE);
        } else if (id == R.id.root_view_album_items) {
            showAlbumItems(false);
        } else if (id == R.id.tv_done) {
            done();
        } else if (id == R.id.tv_clear) {
            while (!PhotoSelectionManager.isEmpty()) {
                PhotoSelectionManager.removeAt(0);
            }
            photosAdapter.change();
            shouldShowMenuDone(true);
            mSecondMenus.setVisibility(View.GONE);
        } else if (id == R.id.tv_original) {
            PhotoPickerConfig.isOriginal = !PhotoPickerConfig.isOriginal;
            shouldShowMenuDone(true);
        } else if (id == R.id.tv_preview) {
            PreviewActivity.start(this, -1, 0);
        } else if (id == R.id.fab_camera) {
            launchCamera(REQUEST_CAMERA);
        } else if (id == R.id.iv_second_menu) {
            mSecondMenus.setVisibility(mSecondMenus.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tv_puzzle) {
            mSecondMenus.setVisibility(View.GONE);
            PuzzleSelectorActivity.start(this, REQUEST_PUZZLE_SELECTOR);
        } else if (id == R.id.iv_back) {
            onBackPressed();
        }
    }

    private void showAlbumItems(boolean show) {
        if (show) {
            rootViewAlbumItems.setVisibility(View.VISIBLE);
            rvAlbumItems.setTranslationY(rvAlbumItems.getHeight() > 0 ? rvAlbumItems.getHeight() : rootViewAlbumItems.getHeight());
            ObjectAnimator.ofFloat(rvAlbumItems, "translationY", rvAlbumItems.getTranslationY(), 0f).setDuration(200).start();
        } else if (rootViewAlbumItems.getVisibility() == View.VISIBLE) {
            ObjectAnimator hide = ObjectAnimator.ofFloat(rvAlbumItems, "translationY", 0f, rvAlbumItems.getHeight());
            hide.setDuration(200);
            hide.addListener(new HideOnAnimationEndListener(this));
            hide.start();
        }
    }

    @Override
    public void onAlbumItemClick(int position, int realPosition) {
        currAlbumItemIndex = realPosition;
        tvAlbumItems.setText(((PhotoAlbum) albumItemList.get(realPosition)).name);
        photoList.clear();
        photoList.addAll(albumModel.getCurrAlbumItemPhotos(realPosition));
        if (PhotoPickerConfig.isLoading && !PhotoPickerConfig.isSingleMediaType()) {
            photoList.add(0, null);
        }
        photosAdapter.change();
        rvPhotos.scrollToPosition(0);
        showAlbumItems(false);
    }

    @Override
    public void onCameraClick() {
        launchCamera(REQUEST_CAMERA);
    }

    @Override
    public void onPhotoClick(int position, int realPosition) {
        PreviewActivity.start(this, currAlbumItemIndex, realPosition);
    }

    @Override
    public void onSelectorOutOfMax(Integer result) {
        String message;
        if (result == null) {
            message = "最多只能选择" + PhotoPickerConfig.maxCount + "张";
        } else if (result == -2) {
            message = "最多只能选择" + PhotoPickerConfig.previewPosition + "个视频";
        } else {
            message = "最多只能选择" + PhotoPickerConfig.currentPosition + "张图片";
        }
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSelectorChanged() {
        shouldShowMenuDone(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera(pendingCameraRequest);
            } else {
                new AlertDialog.Builder(this)
                        .setMessage("需要相机权限才能拍照，请在设置中开启")
                        .setPositiveButton("去设置", new AppSettingsListener(this))
                        .setNegativeButton("取消", new EasyPhotosExitListener(this))
                        .setCancelable(false)
                        .show();
            }
            return;
        }
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        final PermissionHint hint = new PermissionHint(this);
        PermissionUtils.onRequestResult(this, permissions, grantResults, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                hasPermissions();
            }

            @Override
            public void onDenied() {
                // Asked not to be asked again: only the system settings can grant it now.
                tvPermission.setText("读取相册的权限被禁止，点击前往设置开启");
                permissionView.setOnClickListener(new ViewActionClickListener(hint, 0));
                permissionView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRationale() {
                tvPermission.setText("需要读取相册的权限，点击重新授权");
                permissionView.setOnClickListener(new MultiActionClickListener(hint, 0));
                permissionView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PREVIEW_ACTIVITY) {
            if (data != null && data.getBooleanExtra(PreviewActivity.KEY_PREVIEW_CLICK_DONE, false)) {
                done();
                return;
            }
            if (photosAdapter != null) {
                photosAdapter.change();
            }
            shouldShowMenuDone(true);
            return;
        }
        if (requestCode == REQUEST_PUZZLE_SELECTOR) {
            if (resultCode == RESULT_OK && data != null) {
                setResult(RESULT_OK, data);
                finish();
            }
            return;
        }
        if (requestCode == pendingCameraRequest) {
            if (resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
                onCameraResult();
            } else {
                if (cameraFile != null && cameraFile.exists() && cameraFile.length() == 0) {
                    cameraFile.delete();
                }
                cameraClosed();
            }
        }
    }

    /** The camera gave nothing: camera-only or an empty album closes the picker. */
    private void cameraClosed() {
        if (PhotoPickerConfig.isCameraOpen || albumModel == null || albumModel.getAlbumItems().isEmpty()) {
            cancel();
        }
    }

    private void onCameraResult() {
        File file = cameraFile;
        Uri uri = cameraUri != null ? cameraUri : FileUriUtils.getFileUri(this, file);
        Photo photo = new Photo(file.getName(), uri, file.getAbsolutePath(), file.lastModified(), 0, 0, file.length(), 0, "image/jpeg");
        try {
            PhotoMetaUtil.loadPhotoSize(this, photo);
            if (PhotoMetaUtil.isRotated90(this, photo)) {
                int width = photo.width;
                photo.width = photo.height;
                photo.height = width;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        MediaScanHelper.scanFiles(this, file);
        if (PhotoPickerConfig.isCameraOpen || albumModel == null || albumModel.getAlbumItems().isEmpty()) {
            PhotoSelectionManager.addPhoto(photo);
            done();
            return;
        }
        albumModel.addCameraPhoto(photo);
        if (currAlbumItemIndex == 0) {
            int index = photoList.isEmpty() || photoList.get(0) != null ? 0 : 1;
            photoList.add(index, photo);
        }
        if (PhotoSelectionManager.getCount() < PhotoPickerConfig.maxCount) {
            PhotoSelectionManager.addPhoto(photo);
        }
        if (albumItemsAdapter != null) {
            albumItemsAdapter.notifyDataSetChanged();
        }
        if (photosAdapter != null) {
            photosAdapter.change();
        }
        shouldShowMenuDone(true);
    }

    private File createCameraFile() throws IOException {
        File dir = TextUtils.isEmpty(PhotoPickerConfig.cameraPath)
                ? new File(getCacheDir(), "cargo_img_cache") : new File(PhotoPickerConfig.cameraPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    private boolean declares(String permission) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        if (rootViewAlbumItems != null && rootViewAlbumItems.getVisibility() == View.VISIBLE) {
            showAlbumItems(false);
            return;
        }
        if (mSecondMenus != null && mSecondMenus.getVisibility() == View.VISIBLE) {
            mSecondMenus.setVisibility(View.GONE);
            return;
        }
        cancel();
    }

    /** For callers outside the project's launcher. */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class), requestCode);
    }
}
