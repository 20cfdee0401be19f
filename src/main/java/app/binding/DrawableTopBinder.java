/*
 * Puts a drawable or mipmap image above a TextView's text when the attribute is drawableTop,
 * resolving the resource through the renderer by resType.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.skin.attr.AttributeHandlerBase;
import resources.TabLayoutRenderer;
import view.inflate.ResourceResolver;
import view.inflate.ViewHandler;

public class DrawableTopBinder implements ViewHandler {

  @Override
  public void handleView(View view, AttributeHandlerBase attribute, ResourceResolver context) {
    if (view instanceof TextView) {
      // Other attribute names, other resTypes and non-TextView views change nothing; when it
      // applies, the left, right and bottom drawables are cleared because all four sides are set
      // together.
      if ("drawableTop".equals(attribute.attrName)) {
        TextView textView = (TextView) view;
        if ("drawable".equals(attribute.resType)) {
          int c = attribute.resId;
          Drawable drawable = ((TabLayoutRenderer) context).getDrawable(c);
          textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else if ("mipmap".equals(attribute.resType)) {
          int c = attribute.resId;
          Drawable drawable = ((TabLayoutRenderer) context).getMipmapDrawable(c);
          textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
      }
    }
  }

}
