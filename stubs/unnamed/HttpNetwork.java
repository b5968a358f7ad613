// Stand-in for the outside HTTP library's network: performs a request through its HTTP stack and
// turns a status outside 2xx into an error.
package unnamed;

import java.io.IOException;

public final class HttpNetwork {
    private final HttpStack stack;

    public HttpNetwork(HttpStack stack) {
        this.stack = stack;
    }

    HttpStack.Response performRequest(HttpRequest request) throws IOException {
        HttpStack.Response response = stack.execute(request);
        if (response.status < 200 || response.status > 299) {
            throw new IOException("HTTP " + response.status + " for " + request.url);
        }
        return response;
    }
}
