/*
 * Reports the final image's width and height to a SizeCallback once the image controller sets the
 * final image.
 */
package ui;

import android.graphics.drawable.Animatable;

import com.torteren.qcui.base.BasePreviewActivity;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import preview.SizeCallback;

public class PreviewImageListener extends BaseControllerListener {
    public final SizeCallback callback;
    public PreviewImageListener(BasePreviewActivity a, SizeCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onFinalImageSet(String id, Object object, Animatable animatable) {
        ImageInfo ii = (ImageInfo) object;
        // A null image info or a missing callback turns the event into a no-op.
        if (ii != null && callback != null) {
            callback.invoke(ii.getWidth(), ii.getHeight());
        }
    }
}
