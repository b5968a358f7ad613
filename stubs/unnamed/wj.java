// Stand-in for the outside HTTP library's request: ordered by the time it was queued, cancelled
// with f(); subclasses give the method, body and content type and turn answers into results.
package unnamed;

public abstract class wj implements Comparable<wj> {
    public final String url;
    wm queue;
    int sequence;
    private volatile boolean canceled;

    protected wj(String url) {
        this.url = url;
    }

    /** Cancels the request: no answer is delivered from then on. */
    public void f() {
        canceled = true;
    }

    final boolean isCanceled() {
        return canceled;
    }

    abstract String method();

    abstract byte[] body();

    /** The content type of the body. */
    public abstract String c();

    abstract void deliverResponse(byte[] body);

    abstract void deliverError(Exception error);

    final void finish() {
        if (queue != null) {
            queue.finish(this);
        }
    }

    @Override
    public int compareTo(wj other) {
        return Integer.compare(sequence, other.sequence);
    }
}
