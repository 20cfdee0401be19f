/*
 * Sets the status bar color of the window behind a view from a skin color attribute. The window is
 * found by reflection: above API level 23 it is read from a field on the view's class, otherwise
 * ReflectUtils.findWindow is asked for it.
 */
package app.binding;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;

import app.skin.attr.AttributeHandlerBase;
import resources.TabLayoutRenderer;
import util.ReflectUtils;
import view.inflate.ResourceResolver;
import view.inflate.ViewHandler;

public class StatusBarColorBinder implements ViewHandler {

  @Override
  public void handleView(View view, AttributeHandlerBase attribute, ResourceResolver context) {
    Window window;
    if (Build.VERSION.SDK_INT > 23) {
      // read the window from the view's mWindow field
      String c = null;
      Class<? extends View> clazz = null;
      // c is null here, so the search starts from the view's runtime class; a null view leaves
      // clazz and the window null.
      if (!TextUtils.isEmpty(c)) {
        try {
          clazz = (Class<? extends View>) Class.forName(c);
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
      } else if (view != null)
        clazz = view.getClass();
      Object windowO = null;
      if (clazz != null) {
        // Reflection failures are only printed, leaving windowO null so the check below throws.
        try {
          Field d = ReflectUtils.findField(clazz, "mWindow");
          if (d != null) {
            d.setAccessible(true);
            windowO = d.get(view);
          }
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
        } catch (NullPointerException e) {
          e.printStackTrace();
        }
      }
      window = (Window)windowO;
    } else {
      String targetWindowFlg = null;
      window = (Window)ReflectUtils.findWindow(view, targetWindowFlg);
    }

    // The window is required before resType is checked, so even a non-color attribute throws here
    // when no window is found.
    if (window == null) {
      throw new IllegalArgumentException("view is not a DecorView, cannot get the window");
    }

    if ("color".equals(attribute.resType)) {
      int c = attribute.resId;
      int color= ((TabLayoutRenderer)context).getColor(c);
      window.setStatusBarColor(color);
    }

  }

}
