package image.pool;

import android.content.Context;
import android.graphics.Bitmap;

import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import image.bitmap.ImagePool;
import image.cache.ImageDiskCache;

/**
 * Every getter may return null, and instances are not thread-safe.
 */
@NotThreadSafe
public interface BitmapPoolProvider {
    @Nullable
    ImagePool getBitmapPool(Bitmap.Config config);
    @Nullable
    ImageDiskCache getDiskCache(Context context);
    @Nullable
    ImagePool getFlexiblePool(Bitmap.Config config);
}
