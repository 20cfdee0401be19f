/*
 * Applies skin attributes to one kind of target chosen at construction: with kind 0 it puts a
 * drawable or mipmap image on the right of a TextView, and with any other kind it sets an
 * XTabLayout's selected tab indicator color.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.torteren.qcui.view.xtablayout.XTabLayout;

import app.skin.attr.AttributeHandlerBase;
import resources.TabLayoutRenderer;
import view.inflate.ResourceResolver;
import view.inflate.ViewHandler;

public class DrawableRightBinder implements ViewHandler {

  public final int kind;

  public DrawableRightBinder(int kind) {
    this.kind = kind;
  }

  @Override
  public void handleView(View view, AttributeHandlerBase attribute, ResourceResolver context) {
    switch (this.kind) {
      case 0:
        if (view instanceof TextView) {
          // Only the drawableRight attribute is honored here; the call sets all four sides, so any
          // left, top or bottom drawable is cleared.
          if ("drawableRight".equals(attribute.attrName)) {
            TextView textView = (TextView) view;
            if ("drawable".equals(attribute.resType)) {
              int c = attribute.resId;
              Drawable drawable = ((TabLayoutRenderer) context).getDrawable(c);
              textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else if ("mipmap".equals(attribute.resType)) {
              int c = attribute.resId;
              Drawable drawable = ((TabLayoutRenderer) context).getMipmapDrawable(c);
              textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
          }
        }
        break;
      default:
        if (view instanceof XTabLayout) {
          // Only color resources reach the indicator; other resTypes are ignored.
          if ("color".equals(attribute.resType)) {
            XTabLayout viewPager = (XTabLayout) view;
            int c = attribute.resId;
            viewPager.setSelectedTabIndicatorColor(((TabLayoutRenderer) context).getColor(c));
          }
        }
        break;
    }
  }

}
