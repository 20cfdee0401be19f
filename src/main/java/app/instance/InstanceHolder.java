/*
 * Lazily creates one shared Marker instance using double-checked locking; the volatile field makes
 * the finished object visible to other threads.
 */
package app.instance;

import java.util.Objects;

import javax.annotation.Nullable;

public class InstanceHolder {

    @Nullable
    public static volatile Marker instance;

    public static Marker getInstance() {
        if (instance == null) {
            synchronized (InstanceHolder.class) {
                if (instance == null) {
                    instance = new InstanceImpl();
                }
            }
        }
        return instance;
    }

    public static boolean isReady() {
        // getInstance never yields null here, so this call creates the instance if needed and
        // returns true.
        return Objects.requireNonNull(getInstance()) != null;
    }

    public interface Marker {

    }
}
