// Stand-in for the outside HTTP library's cache dispatcher thread: answers a GET from a fresh
// cache entry, passes every other request to the network queue; quit() makes it quit.
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;

public final class CacheDispatcher extends Thread {
    private final PriorityBlockingQueue<HttpRequest> cacheQueue;
    private final PriorityBlockingQueue<HttpRequest> networkQueue;
    private final DiskCache cache;
    private final ResponseDelivery delivery;
    private volatile boolean quit;

    public CacheDispatcher(PriorityBlockingQueue<HttpRequest> cacheQueue, PriorityBlockingQueue<HttpRequest> networkQueue, DiskCache cache,
            ResponseDelivery delivery) {
        super("http-cache");
        setDaemon(true);
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (true) {
            HttpRequest request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            if (request.isCanceled()) {
                request.finish();
                continue;
            }
            byte[] cached = "GET".equals(request.method()) ? cache.get(request.url) : null;
            if (cached != null) {
                delivery.postResponse(request, cached);
            } else {
                networkQueue.add(request);
            }
        }
    }
}
