/*
 * Adapts Glide to the ImageLoader interface, so an image library can load photos, GIFs and cached
 * bitmaps through one shared object. The object is made lazily by getInstance, and every request
 * starts from Glide.with(context), which ties the load to that context's lifecycle.
 */
package com.torteren.qcui.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import image.loader.ImageLoader;

public class GlideEngine implements ImageLoader {
    /**
     * volatile makes sure a thread that sees a non-null instance in the unlocked check also sees
     * it fully built.
     */
    private static volatile GlideEngine instance;
    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        // The unlocked check skips the lock once the instance exists, and the second check inside
        // the lock stops two racing threads from each building one.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * get() waits for Glide to finish and throws on failure or interruption, so this must run off
     * the main thread, where Glide rejects blocking calls.
     */
    @Override
    public Bitmap getCacheBitmap(Context context, Uri imageUri, int width, int height) throws Exception {
        // blocking target of the requested size, filled on the calling thread
        return Glide.with(context).asBitmap().load(imageUri).submit(width, height).get();
    }

    @Override
    public void loadGif(Context context, Uri url, ImageView imageView) {
        // Animated GIF with a 300 ms cross-fade as it appears.
        Glide.with(context).asGif().load(url)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, Uri url, ImageView imageView) {
        // asBitmap decodes only one frame, so the GIF is shown still.
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    @Override
    public void loadPhoto(Context context, Uri url, ImageView imageView) {
        Glide.with(context).load(url)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(imageView);
    }
}
