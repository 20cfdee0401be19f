/*
 * Loads a Uri into an ImageView as photo, GIF or GIF bitmap, or returns a cached Bitmap at a width
 * and height.
 */
package image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {


    void loadPhoto(Context context, Uri uri, ImageView target);

    void loadGif(Context context, Uri uri, ImageView target);

    void loadGifAsBitmap(Context context, Uri uri, ImageView target);

    Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception;

}
