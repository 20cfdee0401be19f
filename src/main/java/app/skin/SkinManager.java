/*
 * Tracks views that take skin attributes and restyles them from a skin package. Each view maps to
 * handlers keyed by attribute name in a WeakHashMap, so recording a view does not keep it
 * reachable. Applying a handler looks up the ViewHandler for its name in ThemeAttrRegistry and
 * passes it skinAdapter. loadSkin builds Resources over an apk path, stores them with the package
 * name on skinAdapter and reapplies every recorded view. skinAdapter has to be set to a
 * TabLayoutRenderer before loadSkin runs, or the cast fails.
 */
package app.skin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.skin.attr.AttributeHandlerBase;
import app.model.FileEntry;
import resources.TabLayoutRenderer;
import factory.AttributeHandlerFactory;
import view.inflate.ViewHandler;
import view.inflate.ResourceResolver;

public class SkinManager {
    // 需要换肤的View及其皮肤属性
    public WeakHashMap<View, HashMap<String, AttributeHandlerBase>> viewAttrs;
    /**
     * Passed to every ViewHandler; loadSkin casts it to TabLayoutRenderer and writes the skin
     * resources and package name into it.
     */
    public ResourceResolver skinAdapter;
    /**
     * Handed to PluginManager.getInstance, where it only counts if this call builds the shared
     * instance.
     */
    public Context context;

    private SkinManager() {
        this.viewAttrs = new WeakHashMap<>();
    }

    /**
     * INSTANCE is the one instance, built when SkinManager is loaded; class initialisation makes
     * that thread-safe.
     */
    public static class SingletonHolder {
        public static final SkinManager INSTANCE
                = SkinManager.instance;
    }

    /**
     * Other names callers reach the one instance under.
     */
    public static class Holder {
        public static final SkinManager INSTANCE = SingletonHolder.INSTANCE;
        public static final SkinManager instance = SingletonHolder.INSTANCE;
    }

    // Built here, not read from a holder: a holder loaded first would find it still null.
    public static final SkinManager instance = new SkinManager();

    /**
     * 对object View 控件应用皮肤属性，属性信息 attrs
     * @param view 控件
     * @param attrs 控件属性
     */
    public void applySkin(View view, HashMap<String, AttributeHandlerBase> attrs) {
        // A null view or a null or empty map applies nothing.
        if (view == null) return;
        if (attrs == null || attrs.size() == 0) return;
        Set<Map.Entry<String, AttributeHandlerBase>> entries = attrs.entrySet();
        //遍历view中所有需要更换皮肤的属性
        for (Map.Entry<String, AttributeHandlerBase> entry : entries) {
            //对view控件应用皮肤属性
            applyAttr(view, entry.getValue());
        }
    }

    /**
     * 对view应用皮肤属性
     */
    public final void applyAttr(View view, AttributeHandlerBase attr) {
        //找到处理的方法
        Map<String, ViewHandler> attrs = ThemeAttrRegistry.attrs;
        // A null handler looks up a null name; if no ViewHandler is registered for the name, the
        // attribute is silently skipped.
        ViewHandler viewHandler = ThemeAttrRegistry.getAttr(attr == null ? null : attr.attrName);
        if (viewHandler != null) {
            viewHandler.handleView(view, attr, skinAdapter);
        }
    }

