// Stand-in for the outside HTTP library's request queue: b(request) queues a request for the
// cache dispatcher, which hands what the cache cannot answer to the network dispatchers.
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class wm {
    public final Set<wj> a = new HashSet<>();
    public final PriorityBlockingQueue<wj> b = new PriorityBlockingQueue<>();
    public final PriorityBlockingQueue<wj> c = new PriorityBlockingQueue<>();
    public final we[] d = new we[4];
    public vz e;
    public final xa g;
    public final zu h = new zu();
    public final anj i;
    private final AtomicInteger sequence = new AtomicInteger();

    public wm(xa cache, anj network) {
        this.g = cache;
        this.i = network;
    }

    public wj b(wj request) {
        request.queue = this;
        synchronized (a) {
            a.add(request);
        }
        request.sequence = sequence.incrementAndGet();
        b.add(request);
        return request;
    }

    void finish(wj request) {
        synchronized (a) {
            a.remove(request);
        }
    }
}
