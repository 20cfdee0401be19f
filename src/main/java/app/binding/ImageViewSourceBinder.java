/*
 * Replaces an ImageView's image from a skin attribute: a color resource is wrapped in a
 * ColorDrawable, while drawable and mipmap resources are used as they come from the renderer.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.skin.attr.AttributeHandlerBase;
import resources.TabLayoutRenderer;
import view.inflate.ResourceResolver;
import view.inflate.ViewHandler;

public class ImageViewSourceBinder implements ViewHandler {

  @Override
  public void handleView(View view, AttributeHandlerBase attribute, ResourceResolver context) {
    // Non-ImageView views are skipped before any resource is resolved.
    if (!(view instanceof ImageView)) {
      return;
    }
    Drawable drawable = null;
    if ("color".equals(attribute.resType)) {
      int c = attribute.resId;
      int color= ((TabLayoutRenderer)context).getColor(c);
      drawable = new ColorDrawable(color);
    } else if ("drawable".equals(attribute.resType)) {
      int c = attribute.resId;
      drawable = ((TabLayoutRenderer)context).getDrawable(c);
    } else if ("mipmap".equals(attribute.resType)) {
      int c = attribute.resId;
      drawable = ((TabLayoutRenderer)context).getMipmapDrawable(c);
    }
    // drawable stays null for an unrecognized resType, or when the getter returns null, and then
    // the current image is kept.
    if (drawable != null) {
      ImageView imageView = (ImageView)view;
      imageView.setImageDrawable(drawable);
    }
  }

}
