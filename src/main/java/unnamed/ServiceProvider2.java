package unnamed;

import android.content.Context;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * type 0 yields a NetworkStateMonitor, type 1 an aji, and any other value a started request queue.
 */
public final class ServiceProvider2 implements InstanceProvider {
    private final int type;
    private final InstanceProvider contextProvider;

    public ServiceProvider2(InstanceProvider contextProvider, int i) {
        this.type = i;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Object v;
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                ContextProvider bjk = (ContextProvider) this.contextProvider;
                Context context = bjk.get();
                arr arrVar = new arr(context);
                anj network = new anj(arrVar);
                xa xaVar = new xa(context.getCacheDir());
                wm requestQueue = new wm(xaVar, network);
                // Stops any running dispatchers before creating new ones, so threads are never
                // duplicated; on a fresh queue these are null.
                vz vzVar = requestQueue.e;
                if (vzVar != null) {
                    vzVar.a();
                }
                we[] weVarArr = requestQueue.d;
                // Four network threads, so the dispatcher array must hold at least four entries.
                for (int i2 = 0; i2 < 4; i2++) {
                    we weVar = weVarArr[i2];
                    if (weVar != null) {
                        weVar.a = true;
                        weVar.interrupt();
                    }
                }
                PriorityBlockingQueue priorityBlockingQueue = requestQueue.b;
                PriorityBlockingQueue priorityBlockingQueue2 = requestQueue.c;
                xa xaVar2 = requestQueue.g;
                zu zuVar = requestQueue.h;
                // One cache thread and four network threads share the same queues, cache and
                // delivery.
                vz vzVar2 = new vz(priorityBlockingQueue, priorityBlockingQueue2, xaVar2, zuVar);
                requestQueue.e = vzVar2;
                vzVar2.start();
                for (int i3 = 0; i3 < 4; i3++) {
                    anj queueNetwork = requestQueue.i;
                    we weVar2 = new we(priorityBlockingQueue2, queueNetwork, xaVar2, zuVar);
                    weVarArr[i3] = weVar2;
                    weVar2.start();
                }
                return requestQueue;
            }
            ContextProvider bjk2 = (ContextProvider) this.contextProvider;
            Context context = bjk2.get();
            v = new aji(context, new ajl());
        } else {
            ContextProvider bjk3 = (ContextProvider) this.contextProvider;
            Context context = bjk3.get();
            v = new NetworkStateMonitor(context);
        }
        return v;
    }
}
