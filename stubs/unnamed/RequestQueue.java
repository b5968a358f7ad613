// Stand-in for the outside HTTP library's request queue: add(request) queues a request for the
// cache dispatcher, which hands what the cache cannot answer to the network dispatchers.
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {
    public final Set<HttpRequest> currentRequests = new HashSet<>();
    public final PriorityBlockingQueue<HttpRequest> cacheQueue = new PriorityBlockingQueue<>();
    public final PriorityBlockingQueue<HttpRequest> networkQueue = new PriorityBlockingQueue<>();
    public final NetworkDispatcher[] networkDispatchers = new NetworkDispatcher[4];
    public CacheDispatcher cacheDispatcher;
    public final DiskCache cache;
    public final ResponseDelivery delivery = new ResponseDelivery();
    public final HttpNetwork network;
    private final AtomicInteger sequence = new AtomicInteger();

    public RequestQueue(DiskCache cache, HttpNetwork network) {
        this.cache = cache;
        this.network = network;
    }

    public HttpRequest add(HttpRequest request) {
        request.queue = this;
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        request.sequence = sequence.incrementAndGet();
        cacheQueue.add(request);
        return request;
    }

    void finish(HttpRequest request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }
}
