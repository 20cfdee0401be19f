package app.support2;

import javax.annotation.Nullable;

/**
 * Both methods may return null.
 */
public interface Cache<K, V> {
    @Nullable
    n2.a_2<V> put2(K key, n2.a_2<V> value);

    @Nullable
    n2.a_2<V> get(K key);
}
