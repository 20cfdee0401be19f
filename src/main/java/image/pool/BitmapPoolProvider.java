/*
 * Declares lookups for a bitmap pool and a flexible pool per Bitmap.Config, and a disk file cache
 * per Context. Each may return null, and the interface is annotated as not thread safe.
 */
package image.pool;

import android.content.Context;
import android.graphics.Bitmap;

import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import com.facebook.cache.disk.FileCache;
import com.facebook.imagepipeline.memory.BitmapPool;

@NotThreadSafe
public interface BitmapPoolProvider {
    @Nullable
    BitmapPool getBitmapPool(Bitmap.Config config);
    @Nullable
    FileCache getDiskCache(Context context);
    @Nullable
    BitmapPool getFlexiblePool(Bitmap.Config config);
}
