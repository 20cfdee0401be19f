/*
 * Reads photo metadata through the content resolver without decoding pixels: pixel size from a
 * bounds-only decode and rotation from the EXIF orientation tag. recycleBitmap frees a bitmap's
 * pixel memory. Each reader opens its own stream and closes it in finally.
 */
package app.puzzle.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PhotoMetaUtil {
    /**
     * 获取图片宽高信息
     */
    public static void loadPhotoSize(Context context, Photo photo) throws IOException {
        InputStream inputStream = null;
        try {
            // A missing file leaves width and height unchanged; other IOExceptions, including one
            // from close, propagate.
            inputStream = context.getContentResolver().openInputStream(photo.uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding allocates no bitmap and fills only outWidth and outHeight,
            // which are -1 when the stream cannot be decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            photo.width = options.outWidth;
            photo.height = options.outHeight;
        } catch (FileNotFoundException ignored) {
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * 读取EXIF方向信息，判断照片是否旋转了90度或270度
     */
    public static Boolean isRotated90(Context context, Photo photo) throws IOException {
        InputStream inputStream = null;

        Boolean isRotated;
        try {
            inputStream = context.getContentResolver().openInputStream(photo.uri);
            if (inputStream == null) {
                isRotated = Boolean.FALSE;
                return isRotated;
            }

            ExifInterface exifReader = new ExifInterface(inputStream);
            int orientation = exifReader.getAttributeInt("Orientation", 1);
            // EXIF value 6 means rotate 90 degrees and 8 means rotate 270, the cases where stored
            // width and height swap; a missing tag defaults to 1, normal.
            isRotated = orientation == 6 || orientation == 8;
        } catch (FileNotFoundException ignored) {
            isRotated = Boolean.FALSE;
        } catch (IOException ignored1) {
            isRotated = Boolean.FALSE;
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return isRotated;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (!(bitmap == null || bitmap.isRecycled())) {
            bitmap.recycle();
        }
        System.gc();
    }

}
