/*
 * Resolves a Uri to a filesystem path and reports it: onSuccess with a File when a path is found,
 * onFailed otherwise. Document Uris from the external-storage, downloads and media providers are
 * resolved from their document id. Other content Uris go through FileUriUtils.getDataColumn,
 * except Google Photos, whose last path segment is taken. File Uris use their path. Any other
 * scheme or document authority leaves the path null, and the callback runs on whatever thread runs
 * this task.
 */
package app.puzzle.photo;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.file.FileUriUtils;

import java.io.File;

/**
 * 将Uri解析为文件路径：解析失败时回调失败，否则回调对应的文件
 */

public class UriToPathTask implements Runnable {
    public final Activity  activity;
    public final Uri       uri;
    public final PuzzleCallback callback;

    public UriToPathTask(Activity activity, Uri uri, PuzzleCallback callback) {
        this.activity = activity;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void run() {
        Context context = this.activity;
        Uri uri = this.uri;
        String strUriToPath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // An id such as primary:DCIM/a.jpg splits into primary and DCIM/a.jpg; ids on
                // other volumes yield no path.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    // Below API 29 the relative part is appended to the external storage root;
                    // from 29 it is appended to the app's own Pictures directory instead.
                    if (Build.VERSION.SDK_INT < 29) {      // 版本适配
                        strUriToPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    } else {
                        strUriToPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + split[1];
                    }
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // Download document ids are parsed as a long; a non-numeric id leaves the path
                // null and ends in onFailed.
                try {
                    strUriToPath = FileUriUtils.getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId).longValue()), null, null);
                } catch (NumberFormatException e) {
                    strUriToPath = null;
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // An id such as image:42 selects the images table and queries _id = 42; types
                // other than image, video or audio pass a null table Uri.
                String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                String str = split2[0];
                Uri staticUri;
                if ("image".equals(str)) {
                    staticUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(str)) {
                    staticUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(str)) {
                    staticUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    staticUri = null;
                }
                strUriToPath = FileUriUtils.getDataColumn(context, staticUri, "_id=?", new String[]{split2[1]});
            }
        }else if("content".equalsIgnoreCase(uri.getScheme())) {
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                strUriToPath = uri.getLastPathSegment();
            } else {
                strUriToPath = FileUriUtils.getDataColumn(context, uri, null, null);
            }
        }else if("file".equalsIgnoreCase(uri.getScheme())) {
            strUriToPath = uri.getPath();
        }
        // Every unresolved branch ends here with onFailed; the File is created from the path
        // without checking that it exists.
        if (strUriToPath == null) {
            callback.onFailed();
            return;
        }
        callback.onSuccess(new File(strUriToPath));
    }
}
