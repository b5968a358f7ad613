// Stand-in for the outside HTTP library's request future: it listens for both the answer and the
// error of its request, and get waits for either.
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public final class PendingJsonRequest {
    public HttpRequest request;
    private final CompletableFuture<JSONObject> result = new CompletableFuture<>();

    void onResponse(JSONObject response) {
        result.complete(response);
    }

    void onErrorResponse(Exception error) {
        result.completeExceptionally(error);
    }

    public JSONObject get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return result.get(timeout, unit);
    }
}
