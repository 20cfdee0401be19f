/*
 * Applies a skin color attribute to one kind of target chosen at construction: with kind 0 it sets
 * a TextView's text color, and with any other kind it sets an AVLoadingIndicatorView's indicator
 * color.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import app.skin.attr.AttributeHandlerBase;
import resources.TabLayoutRenderer;
import view.inflate.ResourceResolver;
import view.inflate.ViewHandler;

public class ColorTargetBinder implements ViewHandler {

  /**
   * Selects the target; only 0 is tested, so every other value falls to the indicator branch.
   */
  public final int kind;

  public ColorTargetBinder(int kind) {
    this.kind = kind;
  }

  @Override
  public void handleView(View view, AttributeHandlerBase attribute, ResourceResolver context) {
    switch (this.kind) {
      case 0:
        // Views of the wrong type and attributes whose resType is not color are skipped without
        // any change.
        if (view instanceof TextView) {
          if ("color".equals(attribute.resType)) {
            TextView textView = (TextView) view;
            int c = attribute.resId;
            int color = ((TabLayoutRenderer) context).getColor(c);
            textView.setTextColor(color);
          }
        }
        break;
      default:
        if (view instanceof AVLoadingIndicatorView) {
          if ("color".equals(attribute.resType)) {
            int c = attribute.resId;
            AVLoadingIndicatorView indicatorView = (AVLoadingIndicatorView) view;
            indicatorView.setIndicatorColor(((TabLayoutRenderer)context).getColor(c));
          }
        }
        break;
    }
  }

}
