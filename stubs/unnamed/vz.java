// Stand-in for the outside HTTP library's cache dispatcher thread: answers a GET from a fresh
// cache entry, passes every other request to the network queue; a() makes it quit.
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;

public final class vz extends Thread {
    private final PriorityBlockingQueue<wj> cacheQueue;
    private final PriorityBlockingQueue<wj> networkQueue;
    private final xa cache;
    private final zu delivery;
    private volatile boolean quit;

    public vz(PriorityBlockingQueue<wj> cacheQueue, PriorityBlockingQueue<wj> networkQueue, xa cache,
            zu delivery) {
        super("http-cache");
        setDaemon(true);
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    public void a() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (true) {
            wj request;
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
