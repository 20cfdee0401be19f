/*
 * Applies skin attributes to one kind of target chosen at construction. With kind 0 it replaces a
 * TextView's compound drawables from the attribute's resource ids, resolved through the renderer
 * by resType; with any other kind it sets an XTabLayout's tab text colors from a color state list.
 * Each setCompoundDrawablesWithIntrinsicBounds call sets all four sides, so the null arguments
 * clear top, bottom and any side not given.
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

public class CompoundDrawableBinder implements ViewHandler {

  public final int kind;

  public CompoundDrawableBinder(int kind) {
    this.kind = kind;
  }

  @Override
  public void handleView(View view, AttributeHandlerBase attribute, ResourceResolver context) {
    switch (this.kind) {
      case 0:
        if (view instanceof TextView) {
          TextView textView = (TextView) view;
          // A positive extraResId marks a second image: for mipmap, resId goes on the left and
          // extraResId on the right; for drawable, extraResId is ignored and only the left side is
          // set.
          if (attribute.extraResId > 0) {
            if ("mipmap".equals(attribute.resType)) {
              int c = attribute.resId;
              Drawable drawable0 = ((TabLayoutRenderer) context).getMipmapDrawable(c);
              c = attribute.extraResId;
              Drawable drawable1 = ((TabLayoutRenderer) context).getMipmapDrawable(c);
              textView.setCompoundDrawablesWithIntrinsicBounds(drawable0, null, drawable1, null);
            } else if ("drawable".equals(attribute.resType)) {
              int c = attribute.resId;
              Drawable drawable = ((TabLayoutRenderer) context).getDrawable(c);
              textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
          } else {
            // Without a second id, either type goes on the left alone; other resTypes change
            // nothing.
            if ("drawable".equals(attribute.resType)) {
              int c = attribute.resId;
              Drawable drawable = ((TabLayoutRenderer) context).getDrawable(c);
              textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if ("mipmap".equals(attribute.resType)) {
              int c = attribute.resId;
              Drawable drawable = ((TabLayoutRenderer) context).getMipmapDrawable(c);
              textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
          }
        }
        break;
      default:
        if (view instanceof XTabLayout) {
          if ("color".equals(attribute.resType)) {
            XTabLayout tabLayout = (XTabLayout) view;
            int c = attribute.resId;
            tabLayout.setTabTextColors(((TabLayoutRenderer) context).getColorStateList(c));
          }
        }
        break;
    }
  }

}
