/*
 * Lazily creates one shared executor the first time getExecutor or get is called and returns that
 * same instance afterwards. Its threads come from NamedThreadFactory, which names each with a
 * prefix plus a running counter, marks it daemon and sets the priority it was given.
 */
package app.account;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds a lazily-initialized ExecutorService for background tasks performed
 * at SDK initialization time.
 */
public class ExecutorHolder {
    public static volatile ExecutorService executor;

    static {
        Math.max(2, Runtime.getRuntime().availableProcessors() - 1);
    }

    /**
     * Returns a shared ExecutorService. The returned executor is a single-thread
     * executor with named daemon threads.
     */
    public static ExecutorService getExecutor() {
        // Double-checked locking: the volatile field lets the unlocked first read see a fully
        // built executor, and the second check inside the lock stops two racing first callers from
        // creating two executors.
        if (executor == null) {
            synchronized (ExecutorHolder.class) {
                if (executor == null) {
                    // Tasks run one at a time in submission order, on threads one step below
                    // Thread.NORM_PRIORITY.
                    executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("qc-sdk-init", Thread.NORM_PRIORITY - 1));
                }
            }
        }
        return executor;
    }

    /** Same as getExecutor. */
    public static ExecutorService get() {
        return getExecutor();
    }

    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * Starts at 1, so threads are named qc-sdk-init-1, qc-sdk-init-2 and so on;
         * getAndIncrement keeps the numbers unique even when threads are created concurrently.
         */
        public final AtomicInteger counter = new AtomicInteger(1);
        public final String namePrefix;
        public final int priority;

        public NamedThreadFactory(String namePrefix, int priority) {
            this.namePrefix = namePrefix;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, namePrefix + "-" + counter.getAndIncrement());
            t.setPriority(priority);
            // Daemon threads do not keep the process alive, so work still queued here can be
            // dropped when the process exits.
            t.setDaemon(true);
            return t;
        }
    }
}
