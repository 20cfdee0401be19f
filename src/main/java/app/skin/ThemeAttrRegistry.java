/*
 * Maps skinnable attribute names to the ViewHandler that applies each one, filled once by a static
 * initializer. register adds an entry or replaces one. getAttr looks a name up and returns null
 * for any name never registered.
 */
package app.skin;

import java.util.HashMap;
import java.util.Map;

import app.binding.BackgroundBinder;
import app.binding.ColorTargetBinder;
import app.binding.CompoundDrawableBinder;
import app.binding.DrawableRightBinder;
import app.binding.DrawableTopBinder;
import app.binding.ImageViewSourceBinder;
import app.binding.StatusBarColorBinder;
import app.binding.TabIndicatorColorBinder;
import app.binding.TabTextColorBinder;
import view.inflate.ViewHandler;

/**
 * Skinnable attribute names and the handler that applies each one to a view. Only attributes
 * registered here are picked up by SkinLayoutInflater and applied by SkinManager.
 */
public class ThemeAttrRegistry {
    /**
     * A plain static HashMap shared across the process: a later register under an existing name
     * replaces the earlier handler, including the built-in ones below.
     */
    public static final Map<String, ViewHandler> attrs = new HashMap<>();

    static {
        register("background", new BackgroundBinder());
        register("textColor", new ColorTargetBinder(0));
        register("src", new ImageViewSourceBinder());
        register("drawableTop", new DrawableTopBinder());
        register("drawableRight", new DrawableRightBinder(0));
        register("textDrawable", new CompoundDrawableBinder(0));
        register("statusBarColor", new StatusBarColorBinder());
        register("tabIndicatorColor", new TabIndicatorColorBinder());
        register("tabTextColor", new TabTextColorBinder());
    }

    public static void register(String attrName, ViewHandler handler) {
        attrs.put(attrName, handler);
    }

    public static ViewHandler getAttr(String attrName) {
        // Returns null when attrName has no entry.
        return attrs.get(attrName);
    }
}
