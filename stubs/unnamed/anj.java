// Stand-in for the outside HTTP library's network: performs a request through its HTTP stack and
// turns a status outside 2xx into an error.
package unnamed;

import java.io.IOException;

public final class anj {
    private final arr stack;

    public anj(arr stack) {
        this.stack = stack;
    }

    arr.Response performRequest(wj request) throws IOException {
        arr.Response response = stack.execute(request);
        if (response.status < 200 || response.status > 299) {
            throw new IOException("HTTP " + response.status + " for " + request.url);
        }
        return response;
    }
}
