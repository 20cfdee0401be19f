/*
 * Locates and manages the app's on-disk cache folders: an image cache under the internal cache
 * directory, and a cargo cache and an APK download folder under external app storage. The static
 * block fixes cachePath on first use of the class, so MainApplication.instance must already exist
 * by then. Size and clear requests run on a new thread and report back through TaskExecutor.post;
 * the remaining helpers copy files, save a content Uri to a file, and format byte counts with
 * binary units.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.torteren.qcui.listener.OnResultListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.channels.FileChannel;

import app.core.MainApplication;
import app.task.TaskExecutor;

import static app.math.DecimalUtils.toDecimal;

public class CacheManager {
    /**
     * Absolute path of the application's internal cache directory, set once when the class loads.
     */
    public static final String cachePath;

    static {
        // 获取 DCIM 目录路径
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String dcimPath = dcimDir.getAbsolutePath();
        cachePath = MainApplication.instance.getCacheDir().getAbsolutePath();
    }

    /**
     * Appends ".fileprovider" to the package name, so pkg gives pkg.fileprovider.
     */
    public static String getFileProviderAuthority(String packageName) {
        return packageName + ".fileprovider";
    }

    /**
     * False for an empty suffix, a null file, a directory or a missing file; the match is
     * case-sensitive on the name only.
     */
    public static boolean isFileWithSuffix(File file, String suffix) {
        if (TextUtils.isEmpty(suffix) || file == null || !file.isFile()) {
            return false;
        }
        String fileName = file.getName();
        return fileName.endsWith(suffix);
    }

    /**
     * Sums both cache folders in bytes off the calling thread, then hands the total to
     * ResultSuccessRunnable through TaskExecutor.post.
     */
    public static void getCacheSize(final OnResultListener<Double> listener) {
        new Thread(() -> {
            double size = getFileSize(getImgCacheDir());
            size += getFileSize(getCargoCacheDir());
            TaskExecutor.post(new ResultSuccessRunnable(listener, size));
        }).start();
    }

    public static void clearCache(final OnResultListener<Boolean> listener) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Both folders are cleared before the single success callback, which always
                // reports true.
                clearDirectory(getImgCacheDir());
                clearDirectory(getCargoCacheDir());

                TaskExecutor.post(() -> {
                    if (listener != null) {
                        listener.onSuccess(true);
                    }
                });

            }
        }.start();
    }

    /**
     * Recurses into subfolders and adds file lengths; a missing path, or a folder whose listFiles
     * returns null, counts as 0.
     */
    public static double getFileSize(File file) {
        double size = 0;
        if (file.exists()) {
            if (file.isFile()) {
                size = file.length();
            } else if (file.isDirectory()) {
                File[] fileList = file.listFiles();

                if (fileList != null && fileList.length > 0) {
                    for (File aFileList : fileList) {
                        if (aFileList.isFile()) {
                            size += aFileList.length();

                        } else if (aFileList.isDirectory()) {
                            size += getFileSize(aFileList);
                        }
                    }
                }
            }
        }
        return size;
    }

    public static void clearDirectory(File dir) {
        try {
            if (null != dir && dir.exists()) {
                if (dir.isFile()) {
                    dir.delete();
                } else if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files == null) {
                        return;
                    }
                    // Only the direct children are deleted, one File.delete call each; the folder
                    // itself stays.
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyFile(File src, File dst) throws IOException {

        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {

            // Exceptions while opening or transferring are printed, not thrown; only closing can
            // raise the declared IOException.
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();

            // transferFrom writes up to the source size starting at offset 0 of the destination.
            outChannel.transferFrom(inChannel, 0, inChannel.size());

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (inChannel != null) inChannel.close();
            if (outChannel != null) outChannel.close();
        }
    }

    public static File getImgCacheDir() {
        return new File(cachePath + "/cargo_img_cache");
    }

    /**
     * mkdir creates only the last folder, so it relies on cachePath existing; the returned path
     * ends with a slash, ready for a file name to be appended.
     */
    public static String getImgCacheDirPath() {
        File file = getImgCacheDir();
        if (!file.exists()) {
            file.mkdir();
            file.getAbsolutePath();
        }
        return file.getAbsolutePath() + "/";
    }

    public static String saveUriToFile(Context context, Uri imageUri, String cacheDir) {
        if (imageUri == null) {
            return null;
        }

        try {
            ContentResolver contentResolver = context.getContentResolver();
            long timestamp = System.currentTimeMillis();
            // Milliseconds plus nanoTime make clashes between saves unlikely; the .jpg suffix is
            // fixed whatever the Uri holds.
            String fileName = timestamp + "_" + System.nanoTime() + ".jpg";
            File destinationFile = new File(cacheDir, fileName);
            try (InputStream inputStream = contentResolver.openInputStream(imageUri)) {
                // A null stream from the provider returns null; cacheDir must already exist, or
                // FileOutputStream throws and the method returns null.
                if (inputStream == null) {
                    return null;
                }
                try (FileOutputStream outputStream = new FileOutputStream(destinationFile)) {
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    // read blocks until at least one byte arrives or returns -1 at the end, so the
                    // > 0 test ends the loop at end of stream.
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }
            }
            return destinationFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File getCargoCacheDir() {
        return new File(MainApplication.instance.getExternalFilesDir(null).getAbsolutePath() + "/cargo_cache");
    }

    public static String getCargoCacheDirPath() {
        File file = getCargoCacheDir();
        if (!file.exists()) {
            file.mkdir();
            file.getAbsolutePath();
        }
        return file.getAbsolutePath() + "/";
    }

    public static File getDownloadDir() {
        File fileDir;
        File[] dirs = MainApplication.instance.getExternalFilesDirs(null);
        // Index 0 of getExternalFilesDirs is primary external storage; the other branch covers a
        // null or empty array.
        if (dirs != null && dirs.length > 0) {
            fileDir = new File(dirs[0].getAbsolutePath() + "/cargo_download_apk");
        } else {
            fileDir = new File(MainApplication.instance.getExternalFilesDir(null).getAbsolutePath() + "/cargo_download_apk");
        }
        return fileDir;
    }

    public static String getDownloadDirPath() {
        File file = getDownloadDir();
        if (!file.exists()) {
            file.mkdir();
            file.getAbsolutePath();
        }
        return file.getAbsolutePath() + "/";
    }

    public static String formatSize(double size) {
        return formatFileSize(size);
    }

    public static String formatFileSize(double size) {
        try {
            // Each unit step divides by 1024 and stops at the first unit whose value is below 1,
            // then rounds half-up to two places and trims trailing zeros: 1536 bytes gives kb 1.5,
            // mb below 1, so "1.5KB"; 500 gives "500B".
            double kb = size / 1024;
            if (kb < 1) {
                String number = AppUtils.formatNumber(size, "0.####");
                return number + "B";
            } else {
                double mb = kb / 1024;
                if (mb < 1) {
                    BigDecimal decimal = toDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP);
                    String number = AppUtils.formatDecimal(decimal, "0.####");
                    return number + "KB";
                } else {
                    double gb = mb / 1024;
                    if (gb < 1) {
                        BigDecimal decimal = toDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP);
                        String number = AppUtils.formatDecimal(decimal, "0.####");
                        return number + "MB";
                    } else {
                        double tb = gb / 1024;
                        if (tb < 1) {
                            BigDecimal decimal = toDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP);
                            String number = AppUtils.formatDecimal(decimal, "0.####");
                            return number + "GB";
                        } else {
                            BigDecimal decimal = toDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP);
                            String number = AppUtils.formatDecimal(decimal, "0.####");
                            return number + "TB";
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception above; falls back to the raw byte count.
        return AppUtils.formatNumber(size, "0.####") + "B";
    }

    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        // The substring starts at the slash itself, so "/a/b.jpg" gives "/b.jpg"; a path with no
        // slash is returned whole.
        int i = filePath.lastIndexOf("/");
        String name = filePath.substring(Math.max(i, 0));
        return name;
    }
}
