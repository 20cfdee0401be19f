/*
 * Cache contract keyed by K that hands out CloseableReference values, with both calls allowed to
 * return null.
 */
package app.support2;

import com.facebook.common.references.CloseableReference;

import javax.annotation.Nullable;

public interface Cache<K, V> {
    @Nullable
    CloseableReference<V> put2(K key, CloseableReference<V> value);

    @Nullable
    CloseableReference<V> get(K key);
}
