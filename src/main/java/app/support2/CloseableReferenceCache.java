package app.support2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/**
 * The map lock is always taken before a reference's own lock, never the reverse.
 */
public class CloseableReferenceCache {

    @GuardedBy(value = "this")
    public Map<e2.c_2, q3.d_2> cache;

    public CloseableReferenceCache() {
        this.cache = new HashMap<>();
    }

    /**
     * Entries that fail the J check are removed and logged on lookup, and null is returned for
     * them.
     */
    @Nullable
    public synchronized q3.d_2 get(e2.c_2 key) {
        Objects.requireNonNull(key);
        q3.d_2 reference = this.cache.get(key);
        if (reference != null) {
            // The reference lock holds its state steady between the J check and the b call.
            synchronized (reference) {
                if (q3.d_2.J(reference)) {
                    return q3.d_2.b(reference);
                }
                this.cache.remove(key);
                h8.d_2.D(CloseableReferenceCache.class, "Found closed reference %d for key %s (%d)", new Object[]{Integer.valueOf(System.identityHashCode(reference)), key.a(), Integer.valueOf(System.identityHashCode(key))});
                return null;
            }
        }
        return reference;
    }

    public final synchronized void logCount() {
        h8.d_2.z(CloseableReferenceCache.class, "Count = %d", new Object[]{Integer.valueOf(this.cache.size())});
    }

    /**
     * The entry leaves the map under the lock, while I() and close() run outside it. close() runs
     * even if I() throws.
     */
    public boolean remove(e2.c_2 key) {
        Objects.requireNonNull(key);
        q3.d_2 reference = null;
        synchronized (this) {
            reference = this.cache.remove(key);
        }
        if (reference == null) {
            return false;
        }
        try {
            return reference.I();
        } finally {
            reference.close();
        }
    }

    /**
     * Despite the name, this removes the key's entry when it wraps the same object as reference.
     * It returns false when the key is absent or the objects differ.
     */
    public synchronized boolean put(e2.c_2 key, q3.d_2 reference) {
        Objects.requireNonNull(key);
        Objects.requireNonNull(reference);
        // The incoming reference must pass J.
        j2.h_2.a(q3.d_2.J(reference));
        q3.d_2 existing = this.cache.get(key);
        if (existing == null) {
            return false;
        }
        n2.a_2 existingRef = existing.e();
        n2.a_2 newRef = reference.e();
        boolean removed = false;
        try {
            if (existingRef != null && newRef != null) {
                // Only drop the entry when both wrap the same underlying object
                if (existingRef.g() == newRef.g()) {
                    this.cache.remove(key);
                    removed = true;
                }
            }
        } finally {
            // These close calls run on every path, including when the comparison throws.
            if (newRef != null) {
                newRef.close();
            }
            if (existingRef != null) {
                existingRef.close();
            }
            existing.close();
        }
        // logCount re-enters this object's lock, which the synchronized method already holds.
        if (removed) {
            logCount();
        }
        return removed;
    }
}
