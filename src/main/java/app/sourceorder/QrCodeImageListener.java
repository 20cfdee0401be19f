/*
 * Sizes the QR code image view to the decoded image once Fresco delivers the final image. Only
 * onFinalImageSet acts. Submit, intermediate, failure and release events are ignored, so on
 * failure the view keeps its layout size.
 */
package app.sourceorder;

import android.graphics.drawable.Animatable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.torteren.cargo.activity.sourceorder.SourceOrderQrCodeActivity;

public class QrCodeImageListener implements ControllerListener {
    public final SourceOrderQrCodeActivity activity;

    public QrCodeImageListener(SourceOrderQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
    }

    @Override
    public void onFinalImageSet(
            String id,
            Object imageInfo,
            Animatable animatable) {
        // A null info, or a view with no layout params, leaves the size unchanged. Otherwise the
        // view's width and height are set to the image's pixel size, so a 300×300 image makes the
        // view 300 by 300 pixels.
        ImageInfo info = (ImageInfo) imageInfo;
        if (info != null) {
            ImageView qrCodePic = activity.binding.qrCodePic;
            int width = info.getWidth();
            int height = info.getHeight();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) qrCodePic.getLayoutParams();
            if (lp != null) {
                lp.width = width;
                lp.height = height;
                qrCodePic.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {

    }

    @Override
    public void onFailure(String id, Throwable throwable) {

    }

    @Override
    public void onRelease(String id) {

    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable t) {
    }
}
