// Stand-in for the outside HTTP library's delivery: hands a result to its request on the
// dispatcher's own thread, so a caller blocked on a request future is never waiting for itself.
package unnamed;

public final class ResponseDelivery {
    void postResponse(HttpRequest request, byte[] body) {
        if (!request.isCanceled()) {
            request.deliverResponse(body);
        }
        request.finish();
    }

    void postError(HttpRequest request, Exception error) {
        if (!request.isCanceled()) {
            request.deliverError(error);
        }
        request.finish();
    }
}