    /**
     * 加载皮肤apk
     */
    public boolean loadSkin(String path) {
        // An empty or missing path clears the adapter's resources and package name, reapplies
        // every recorded view with the cleared adapter and returns false.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            //没有对应的包
            TabLayoutRenderer renderer = (TabLayoutRenderer) skinAdapter;
            renderer.resources = null;
            renderer.packageName = null;
            applyAllViews();
            return false;
        }
        //存在包，存在资源可以读取
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            //拿到插件的包名
            PluginManager pluginManager = PluginManager.getInstance(context);
            FileEntry entry = pluginManager.plugins.get(path);
            String packageName;
            PackageManager pm = pluginManager.context.getPackageManager();
            PackageInfo info = null;
            try {
                // Reads the apk's package info; an exception is printed and leaves info null,
                // which makes the load return false below.
                info = pm.getPackageArchiveInfo(path,
                        PackageManager.GET_ACTIVITIES
                                | PackageManager.GET_SERVICES
                                | PackageManager.GET_META_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Resources resources = null;
            //读取插件内容
            PluginManager manager = PluginManager.getInstance(context);
            FileEntry fileEntry = manager.plugins.get(path);
            //反射创建AssetManager与Resource
            AssetManager assetManager;
            try {
                // Builds an AssetManager and calls addAssetPath reflectively so it reads the apk;
                // any failure nulls it and no Resources are made.
                assetManager = AssetManager.class.newInstance();

                //反射调用 addAssetPath（） 方法
                Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
                addAssetPath.invoke(assetManager, path);
            } catch (Exception e) {
                e.printStackTrace();
                assetManager = null;
            }
            if (assetManager != null) {
                Resources hostRes = manager.context.getResources();
                //拿到插件的 Resources
                resources = new Resources(assetManager, hostRes.getDisplayMetrics(),
                        hostRes.getConfiguration());
            }
            // Both package info and Resources are needed, plus a non-empty package name; otherwise
            // the adapter keeps its previous skin and false is returned.
            if (info != null && resources != null) {
                //插件的包名
                packageName = info.packageName;
                if (!TextUtils.isEmpty(packageName)) {
                    //对所有的View应用皮肤
                    TabLayoutRenderer renderer = (TabLayoutRenderer) skinAdapter;
                    renderer.resources = resources;
                    renderer.packageName = packageName;
                    applyAllViews();
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * 对所有记录的 View 控件应用皮肤属性
     */
    public final void applyAllViews() {
        //遍历所有属性集合
        Set<Map.Entry<View, HashMap<String, AttributeHandlerBase>>> entries
            = viewAttrs.entrySet();
        Iterator<Map.Entry<View, HashMap<String, AttributeHandlerBase>>>
            iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<View, HashMap<String, AttributeHandlerBase>> next =
                iterator.next();
            View key = next.getKey();
            HashMap<String, AttributeHandlerBase> value = next.getValue();
            // Entries with a null key are skipped; every other recorded view has its whole
            // attribute map applied again.
            if (key != null) {
                //对所有view更换
                applySkin(key, value);
            }
        }
    }

    public void addViewAttrs(View view, HashMap<String, AttributeHandlerBase> attrs) {
        if (view == null) return;
        if (attrs.size() == 0) return;
        HashMap<String, AttributeHandlerBase> temp = viewAttrs.get(view);
        // Merges into an existing non-empty map, e.g. stored {background} plus new {textColor}
        // gives {background, textColor}, with same names replaced. Otherwise the caller's map
        // itself is stored, not a copy.
        if (temp != null && temp.size() > 0) {
            temp.putAll(attrs);
            viewAttrs.put(view, temp);
        } else {
            viewAttrs.put(view, attrs);
        }
    }

    /**
     * setSkinAttribute and addSkinAttr both only delegate to applyResourceAttr.
     */
    public void setSkinAttribute(View view, String typeName, int id) {
        applyResourceAttr(view, typeName, id);
    }

    public void addSkinAttr(View view, String typeName, int id) {
        applyResourceAttr(view, typeName, id);
    }

    /**
     * Same as addViewAttrs under another name.
     */
    public void putViewAttrs(View view, HashMap<String, AttributeHandlerBase> attrs) {
        addViewAttrs(view, attrs);
    }

    public void applyResourceAttr(View view, String typeName, int id) {
        if (TextUtils.isEmpty(typeName)) {
            return;
        }
        //转换字符串基本属性为实质属性
        AttributeHandlerBase handler;
        // typeName goes in the slot where the inflater passes the attribute name; a null handler
        // means nothing is applied or recorded.
        handler = AttributeHandlerFactory.create(view.getContext(),
                typeName,
                id);
        if (handler != null) {
            // Applies at once, then records the handler under its attribute name so a later skin
            // load restyles this view too.
            applyAttr(view, handler);
            HashMap<String, AttributeHandlerBase> stringAttributeBaseHashMap
                = new HashMap<>();
            stringAttributeBaseHashMap.put(handler.attrName, handler);
            addViewAttrs(view, stringAttributeBaseHashMap);
        }
    }

}
