package app.image.listener;

import android.graphics.drawable.Animatable;

import javax.annotation.Nullable;

import controller.ImageRequestListener;
import overlay.DebugOverlayDrawable;

public class TimingImageListener extends ImageRequestListener {

  /**
   * Stays -1 until onSubmit runs. If the final image is set before that, the reported duration is
   * the current time plus one.
   */
  public long startTimeMillis = -1;
  public @Nullable ImageLoadTimeListener delegate;

  public TimingImageListener(@Nullable ImageLoadTimeListener delegate) {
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
      // The delegate must be a DebugOverlayDrawable, or this cast throws ClassCastException.
      DebugOverlayDrawable drawable = (DebugOverlayDrawable) delegate;
      drawable.loadTimeMs = totalTime;
      drawable.invalidateSelf();
    }
  }

}
