/*
 * Keeps one shared LiveData per key in a singleton map; each is created on first request and never
 * removed. Every observer is wrapped so it ignores values set before it subscribed. The LiveData
 * counts setValue calls, each wrapper remembers the count at subscription, and it forwards a value
 * only once the count has moved past that mark. removeObserver maps the caller's observer back to
 * its wrapper.
 */
package com.torteren.qcui.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide event bus: one LiveData per key string. Observers get only the values posted after they
 * subscribed (an event is not replayed to a screen that opens later).
 */
public final class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();

    /**
     * Keys are shared across types: with(key, A.class) and with(key, B.class) return the same
     * object, so each key must carry a single value type.
     */
    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> data = bus.get(key);
        if (data == null) {
            data = new BusLiveData<>();
            bus.put(key, data);
        }
        // The double cast is unchecked. The type argument only shapes the return type, and nothing
        // checks posted values against it.
        return (MutableLiveData<T>) (MutableLiveData<?>) data;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    private static final class BusLiveData<T> extends MutableLiveData<T> {
        /**
         * Only setValue raises version. postValue ends in setValue on the main thread, so posted
         * values are counted too.
         */
        private int version;
        private final Map<Observer<? super T>, Observer<? super T>> wrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, wrap(observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            super.observeForever(wrap(observer));
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            // wrappers is keyed by the caller's observer. Registering the same observer twice
            // replaces its earlier wrapper in the map.
            Observer<? super T> wrapper = wrappers.remove(observer);
            if (wrapper == null) {
                // called with the wrapper itself (owner destroyed): forget its entry
                wrappers.values().remove(observer);
            }
            super.removeObserver(wrapper != null ? wrapper : observer);
        }

        private Observer<? super T> wrap(Observer<? super T> observer) {
            final int since = version;
            Observer<T> wrapper = value -> {
                // Example: two values set before observe leave version at 2, so since is 2.
                // LiveData still delivers the stored value on attach, but 2 > 2 is false and it is
                // dropped. The next setValue makes version 3, which passes.
                if (version > since) {
                    observer.onChanged(value);
                }
            };
            wrappers.put(observer, wrapper);
            return wrapper;
        }
    }
}
