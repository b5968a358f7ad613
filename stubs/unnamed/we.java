// Stand-in for the outside HTTP library's network dispatcher thread: performs queued requests over
// the network, stores cacheable answers and delivers the result; setting a and interrupting stops it.
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;

public final class we extends Thread {
    public volatile boolean a;
    private final PriorityBlockingQueue<wj> networkQueue;
    private final anj network;
    private final xa cache;
    private final zu delivery;

    public we(PriorityBlockingQueue<wj> networkQueue, anj network, xa cache, zu delivery) {
        super("http-network");
        setDaemon(true);
        this.networkQueue = networkQueue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            wj request;
            try {
                request = networkQueue.take();
            } catch (InterruptedException e) {
                if (a) {
                    return;
                }
                continue;
            }
            if (request.isCanceled()) {
                request.finish();
                continue;
            }
            try {
                arr.Response response = network.performRequest(request);
                if ("GET".equals(request.method()) && response.maxAgeMillis > 0) {
                    cache.put(request.url, response.body, response.maxAgeMillis);
                }
                delivery.postResponse(request, response.body);
            } catch (Exception e) {
                delivery.postError(request, e);
            }
        }
    }
}
