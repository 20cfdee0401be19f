/*
 * Indexed read access to items, pairing an item count with lookup by position.
 */
package app.items;

public interface ItemSource<T> {
    int size();
    T getItem(int index);
}
