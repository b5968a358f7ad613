// Host stand-in for the WebView's own loading (not part of the app), as a Robolectric shadow:
// Robolectric's WebView records loadUrl and runs no client callbacks, so serve() plays that part.
// For each main-frame URL it offers the request to the client's shouldInterceptRequest (on another
// thread, as a WebView does); when that returns null it loads the URL itself (an android_asset page
// from the app's assets, an http(s) page over the network); then it reports the page finished,
// with the visual state callbacks posted before the load, or the error to onReceivedError.
package host;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class WebViewHost extends ShadowWebView {
    @RealObject
    private WebView view;
    private final List<Object[]> pending = new ArrayList<>();
    private List<WebView.VisualStateCallback> visualStateCallbacks = new ArrayList<>();
    /** What happened to each load, in order. */
    public final List<String> events = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        pending.add(new Object[] {url, visualStateCallbacks});
        visualStateCallbacks = new ArrayList<>();
    }

    @Implementation
    protected void postVisualStateCallback(long requestId, WebView.VisualStateCallback callback) {
        // The request id is dropped, and the callback is kept only until the next loadUrl, then
        // called with 0 once that load finishes; a WebView instead passes back the request id it
        // was given, after the content posted before the callback is drawn.
        visualStateCallbacks.add(callback);
    }

    /** Plays the loads asked for so far; false when there were none. */
    @SuppressWarnings("unchecked")
    public boolean serve() throws InterruptedException {
        if (pending.isEmpty()) {
            return false;
        }
        while (!pending.isEmpty()) {
            Object[] load = pending.remove(0);
            String url = (String) load[0];
            WebViewClient client = getWebViewClient();
            String failure = null;
            int errorCode = WebViewClient.ERROR_UNKNOWN;
            WebResourceResponse response = intercept(client, url);
            try {
                int status = response != null ? response.getStatusCode() : loadItself(url);
                events.add((response != null ? "intercepted " : "loaded ") + url + " -> " + status);
                if (response != null && response.getData() != null) {
                    events.add("  page: " + new String(response.getData().readAllBytes()).replaceAll("<[^>]+>", " ").trim());
                }
                // A status of 400 or more goes to the four-argument onReceivedError below, and
                // onPageFinished is skipped. A WebView instead reports an HTTP error to
                // onReceivedHttpError and still finishes the page. onPageStarted is never called
                // here, while a WebView calls it before onPageFinished.
                if (status >= 400) {
                    failure = "HTTP " + status;
                }
            } catch (IOException e) {
                errorCode = e instanceof UnknownHostException ? WebViewClient.ERROR_HOST_LOOKUP : WebViewClient.ERROR_CONNECT;
                failure = e.toString();
            }
            if (client == null) {
                continue;
            }
            if (failure == null) {
                client.onPageFinished(view, url);
                for (WebView.VisualStateCallback callback : (List<WebView.VisualStateCallback>) load[1]) {
                    callback.onComplete(0);
                }
            } else {
                events.add("error " + url + ": " + failure);
                client.onReceivedError(view, errorCode, failure, url);
            }
        }
        return true;
    }

    private WebResourceResponse intercept(WebViewClient client, String url) throws InterruptedException {
        if (client == null) {
            return null;
        }
        WebResourceResponse[] result = new WebResourceResponse[1];
        Thread thread = new Thread(() -> result[0] = client.shouldInterceptRequest(view, mainFrameRequest(url, Collections.emptyMap())));
        thread.start();
        thread.join(30000);
        return result[0];
    }

    private int loadItself(String url) throws IOException {
        String asset = "file:///android_asset/";
        if (url.startsWith(asset)) {
            try (InputStream in = view.getContext().getAssets().open(Uri.parse(url).getPath().substring("/android_asset/".length()))) {
                in.readAllBytes();
            }
            return 200;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    /** A main-frame GET request for the URL with the given headers, as a WebView makes it. */
    public static WebResourceRequest mainFrameRequest(String url, Map<String, String> headers) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return headers;
            }
        };
    }
}
