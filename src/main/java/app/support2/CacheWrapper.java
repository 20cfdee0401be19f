/*
 * Builds one of two objects, depending on the constructor. The no-argument form is an album
 * registry: a name-keyed LinkedHashMap plus an ArrayList kept in insertion order. The two-argument
 * form wraps a Cache and reports each get and put to a CacheListener. Only the methods matching
 * the chosen form work, since the Object fields are cast to that form's types.
 */
package app.support2;

import android.net.Uri;

import com.facebook.common.references.CloseableReference;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import photo.album.PhotoAlbum;

public class CacheWrapper implements Cache {
    public Object delegate;
    public Object listener;

    public CacheWrapper() {
        this.delegate = new ArrayList<>();
        this.listener = new LinkedHashMap<>();
    }

    /**
     * A repeated name replaces the map entry but appends to the list again; addIfAbsent avoids
     * this.
     */
    public void addEntry(PhotoAlbum entry) {
        ((LinkedHashMap) this.listener).put(entry.name, entry);
        ((ArrayList) this.delegate).add(entry);
    }

    @Override
    public CloseableReference put2(Object key, CloseableReference value) {
        ((CacheListener) this.listener).onPut();
        return ((Cache) this.delegate).put2(key, value);
    }

    public void addIfAbsent(String name, String folderPath, String coverPath, Uri uri) {
        if (((LinkedHashMap) this.listener).get(name) == null) {
            addEntry(new PhotoAlbum(name, folderPath, coverPath, uri));
        }
    }

    public PhotoAlbum getEntry(String name) {
        return (PhotoAlbum) ((LinkedHashMap) this.listener).get(name);
    }

    @Override
    public CloseableReference get(Object key) {
        // A null result counts as a miss; otherwise the hit is reported with its key.
        CloseableReference value = ((Cache) this.delegate).get(key);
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
