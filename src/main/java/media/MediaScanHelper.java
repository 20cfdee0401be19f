/*
 * Asks the platform media scanner to index each given file by absolute path. It makes one scanFile
 * call per file, using the application context, with no MIME type or completion callback.
 */
package media;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class MediaScanHelper {
    public static void scanFiles(Context context, File... files) {
        for (File f : files) {
            String[] paths = new String[1];
            paths[0] = f.getAbsolutePath();
            // A null MIME type lets the scanner infer the type from the file extension.
            MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null);
        }
    }
}
