/*
 * Resolves file locations for content access. getDataColumn queries a content URI for its _data
 * column and returns the first row's value, or null when nothing is found. getFileUri turns a File
 * into a Uri: through FileProvider on Android N and later, and as a plain file URI before that.
 * The two methods share no state.
 */
package app.file;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.picker.PhotoPickerConfig;

import java.io.File;
import java.util.Locale;
import java.util.Objects;

public class FileUriUtils {

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // A null cursor or an empty result falls through to the final null return; only the
            // first row is read, even when the query matches several.
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch (IllegalArgumentException e) {
            String.format(Locale.getDefault(), "getDataColumn: _data - [%s]", e.getMessage());
        } finally {
            // The finally block closes the cursor on every exit, including the early return of the
            // column value.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 获取文件Uri
     */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The FileProvider authority is read from PhotoPickerConfig.pendingPath; a null value
            // stops here with a NullPointerException before getUriForFile is reached.
            String authority = PhotoPickerConfig.pendingPath;
            Objects.requireNonNull(authority, "Setting.fileProviderAuthority must not be null.");
            return FileProvider.getUriForFile(context, authority, file);
        } else {
            return Uri.fromFile(file);
        }
    }
}
