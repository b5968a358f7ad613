// Stand-in for the outside HTTP library's JSON request: GET without a body, POST with a JSON body;
// the answer is parsed as a JSON object and handed to the listener, a failure to the error listener.
package unnamed;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends HttpRequest {
    private final JSONObject requestBody;
    private final PendingJsonRequest listener;
    private final PendingJsonRequest errorListener;

    public JsonRequest(String url, JSONObject requestBody, PendingJsonRequest listener, PendingJsonRequest errorListener) {
        super(url);
        this.requestBody = requestBody;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    final String method() {
        return requestBody == null ? "GET" : "POST";
    }

    @Override
    final byte[] body() {
        return requestBody == null ? null : requestBody.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String contentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    final void deliverResponse(byte[] body) {
        try {
            listener.onResponse(new JSONObject(new String(body, StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            errorListener.onErrorResponse(e);
        }
    }

    @Override
    final void deliverError(Exception error) {
        errorListener.onErrorResponse(error);
    }
}
