/*
 * Extracts a zip file into zipDir on the calling thread, then searches the top level of that
 * directory for a file matching targetFile through CacheManager.isFileWithSuffix. The file found,
 * or null when nothing matches or any step throws, is posted to the listener through TaskExecutor.
 * Existing files at the same paths are overwritten, and files already in zipDir before extraction
 * also take part in the search.
 */
package app.util;

import com.torteren.qcui.listener.OnFileUnzipListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.task.BitmapCallbackRunnable;
import app.task.TaskExecutor;

/**
 * 解压 zip 文件，并在解压目录中查找目标文件。
 */
public final class UnzipRunnable implements Runnable {

    public final String zipDir;
    public final File zipFile;
    public final String targetFile;
    public final OnFileUnzipListener listener;

    public UnzipRunnable(String zipDir, File zipFile, String targetFile, OnFileUnzipListener listener) {
        this.zipDir = zipDir;
        this.zipFile = zipFile;
        this.targetFile = targetFile;
        this.listener = listener;
    }

    @Override
    public void run() {
        FileInputStream fis = null;
        ZipInputStream zis = null;
        FileOutputStream fos = null;
        try {
            // 如果目标目录不存在，创建它
            File targetDir = new File(zipDir);
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }

            // Entries are copied in 1024-byte chunks, so memory use does not grow with entry size.
            byte[] buffer = new byte[1024];
            fis = new FileInputStream(zipFile);
            zis = new ZipInputStream(fis);
            ZipEntry zipEntry;

            // 解压缩所有文件
            while ((zipEntry = zis.getNextEntry()) != null) {
                String entryName = zipEntry.getName();
                File file = new File(zipDir + File.separator + entryName);
                file.getAbsolutePath();

                // 跳过会写到目标目录之外的条目
                if (!file.getCanonicalPath().startsWith(targetDir.getCanonicalPath() + File.separator)) {
                    zis.closeEntry();
                    continue;
                }

                if (zipEntry.isDirectory()) {
                    file.mkdirs();
                    zis.closeEntry();
                    continue;
                }

                // 创建必要的目录结构
                String parentName = file.getParent();
                // Parent directories are created because a zip may list a file before its
                // directory entry, or with no directory entry at all.
                new File(parentName).mkdirs();

                fos = new FileOutputStream(file);
                int len;
                // 写入文件
                while ((len = zis.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                // Each entry's output stream is closed before the next entry starts, so on failure
                // only the latest one can still be open.
                fos.close();
                zis.closeEntry();
            }
            zis.closeEntry();
            zis.close();
            fis.close();

            // 在解压缩后的文件中查找目标文件
            File targetFileResult = null;
            if (targetDir.exists() && targetDir.isDirectory()) {
                // listFiles is not recursive and its order is not specified. Only top-level files
                // are checked, and when several match, which one is picked may vary.
                File[] files = targetDir.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (CacheManager.isFileWithSuffix(f, targetFile)) {
                            targetFileResult = f;
                            break;
                        }
                    }
                }
            }
            // The result is posted through TaskExecutor, not delivered on this worker thread.
            TaskExecutor.post(new BitmapCallbackRunnable(listener, targetFileResult, 3));

        } catch (Exception e) {
            e.printStackTrace();
            // On failure each stream is closed quietly, with null ones skipped, and the listener
            // still receives a null result.
            closeQuietly(fos);
            closeQuietly(zis);
            closeQuietly(fis);
            TaskExecutor.post(new BitmapCallbackRunnable(listener, null, 3));
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
