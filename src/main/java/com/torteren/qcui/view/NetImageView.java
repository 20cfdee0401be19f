/*
 * An image view on Fresco's SimpleDraweeView that loads file or resource Uris and has setters for
 * placeholder, failure, overlay, scale type and corner rounding. inflateHierarchy keeps the
 * builder made from XML, and setActualImageScaleType rebuilds the whole hierarchy from it. The
 * other setters change the live hierarchy, not the builder, so a later scale-type change drops
 * them. Call setActualImageScaleType before them.
 */
package com.torteren.qcui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyInflater;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class NetImageView extends SimpleDraweeView {

    public GenericDraweeHierarchyBuilder hierarchyBuilder;

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void inflateHierarchy(Context context, AttributeSet attrs) {
        // Fresco calls this while the view is being constructed; the builder read from the XML
        // attributes is kept for later rebuilds, and its aspect ratio is applied to the view.
        hierarchyBuilder = GenericDraweeHierarchyInflater.inflateBuilder(context, attrs);
        setAspectRatio(hierarchyBuilder.getDesiredAspectRatio());
        setHierarchy(hierarchyBuilder.build());
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        super.setImageURI(uri, callerContext);
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        hierarchyBuilder.setActualImageScaleType(scaleType);
        setHierarchy(hierarchyBuilder.build());
    }

    public void setFailureImage(int resId) {
        // The failure image layer; the drawable comes from the hierarchy's Resources.
        getHierarchy().setFailureImage(resId);
    }

    /**
     * 根据文件路径加载图片
     *
     * @param path 文件路径
     */
    public void setFileImage(String path) {
        // Builds a file-scheme Uri with the given path and loads it through the one-argument
        // setImageURI.
        setImageURI(new Uri.Builder()
                .scheme("file")
                .path(path)
                .build());
    }

    @Override
    public void setImageURI(Uri uri) {
        // Both the file and the resource loaders go through here and pass no caller context.
        super.setImageURI(uri, null);
    }

    public void setOverlayImage(Drawable drawable) {
        getHierarchy().setOverlayImage(drawable);
    }

    public void setPlaceholderImage(int resId) {
        // The placeholder image layer.
        getHierarchy().setPlaceholderImage(resId);
    }

    /**
     * 根据资源Id加载图片
     *
     * @param resId 资源Id
     */
    public void setResourceUrl(int resId) {
        // Builds a res-scheme Uri whose path is the resource id as a decimal string.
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
        // All four corners get the same radius, and the image is not rounded as a circle.
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(roundedCornerRadius).setRoundAsCircle(false));
    }
}
