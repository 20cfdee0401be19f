/*
 * Acts as a LayoutInflater.Factory2 that lets the activity's AppCompat delegate build each view.
 * For tags marked skinEnable, it rebuilds the view by reflection and collects the view's skinnable
 * attributes. Registered style handlers run first on a shared attribute map. Then each attribute
 * listed in ThemeAttrRegistry whose value is a resource reference becomes an AttributeHandlerBase
 * keyed by attribute name. A non-empty map is applied at once and recorded in SkinManager, so
 * later skin loads can restyle the view.
 */
package app.skin;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import app.skin.attr.AttributeHandlerBase;
import factory.AttributeHandlerFactory;
import view.inflate.AttributeHandler;

/**
 * 创建View时处理换肤属性的 LayoutInflater.Factory2
 */
public class SkinLayoutInflater implements LayoutInflater.Factory2 {
    // 类名不带包名时依次尝试的包名前缀
    public static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};
    public AppCompatActivity activity;
    public SkinLayoutInflater(AppCompatActivity activity) {
        new HashMap<>();
        this.activity = activity;
    }

    /**
     * @param name 类名，可能带包名，也可能不带
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        //自定义属性，是否需要换肤
        boolean isSkinEnable = attrs.getAttributeBooleanValue("http://schemas.android.com/android/skin",
                "skinEnable", false);
        View view = activity.getDelegate().createView(parent, name, context, attrs);
        // With skinEnable set, the delegate's view is dropped and replaced by the reflective
        // result below, which may be null; otherwise the delegate's view is returned as is.
        if (isSkinEnable) {
            //反射创建View
            if (!name.contains(".")) {
                // A bare tag is tried against each prefix in order until one loads, e.g.
                // "TextView" becomes "android.widget.TextView" first, then
                // "android.view.TextView".
                for (String prefix : PREFIXES) {
                    view = onCreateView(prefix + name, context, attrs);
                    if (view != null) {
                        break;
                    }
                }
            } else {
                view = onCreateView(name, context, attrs);
            }
            if (view != null) {
                // Collects handlers keyed by attribute name; a later put with the same name
                // replaces the earlier one.
                HashMap<String, AttributeHandlerBase> viewAttrs = new HashMap<>();
                Context viewContext = view.getContext();
                for (int i = 0; i < attrs.getAttributeCount(); i++) {
                    String attr = attrs.getAttributeName(i);
                    // Each attribute named style runs every registered handler once on the shared
                    // map, before the pass below, whose entries can overwrite theirs by name.
                    if ("style".equals(attr)) {
                        for (AttributeHandler handler : AttrHandlerRegistry.handlers) {
                            handler.handleAttributes(view, attrs, viewAttrs);
                        }
                    }
                }
                for (int i = 0; i < attrs.getAttributeCount(); i++) {
                    String attributeName = attrs.getAttributeName(i);
                    String attributeValue = attrs.getAttributeValue(i);
                    //判断属性是否应该处理
                    //属性在ThemeAttrRegistry中已注册
                    boolean isAllowedAttr = ThemeAttrRegistry.getAttr(attributeName) != null;
                    // Only attributes registered in ThemeAttrRegistry whose raw value starts with
                    // "@" are taken, such as "@2131230720" or "@mipmap/ic_launcher".
                    if (isAllowedAttr && attributeValue.startsWith("@")) {
                        //拿到资源ID
                        try {
                            // A Resources.NotFoundException thrown in either branch skips just
                            // this attribute and leaves the map unchanged.
                            AttributeHandlerBase handler = null;
                            try {
                                // A numeric reference such as "@1234455" parses to 1234455 and
                                // goes to the factory; an id of 0 leaves handler null, so nothing
                                // is stored.
                                int id = Integer.parseInt(attributeValue.substring(1));
                                if (id != 0) {
                                    //属性值是固定的值 例如 @1234455
                                    //没有引用
                                    handler = AttributeHandlerFactory.create(viewContext, attributeName, id);
                                }
                            } catch (NumberFormatException exception) {
                                //@mipmap/ic_launcher
                                int index = attributeValue.indexOf("/");
                                // For "@mipmap/ic_launcher", the text after the slash gives entry
                                // "ic_launcher" and the text between "@" and the slash gives type
                                // "mipmap", looked up in the view context's own package.
                                String entryName = attributeValue.substring(index + 1);
                                String typeName = attributeValue.substring(1, index);
                                int id = viewContext.getResources().getIdentifier(entryName,
                                        typeName,
                                        viewContext.getPackageName());
                                handler = new AttributeHandlerBase(attributeName, id, entryName, typeName);
                            }
                            if (handler != null) {
                                viewAttrs.put(handler.attrName, handler);
                            }
                        } catch (Resources.NotFoundException e) {
                            //没有找到
                        }
                    }
                }
                // Only views with at least one skinnable attribute are skinned now and remembered
                // for later skin changes.
                if (viewAttrs.size() != 0) {
                    //对view应用皮肤属性
                    SkinManager.SingletonHolder.INSTANCE.applySkin(view, viewAttrs);
                    //记录需要换肤的View
                    SkinManager.SingletonHolder.INSTANCE.addViewAttrs(view, viewAttrs);
                }
            }
        }
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Loads the class through the context's class loader and calls its public (Context,
        // AttributeSet) constructor. Any failure prints the trace and returns null, which lets the
        // prefix loop try the next package.
        View view = null;
        try {
            Class<?> aClass = context.getClassLoader().loadClass(name);
            Constructor<?> constructor = aClass.getConstructor(Context.class, AttributeSet.class);
            view = (View) constructor.newInstance(context, attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
