/*
 * Mutable holder for one long; toString prints the value, which is 0 by default.
 */
package util;

import java.io.Serializable;

public final class LongRef implements Serializable {
    public long element;

    @Override
    public String toString() {
        return String.valueOf(this.element);
    }
}
