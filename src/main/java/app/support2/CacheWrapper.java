package app.support2;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Fields are typed Object because their roles depend on the constructor. The no-arg form holds a
 * list and a name-keyed map for the entry methods, and the two-arg form holds the Cache and
 * CacheListener used by put2 and get.
 */
public class CacheWrapper implements Cache {
    public Object delegate;
    public Object listener;

    public CacheWrapper() {
        this.delegate = new ArrayList<>();
        this.listener = new LinkedHashMap<>();
    }

    /**
     * The map replaces an entry with the same name, but the list still gets the duplicate; use
     * addIfAbsent to avoid that.
     */
    public void addEntry(i5.a_2 entry) {
        ((LinkedHashMap) this.listener).put(entry.a, entry);
        ((ArrayList) this.delegate).add(entry);
    }

    /**
     * onPut fires before delegating, so it is reported even if the delegate put then throws.
     */
    @Override
    public n2.a_2 put2(Object key, n2.a_2 value) {
        ((CacheListener) this.listener).onPut();
        return ((Cache) this.delegate).put2(key, value);
    }

    public void addIfAbsent(String name, String folderPath, String coverPath, Uri uri) {
        if (((LinkedHashMap) this.listener).get(name) == null) {
            addEntry(new i5.a_2(name, folderPath, coverPath, uri));
        }
    }

    public i5.a_2 getEntry(String name) {
        return (i5.a_2) ((LinkedHashMap) this.listener).get(name);
    }

    @Override
    public n2.a_2 get(Object key) {
        n2.a_2 value = ((Cache) this.delegate).get(key);
        // Only null counts as a miss.
        if (value == null) {
            ((CacheListener) this.listener).onMiss();
        } else {
            ((CacheListener) this.listener).onHit(key);
        }
        return value;
    }

    public CacheWrapper(Cache cache, CacheListener cacheListener) {
        this.delegate = cache;
        this.listener = cacheListener;
    }
}
