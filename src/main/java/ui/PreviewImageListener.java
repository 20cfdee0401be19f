package ui;

import android.graphics.drawable.Animatable;

import com.torteren.qcui.base.BasePreviewActivity;

import drawee.BaseImageListener;
import imaging.ImageDetails;
import preview.SizeCallback;

/**
 * Reports the final image's width and height to the callback. The activity argument is not kept.
 */
public class PreviewImageListener extends BaseImageListener {
    public final SizeCallback callback;
    public PreviewImageListener(BasePreviewActivity a, SizeCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onFinalImageSet(String id, Object object, Animatable animatable) {
        ImageDetails ii = (ImageDetails) object;
        // A null image result or a missing callback skips the report silently.
        if (ii != null && callback != null) {
            callback.invoke(ii.getWidth(), ii.getHeight());
        }
    }
}
