/*
 * Sets a material TabLayout's tab text colors from a color state list, so selected and unselected
 * tabs can take different colors from one skin resource.
 */
package app.binding;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import app.skin.attr.AttributeHandlerBase;
import resources.TabLayoutRenderer;
import view.inflate.ResourceResolver;
import view.inflate.ViewHandler;

public class TabTextColorBinder implements ViewHandler {

  @Override
  public void handleView(View view, AttributeHandlerBase attribute, ResourceResolver context) {
    if (view instanceof TabLayout) {

      // A null resType throws NullPointerException here.
      if (attribute.resType.equals("color")) {
        TabLayout tabLayout = (TabLayout) view;
        tabLayout.setTabTextColors(((TabLayoutRenderer) context).getColorStateList(attribute.resId));
      }

    }

  }

}
