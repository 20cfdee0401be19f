/*
 * Measures how long an image request takes, from submission until the final image is set, and
 * reports the elapsed milliseconds to a debug overlay drawable, which is then redrawn.
 */
package app.image.listener;

import android.graphics.drawable.Animatable;

import javax.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.debug.DebugControllerOverlayDrawable;
import com.facebook.drawee.debug.listener.ImageLoadingTimeListener;

public class TimingImageListener extends BaseControllerListener {

  /**
   * Set by onSubmit; stays -1 until then, and onFinalImageSet does not reset it, so a later final
   * image without a new submit measures from the previous one.
   */
  public long startTimeMillis = -1;
  public @Nullable ImageLoadingTimeListener delegate;

  public TimingImageListener(@Nullable ImageLoadingTimeListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onSubmit(String id, Object callerContext) {
    startTimeMillis = System.currentTimeMillis();
  }

  @Override
  public void onFinalImageSet(String id, @Nullable Object callerContext, @Nullable Animatable animatable) {
    long totalTime = System.currentTimeMillis() - startTimeMillis;

    if (delegate != null) {
      // The delegate must be a DebugControllerOverlayDrawable, or this cast throws ClassCastException.
      DebugControllerOverlayDrawable drawable = (DebugControllerOverlayDrawable) delegate;
      drawable.setFinalImageTimeMs(totalTime);
      drawable.invalidateSelf();
    }
  }

}
