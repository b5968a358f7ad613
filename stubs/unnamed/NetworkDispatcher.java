// Stand-in for the outside HTTP library's network dispatcher thread: performs queued requests over
// the network, stores cacheable answers and delivers the result; setting quit and interrupting stops it.
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;

public final class NetworkDispatcher extends Thread {
    public volatile boolean quit;
    private final PriorityBlockingQueue<HttpRequest> networkQueue;
    private final HttpNetwork network;
    private final DiskCache cache;
    private final ResponseDelivery delivery;

    public NetworkDispatcher(PriorityBlockingQueue<HttpRequest> networkQueue, HttpNetwork network, DiskCache cache, ResponseDelivery delivery) {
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
            HttpRequest request;
            try {
                request = networkQueue.take();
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
            try {
                HttpStack.Response response = network.performRequest(request);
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
