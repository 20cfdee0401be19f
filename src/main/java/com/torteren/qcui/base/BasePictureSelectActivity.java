/*
 * Adds picture picking and compression to the update-capable base activity. pickImages uses the
 * system photo picker on Android 13 and later, and below that an EasyPhotos launcher configured
 * through static PhotoPickerConfig fields. pickSingleImage always uses the launcher.
 * compressAndShowThumbnail turns a chosen file into a thumbnail, then compresses it into the image
 * cache and reports through three hooks that are empty until a subclass overrides them. The
 * progressDialog field tracks the open source dialog, which is dismissed on destroy.
 */
package com.torteren.qcui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.torteren.qcui.bean.GlideEngine;
import com.torteren.qcui.listener.CompressCallback;

import java.io.File;

import app.photo.picker.EasyPhotosLauncher;
import app.picker.PhotoPickerConfig;
import app.popup.PhotoSourceDialog;
import app.util.CacheManager;
import app.util.ImageCompressor;
import util.LogConstants;

public abstract class BasePictureSelectActivity extends AppVersionUpdateActivity {
    public static final int DEFAULT_VALUE2 = 0x0;
    public static final int DEFAULT_FLAG = 0x0;

    public int maxWidth = 576;
    public int maxHeight = 354;
    public PhotoSourceDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * A dialog still showing is closed first, so two are never stacked. The new one is shown only
     * while the activity is alive.
     */
    public void showProgressDialog(int total, int current, boolean isFixed) {
        if (progressDialog != null && progressDialog.isShowing()) {
            dismissProgressDialog();
        }

        progressDialog = new PictureSourceDialog(this, total, current, isFixed);
        if (!progressDialog.isShowing() && isActivityAlive()) progressDialog.show();
    }

    /**
     * The camera / album choice for one pick: total is the request code the result returns under,
     * current the most pictures to pick, isFixed the crop setting passed on to the picker.
     */
    public static class PictureSourceDialog extends PhotoSourceDialog {
        public final BasePictureSelectActivity activity;
        public final int requestCode;
        public final int maxCount;
        public final boolean multiple;

        public PictureSourceDialog(BasePictureSelectActivity activity, int requestCode, int maxCount, boolean multiple) {
            super(activity);
            this.activity = activity;
            this.requestCode = requestCode;
            this.maxCount = maxCount;
            this.multiple = multiple;
        }
    }

    /**
     * Dismiss failures are logged and ignored, so onDestroy can always reach super.onDestroy.
     */
    public final void dismissProgressDialog() {
        try {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pickImages(int requestCode, int maxCount, boolean isPortrait) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");

            // 限制选择数量
            if (maxCount > 1) {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, Math.min(maxCount, 100));
            }
            // Results return under requestCode; isPortrait is not used on this path.
            startActivityForResult(intent, requestCode);
            return;
        }

        // Android 13 以下的选图逻辑
        EasyPhotosLauncher photoPicker = LogConstants.createPicker(this, isPortrait, GlideEngine.getInstance());
        String authority = CacheManager.getFileProviderAuthority(getPackageName());

        // PhotoPickerConfig fields are static, so these settings stay in place for later launches
        // until they are changed. They are set before start so this launch uses them.
        PhotoPickerConfig.pendingPath = authority;
        PhotoPickerConfig.mediaType = 0;
        PhotoPickerConfig.isVisible = false;
        PhotoPickerConfig.maxCount = maxCount;
        PhotoPickerConfig.cameraPath = CacheManager.getCargoCacheDirPath();
        PhotoPickerConfig.isCropping = true;
        photoPicker.start(requestCode);
    }

    /**
     * Always uses the launcher, even on Android 13 and later. It leaves mediaType, isVisible and
     * maxCount at whatever an earlier pickImages set.
     */
    public void pickSingleImage(int requestCode) {
        EasyPhotosLauncher photoPicker = EasyPhotosLauncher.create(this, 1);
        String authority = CacheManager.getFileProviderAuthority(getPackageName());

        PhotoPickerConfig.pendingPath = authority;
        PhotoPickerConfig.cameraPath = CacheManager.getCargoCacheDirPath();
        PhotoPickerConfig.isCropping = true;
        photoPicker.start(requestCode);
    }


    public void compressAndShowThumbnail(String path, int width, int height, int index, int id) {
        if (TextUtils.isEmpty(path)) return;

        Bitmap bitmap = null;
        // 01 获取缩略图
        bitmap = BitmapFactory.decodeFile(path);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height);
        // The thumbnail is reported before compression is requested.
        onThumbnailReady(bitmap, index);

        CompressCallback callback = new CompressCallback() {
            @Override
            public void onCompressSuccess(File file) {
                // Only an existing output file is reported. Compression errors go to
                // onImageCompressError instead, so onImageCompressed may never run for a given path.
                if (file != null && file.exists()) {
                    onImageCompressed(file, path, index, id);
                }
            }

            @Override
            public void onCompressedError(String errMsg) {
                onImageCompressError(path, index, id, errMsg);
            }
        };

        // 02 压缩图片
        ImageCompressor.compressImage(this, path, CacheManager.getImgCacheDirPath(), callback);
    }

    /**
     * Empty by default; subclasses override the hooks they need.
     */
    public void onThumbnailReady(Bitmap bitmap, int index) {
    }

    public void onImageCompressed(File file, String originPath, int index, int id) {
    }

    public void onImageCompressError(String originPath, int index, int id, String errMsg) {
    }
}
