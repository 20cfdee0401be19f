package com.torteren.qcui.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;

import image.loader.ImageLoader;

import j1.d_2;

import l1.c_2;

import p1.f_2;

import t1.e_2;

/**
 * The constructor is private, so getInstance is the only source of an instance.
 */
public class GlideEngine implements ImageLoader {
    private static GlideEngine instance;
    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                // Checked again under the lock because two threads can both pass the first check,
                // and the second must not replace the first one's instance.
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public Bitmap getCacheBitmap(Context context, Uri imageUri, int width, int height) throws Exception {
        j_2 requestBuilder = b_2.d(context)
                .l()
                .z(imageUri);
        // blocking target of the requested size, filled on the calling thread
        f_2 target = new f_2<>(width, height);
        requestBuilder.x(target, target, requestBuilder, e_2.b);
        return (Bitmap) target.get();
    }

    @Override
    public void loadGif(Context context, Uri url, ImageView imageView) {
        k_2 requestManager = b_2.d(context);
        j_2 requestBuilder = requestManager.j(c_2.class)
                .a(k_2.l)
                .z(url);
        // Built fresh on each call, so values set here stay with this request. loadPhoto sets the
        // same values, so keep the two in step.
        l_2 transitionOptions = new d_2();
        transitionOptions.a = new r1.a_2(300, false);
        requestBuilder.C(transitionOptions)
                .y(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, Uri url, ImageView imageView) {
        // Same first three calls as getCacheBitmap, but the result goes straight into imageView
        // and no size is given.
        b_2.d(context)
                .l()
                .z(url)
                .y(imageView);
    }

    @Override
    public void loadPhoto(Context context, Uri url, ImageView imageView) {
        k_2 requestManager = b_2.d(context);
        j_2 requestBuilder = requestManager.j(Drawable.class)
                .z(url);
        l_2 transitionOptions = new d_2();
        transitionOptions.a = new r1.a_2(300, false);
        requestBuilder.C(transitionOptions)
                .y(imageView);
    }
}
