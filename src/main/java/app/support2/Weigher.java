/*
 * Returns an int weight for a value.
 */
package app.support2;

public interface Weigher<V> {
    int weigh(V value);
}
