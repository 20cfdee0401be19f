/*
 * Thread-safe-annotated source of a single Drawable via getDrawable.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface DrawableSource {
  Drawable getDrawable();
}
