/*
 * Holds a context and a map of file entries keyed by path, shared through a lazily built instance.
 * getInstance uses double-checked locking on the class with a volatile field, so it builds the
 * instance once; later calls ignore their context argument.
 */
package app.skin;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.model.FileEntry;

public class PluginManager {

    public volatile Context context;
    public static volatile PluginManager instance;

    public PluginManager(Context context) {
        this.context = context;
        plugins = new HashMap<>();
    }

    public static PluginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager(context);
                }
            }
        }
        return instance;
    }

    public final Map<String, FileEntry> plugins;
}
