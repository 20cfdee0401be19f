// Stand-in for EasyPhotos' AlbumModel (com.huantansheng.easyphotos, not served by any registry): reads
// the images of the device's media store into albums (one holding every image, first, then one per
// folder), newest first. The project reads it through getAlbumItems() and getCurrAlbumItemPhotos(int).
// Albums are the project's photo.album.PhotoAlbum (EasyPhotos' AlbumItem).
package com.huantansheng.easyphotos.models.album;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.picker.PhotoPickerConfig;
import photo.PhotoSelectionManager;
import photo.album.PhotoAlbum;

public class AlbumModel {
    public static final String ALL_PHOTOS = "所有图片";

    private static AlbumModel instance;

    private final LinkedHashMap<String, PhotoAlbum> albums = new LinkedHashMap<>();
    private final ArrayList<PhotoAlbum> albumItems = new ArrayList<>();

    public static synchronized AlbumModel getInstance() {
        if (instance == null) {
            instance = new AlbumModel();
        }
        return instance;
    }

    /** Every album, the one with all images first. Empty when nothing was found. */
    public ArrayList<PhotoAlbum> getAlbumItems() {
        return albumItems;
    }

    /** The photos of album {@code index}. */
    public ArrayList<Photo> getCurrAlbumItemPhotos(int index) {
        return albumItems.get(index).photos;
    }

    /**
     * Reads the media store again. Photos listed in PhotoPickerConfig.selectedPhotos (chosen before)
     * are chosen again. With PhotoPickerConfig.allowedTypes set, only matching MIME types are kept.
     */
    public void query(Context context) {
        albums.clear();
        albumItems.clear();
        ContentResolver resolver = context.getContentResolver();
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor;
        try {
            cursor = resolver.query(contentUri, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        } catch (RuntimeException e) {
            e.printStackTrace();
            cursor = null;
        }
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String path = string(cursor, MediaStore.Images.Media.DATA);
                String name = string(cursor, MediaStore.Images.Media.DISPLAY_NAME);
                String type = string(cursor, MediaStore.Images.Media.MIME_TYPE);
                if (type == null) {
                    type = "image/jpeg";
                }
                if (!PhotoPickerConfig.allowedTypes.isEmpty() && !PhotoPickerConfig.matchesAllowedType(type)) {
                    continue;
                }
                long time = number(cursor, MediaStore.Images.Media.DATE_MODIFIED) * 1000L;
                int width = (int) number(cursor, MediaStore.Images.Media.WIDTH);
                int height = (int) number(cursor, MediaStore.Images.Media.HEIGHT);
                long size = number(cursor, MediaStore.Images.Media.SIZE);
                Uri uri = ContentUris.withAppendedId(contentUri, id);
                Photo photo = new Photo(name, uri, path, time, width, height, size, 0, type);
                if (PhotoPickerConfig.selectedPhotos.contains(photo) && !PhotoSelectionManager.selectedPhotos.contains(photo)) {
                    PhotoSelectionManager.addPhoto(photo);
                }
                String folderPath = path == null ? "" : new File(path).getParent();
                String folder = string(cursor, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                if (TextUtils.isEmpty(folder)) {
                    folder = folderPath == null ? "" : new File(folderPath).getName();
                }
                album(ALL_PHOTOS, "", path, uri).photos.add(photo);
                if (!TextUtils.isEmpty(folder)) {
                    album(folder, folderPath, path, uri).photos.add(photo);
                }
            }
        } finally {
            cursor.close();
        }
        albumItems.addAll(albums.values());
    }

    /** Puts a photo just taken at the front of the all-images album (made if missing). */
    public void addCameraPhoto(Photo photo) {
        PhotoAlbum all = albums.get(ALL_PHOTOS);
        if (all == null) {
            all = new PhotoAlbum(ALL_PHOTOS, "", photo.path, photo.uri);
            albums.put(ALL_PHOTOS, all);
            albumItems.add(0, all);
        }
        all.photos.add(0, photo);
        all.coverUri = photo.uri;
    }

    private PhotoAlbum album(String name, String folderPath, String coverPath, Uri coverUri) {
        PhotoAlbum album = albums.get(name);
        if (album == null) {
            album = new PhotoAlbum(name, folderPath, coverPath, coverUri);
            albums.put(name, album);
        }
        return album;
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }
}
