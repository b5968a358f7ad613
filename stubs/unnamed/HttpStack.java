// Stand-in for the outside HTTP library's stack: one request over HttpURLConnection.
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HttpStack {
    private static final Pattern MAX_AGE = Pattern.compile("max-age=(\\d+)");
    private final Context context;

    public HttpStack(Context context) {
        this.context = context;
    }

    static final class Response {
        final int status;
        final byte[] body;
        final long maxAgeMillis;

        Response(int status, byte[] body, long maxAgeMillis) {
            this.status = status;
            this.body = body;
            this.maxAgeMillis = maxAgeMillis;
        }
    }

    Response execute(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod(request.method());
            connection.setRequestProperty("User-Agent", context.getPackageName());
            byte[] body = request.body();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.contentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] answer = in == null ? new byte[0] : in.readAllBytes();
            String cacheControl = connection.getHeaderField("Cache-Control");
            Matcher maxAge = MAX_AGE.matcher(cacheControl == null ? "" : cacheControl);
            long maxAgeMillis = maxAge.find() ? Long.parseLong(maxAge.group(1)) * 1000 : 0;
            return new Response(status, answer, maxAgeMillis);
        } finally {
            connection.disconnect();
        }
    }
}
