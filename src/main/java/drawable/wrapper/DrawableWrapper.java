/*
 * Wraps a Drawable, reports running and loaded state, and accepts bounds.
 */
package drawable.wrapper;

import android.graphics.drawable.Drawable;

public interface DrawableWrapper {

  boolean isRunning();

  boolean isLoaded();

  Drawable getWrappedDrawable();

  void setBounds(int left, int top, int right, int bottom);
}
