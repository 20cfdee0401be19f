/*
 * Mutable holder for one int; toString prints the value, which is 0 by default.
 */
package util;

import java.io.Serializable;

public final class IntRef implements Serializable {
    public int element;

    @Override
    public String toString() {
        return String.valueOf(this.element);
    }
}
