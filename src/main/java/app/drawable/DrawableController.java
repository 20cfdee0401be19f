/*
 * Extends DrawableSource with calls that set, replace, update progress of, fail or reset the
 * drawable it exposes; marked thread-safe.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface DrawableController extends DrawableSource {
  void setProgress(float v, boolean animate);

  void setDrawableImmediately(Drawable drawable);

  void replaceDrawable(Drawable drawable, float v, boolean animate);

  void reportFailure(Throwable th);

  void reportIntermediateFailure(Throwable th);

  void reset();
}
