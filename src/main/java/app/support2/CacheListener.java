/*
 * Callbacks reporting cache misses, hits with their key, and puts.
 */
package app.support2;

public interface CacheListener<K> {
    void onMiss();

    void onHit(K key);

    void onPut();
}
