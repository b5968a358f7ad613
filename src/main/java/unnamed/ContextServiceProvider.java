/*
 * Builds a context-based service on each get, choosing by the type fixed at construction. Every
 * branch casts the context provider to ContextProvider, so any other provider fails at get. The
 * request-queue branch puts an HTTP stack, a network and a disk cache in the context's cache
 * directory together, then starts the dispatcher threads before returning, so the caller receives
 * a queue that is already running. Nothing is cached: each get builds a new object, and in that
 * branch it starts new threads.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * type 0 yields a NetworkStateMonitor, type 1 a TimeSource, and any other value a started request queue.
 */
public final class ContextServiceProvider implements InstanceProvider {
    private final int type;
    private final InstanceProvider contextProvider;

    public ContextServiceProvider(InstanceProvider contextProvider, int type) {
        this.type = type;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Object v;
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                ContextProvider contextSource = (ContextProvider) this.contextProvider;
                Context context = contextSource.get();
                HttpStack stack = new HttpStack(context);
                HttpNetwork network = new HttpNetwork(stack);
                // The disk cache sits under the context's cache directory, which Android may clear
                // when storage runs low.
                DiskCache cache = new DiskCache(context.getCacheDir());
                RequestQueue requestQueue = new RequestQueue(cache, network);
                // Stops any running dispatchers before creating new ones, so threads are never
                // duplicated; on a fresh queue these are null.
                CacheDispatcher oldCacheDispatcher = requestQueue.cacheDispatcher;
                if (oldCacheDispatcher != null) {
                    oldCacheDispatcher.quit();
                }
                NetworkDispatcher[] dispatchers = requestQueue.networkDispatchers;
                // Four network threads, so the dispatcher array must hold at least four entries.
                for (int i2 = 0; i2 < 4; i2++) {
                    // Sets the quit flag and interrupts the thread, which wakes it if it is
                    // blocked waiting.
                    NetworkDispatcher oldDispatcher = dispatchers[i2];
                    if (oldDispatcher != null) {
                        oldDispatcher.quit = true;
                        oldDispatcher.interrupt();
                    }
                }
                PriorityBlockingQueue cacheQueue = requestQueue.cacheQueue;
                PriorityBlockingQueue networkQueue = requestQueue.networkQueue;
                DiskCache queueCache = requestQueue.cache;
                ResponseDelivery delivery = requestQueue.delivery;
                // One cache thread and four network threads share the same queues, cache and
                // delivery.
                CacheDispatcher cacheDispatcher = new CacheDispatcher(cacheQueue, networkQueue, queueCache, delivery);
                // The new dispatcher is stored on the queue before it starts, so a later restart
                // of the same queue can find it and stop it.
                requestQueue.cacheDispatcher = cacheDispatcher;
                cacheDispatcher.start();
                for (int i3 = 0; i3 < 4; i3++) {
                    HttpNetwork queueNetwork = requestQueue.network;
                    NetworkDispatcher dispatcher = new NetworkDispatcher(networkQueue, queueNetwork, queueCache, delivery);
                    // Each slot is overwritten with its new thread, replacing any thread that was
                    // stopped above.
                    dispatchers[i3] = dispatcher;
                    dispatcher.start();
                }
                // The queue is returned with five threads running, so every get in this branch
                // starts five more.
                return requestQueue;
            }
            ContextProvider contextSource = (ContextProvider) this.contextProvider;
            Context context = contextSource.get();
            // Type 1 wraps the context in a TimeSource with default options.
            v = new TimeSource(context, new TimeSourceOptions());
        } else {
            ContextProvider contextSource = (ContextProvider) this.contextProvider;
            Context context = contextSource.get();
            // Only type 0 reaches this branch.
            v = new NetworkStateMonitor(context);
        }
        return v;
    }
}
