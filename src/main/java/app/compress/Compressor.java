/*
 * Compresses images off the main thread and reports each result back on it. Callers fill a
 * Compressor.Builder with PathInputProvider entries and optional settings, then call launch.
 * launch starts one thread per provider, and each thread runs compress. compress hands back files
 * at or under ignoreSize KB unchanged. Larger files are decoded at a reduced power-of-two scale
 * from sampleSize and written as JPEG under targetPath, or the app cache directory when targetPath
 * is null.
 */
package app.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Image compressor: each image above ignoreSize KB is scaled down and re-encoded as JPEG into
 * targetPath; smaller ones are handed back as they are. Work runs on a background thread and the
 * listener hears about each image on the main thread.
 */
public class Compressor {

    public static class Builder {
        public Context context;
        public final List<PathInputProvider> providers = new ArrayList<>();
        public int ignoreSize = 100;
        public String targetPath;
        public NameBuilder nameBuilder;
        public CompressListener compressListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Every thread starts at once, so images compress in parallel and callbacks for different
         * images may interleave. Each thread posts onStart before its own result, and the main
         * Handler runs one thread's posts in order. With no listener set, the work still runs
         * silently.
         */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            for (final PathInputProvider provider : providers) {
                new Thread(() -> {
                    if (compressListener != null) {
                        main.post(() -> compressListener.onStart());
                    }
                    try {
                        File result = compress(provider);
                        if (compressListener != null) {
                            main.post(() -> compressListener.onSuccess(result));
                        }
                    } catch (Exception e) {
                        if (compressListener != null) {
                            main.post(() -> compressListener.onError(e));
                        }
                    }
                }).start();
            }
        }

        public File compress(PathInputProvider provider) throws Exception {
            File source = new File(provider.getPath());
            // The limit is in bytes: ignoreSize 100 means 102400, and a file of exactly that size
            // comes back as the source itself. A missing file has length 0 and is returned the
            // same way.
            if (source.length() <= ignoreSize * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so the image is opened twice.
            // provider.open must therefore yield a fresh stream on each call.
            options.inJustDecodeBounds = true;
            try (InputStream in = provider.open()) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // If the bounds pass could not read the image, outWidth and outHeight stay -1,
            // sampleSize returns 1, and the second decode then yields null.
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = provider.open()) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IllegalArgumentException("not an image: " + provider.getPath());
            }
            // The mkdirs result is not checked; if the directory is missing, FileOutputStream
            // throws and the caller hears it through onError.
            File dir = new File(targetPath != null ? targetPath : context.getCacheDir().getAbsolutePath());
            dir.mkdirs();
            // Two sources that get the same name from a nameBuilder write to the same target file;
            // the default timestamp plus UUID name differs per call.
            String name = nameBuilder != null ? nameBuilder.buildName(provider.getPath())
                    : System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg";
            File target = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            bitmap.recycle();
            return target;
        }

        /**
         * Power-of-two down-scale that keeps the short side at about 1080 px or more.
         */
        public static int sampleSize(int width, int height) {
            int shortSide = Math.min(width, height);
            int size = 1;
            // Example with a 4000x3000 image: the short side is 3000. 3000/2 = 1500 is at least
            // 1080, so size becomes 2. 3000/4 = 750 is below 1080, so the loop stops at 2 and
            // decodes about 2000x1500. A short side under 2160 keeps size 1.
            while (shortSide / (size * 2) >= 1080) {
                size *= 2;
            }
            return size;
        }
    }
}
