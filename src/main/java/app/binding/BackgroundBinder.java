/*
 * Sets a view's background from a skin attribute, choosing the renderer getter by the attribute's
 * resType string: a color becomes a solid background color, while drawable and mipmap resources
 * become the background drawable.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.skin.attr.AttributeHandlerBase;
import resources.TabLayoutRenderer;
import view.inflate.ResourceResolver;
import view.inflate.ViewHandler;

public class BackgroundBinder implements ViewHandler {

  @Override
  public void handleView(View view, AttributeHandlerBase attribute, ResourceResolver context) {
    // Any other resType leaves the background untouched; context must be a TabLayoutRenderer or
    // each cast throws ClassCastException.
    if ("color".equals(attribute.resType)) {
      int c = attribute.resId;
      int color= ((TabLayoutRenderer)context).getColor(c);
      view.setBackgroundColor(color);
    } else if ("drawable".equals(attribute.resType)) {
      int c = attribute.resId;
      Drawable drawable = ((TabLayoutRenderer)context).getDrawable(c);
      view.setBackground(drawable);
    } else if ("mipmap".equals(attribute.resType)) {
      int c = attribute.resId;
      Drawable drawable = ((TabLayoutRenderer)context).getMipmapDrawable(c);
      view.setBackground(drawable);
    }

  }

}
