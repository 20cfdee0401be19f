/*
 * Receives a DrawableSource, possibly null, through setDrawable; marked thread-safe.
 */
package app.drawable;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface DrawableListener {
  void setDrawable(@Nullable DrawableSource drawable);
}
