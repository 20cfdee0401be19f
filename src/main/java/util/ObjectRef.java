/*
 * Mutable holder for one reference; toString gives "null" while the element is unset.
 */
package util;

import java.io.Serializable;

public final class ObjectRef<T> implements Serializable {
    public T element;

    @Override
    public String toString() {
        return String.valueOf(this.element);
    }
}
