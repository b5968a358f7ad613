// Stand-in for the outside HTTP library's request: ordered by the time it was queued, cancelled
// with cancel(); subclasses give the method, body and content type and turn answers into results.
package unnamed;

public abstract class HttpRequest implements Comparable<HttpRequest> {
    public final String url;
    RequestQueue queue;
    int sequence;
    private volatile boolean canceled;

    protected HttpRequest(String url) {
        this.url = url;
    }

    /** Cancels the request: no answer is delivered from then on. */
    public void cancel() {
        canceled = true;
    }

    final boolean isCanceled() {
        return canceled;
    }

    abstract String method();

    abstract byte[] body();

    /** The content type of the body. */
    public abstract String contentType();

    abstract void deliverResponse(byte[] body);

    abstract void deliverError(Exception error);

    final void finish() {
        if (queue != null) {
            queue.finish(this);
        }
    }

    @Override
    public int compareTo(HttpRequest other) {
        return Integer.compare(sequence, other.sequence);
    }
}
