package com.torteren.qcui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import c3.k_2;
import c3.n_2;
import c3.r_2;

import d3.a_2;
import d3.b_2;
import d3.c_2;
import d3.e_2;
import d3.f_2;

import g3.d_2;

import j2.h_2;

import java.util.Arrays;

public class NetImageView extends d_2 {

    public b_2 hierarchyBuilder;

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void c(Context context, AttributeSet attrs) {
        // The builder is kept so setActualImageScaleType can rebuild the hierarchy later.
        hierarchyBuilder = c_2.c(context, attrs);
        setAspectRatio(hierarchyBuilder.c);
        setHierarchy(hierarchyBuilder.a());
    }

    @Override
    public void e(Uri uri, Object callerContext) {
        super.e(uri, callerContext);
    }

    public void setActualImageScaleType(r_2.b_2 scaleType) {
        // Changing the scale type rebuilds the whole hierarchy from the builder.
        hierarchyBuilder.l = scaleType;
        setHierarchy(hierarchyBuilder.a());
    }

    public void setFailureImage(int resId) {
        a_2 hierarchy = getHierarchy();
        // Layer 5 holds the failure image; the drawable comes from the hierarchy's Resources.
        hierarchy.m(5, hierarchy.b.getDrawable(resId));
    }

    /**
     * 根据文件路径加载图片
     *
     * @param path 文件路径
     */
    public void setFileImage(String path) {
        // Builds a file: URI from the path.
        setImageURI(new Uri.Builder()
                .scheme("file")
                .path(path)
                .build());
    }

    @Override
    public void setImageURI(Uri uri) {
        // No caller context is passed for these loads.
        super.e(uri, null);
    }

    public void setOverlayImage(Drawable drawable) {
        a_2 hierarchy = getHierarchy();
        // Layer index 6 must be below hierarchy.e.c.length before the overlay is set.
        h_2.b(6 < hierarchy.e.c.length, "The given index does not correspond to an overlay image.");
        hierarchy.m(6, drawable);
    }

    public void setPlaceholderImage(int resId) {
        a_2 hierarchy = getHierarchy();
        // Layer 1 holds the placeholder image.
        hierarchy.m(1, hierarchy.b.getDrawable(resId));
    }

    /**
     * 根据资源Id加载图片
     *
     * @param resId 资源Id
     */
    public void setResourceUrl(int resId) {
        // The resource id, in decimal, becomes the path of a res: URI.
        setImageURI(new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resId))
                .build());
    }

    /**
     * 显示为圆角图片
     *
     * @param roundedCornerRadius 圆角半径
     */
    public void setShowAsRoundedCorner(float roundedCornerRadius) {
        e_2 roundingParams = new e_2();
        if (roundingParams.c == null) {
            roundingParams.c = new float[8];
        }
        // All eight entries get the same radius, so every corner matches.
        Arrays.fill(roundingParams.c, roundedCornerRadius);
        roundingParams.b = true;
        a_2 hierarchy = getHierarchy();
        hierarchy.c = roundingParams;
        c3.h_2 ourTopParent = hierarchy.d;
        Drawable prevDrawable = ourTopParent.a;
        // The top-level drawable is updated or wrapped in place only when field a is 1; otherwise
        // any n_2 wrapper is swapped for f_2.a.
        if (roundingParams.a == 1) {
            if (prevDrawable instanceof n_2) {
                n_2 roundedDrawable = (n_2) prevDrawable;
                f_2.b(roundedDrawable, roundingParams);
                roundedDrawable.o = roundingParams.d;
                roundedDrawable.invalidateSelf();
            } else {
                ourTopParent.n(f_2.d(ourTopParent.n(f_2.a), roundingParams));
            }
        } else {
            if (prevDrawable instanceof n_2) {
                c3.h_2 roundedDrawable = (n_2) prevDrawable;
                Drawable newDrawable = f_2.a;
                ourTopParent.n(roundedDrawable.n(newDrawable));
                newDrawable.setCallback(null);
            }
        }
        // Each layer is handled separately against the rounding params now stored in the
        // hierarchy.
        for (int i = 0; i < hierarchy.e.c.length; i++) {
            c3.d_2 drawableParentToProcess = hierarchy.k(i);
            roundingParams = hierarchy.c;
            Resources resources = hierarchy.b;
            // walk down to the innermost drawable parent
            while (true) {
                Drawable childToProcess = drawableParentToProcess.j();
                // Stops at a parent whose child is itself, or whose child is not another parent,
                // so the walk cannot loop.
                if (childToProcess == drawableParentToProcess ||
                        !(childToProcess instanceof c3.d_2)) {
                    break;
                }
                drawableParentToProcess = (c3.d_2) childToProcess;
            }
            Drawable oldDrawable = drawableParentToProcess.j();
            // Mode 2 rounds each leaf drawable. Any other mode sets an existing k_2 back to false
            // and zero values.
            if (roundingParams != null && roundingParams.a == 2) {
                if (oldDrawable instanceof k_2) {
                    // reuse existing rounded drawable
                    f_2.b((k_2) oldDrawable, roundingParams);
                } else if (oldDrawable != null) {
                    // f_2.a is put in first, then the old drawable is wrapped with the rounding
                    // params and put back.
                    drawableParentToProcess.c(f_2.a);
                    // put rounded drawable in
                    drawableParentToProcess.c(f_2.a(oldDrawable, roundingParams, resources));
                }
            } else {
                if (oldDrawable instanceof k_2) {
                    k_2 roundedDrawable = (k_2) oldDrawable;
                    roundedDrawable.f(false);
                    roundedDrawable.h(0.0F);
                    roundedDrawable.b(0, 0.0F);
                    roundedDrawable.a(0.0F);
                    roundedDrawable.k(false);
                }
            }
        }
    }
}
