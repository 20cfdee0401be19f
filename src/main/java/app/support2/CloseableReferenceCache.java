package app.support2;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Preconditions;
import com.facebook.common.logging.FLog;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.EncodedImage;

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
    public Map<CacheKey, EncodedImage> cache;

    public CloseableReferenceCache() {
        this.cache = new HashMap<>();
    }

    /**
     * Entries that are no longer valid are removed and logged on lookup, and null is returned for
     * them.
     */
    @Nullable
    public synchronized EncodedImage get(CacheKey key) {
        Objects.requireNonNull(key);
        EncodedImage reference = this.cache.get(key);
        if (reference != null) {
            // The reference lock holds its state steady between the validity check and the clone.
            synchronized (reference) {
                if (EncodedImage.isValid(reference)) {
                    return EncodedImage.cloneOrNull(reference);
                }
                this.cache.remove(key);
                FLog.v(CloseableReferenceCache.class, "Found closed reference %d for key %s (%d)", new Object[]{Integer.valueOf(System.identityHashCode(reference)), key.getUriString(), Integer.valueOf(System.identityHashCode(key))});
                return null;
            }
        }
        return reference;
    }

    public final synchronized void logCount() {
        FLog.v(CloseableReferenceCache.class, "Count = %d", new Object[]{Integer.valueOf(this.cache.size())});
    }

    /**
     * The entry leaves the map under the lock, while isValid() and close() run outside it. close()
     * runs even if isValid() throws.
     */
    public boolean remove(CacheKey key) {
        Objects.requireNonNull(key);
        EncodedImage reference = null;
        synchronized (this) {
            reference = this.cache.remove(key);
        }
        if (reference == null) {
            return false;
        }
        try {
            return reference.isValid();
        } finally {
            reference.close();
        }
    }

    /**
     * Despite the name, this removes the key's entry when it wraps the same object as reference.
     * It returns false when the key is absent or the objects differ.
     */
    public synchronized boolean put(CacheKey key, EncodedImage reference) {
        Objects.requireNonNull(key);
        Objects.requireNonNull(reference);
        // The incoming reference must be valid.
        Preconditions.checkArgument(EncodedImage.isValid(reference));
        EncodedImage existing = this.cache.get(key);
        if (existing == null) {
            return false;
        }
        CloseableReference existingRef = existing.getByteBufferRef();
        CloseableReference newRef = reference.getByteBufferRef();
        boolean removed = false;
        try {
            if (existingRef != null && newRef != null) {
                // Only drop the entry when both wrap the same underlying object
                if (existingRef.get() == newRef.get()) {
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
