/*
 * Serves WebView requests for a personalized backdrop. For the home page on a google.com host, it
 * refetches the URL with HttpURLConnection, adds device certificate headers, and hands the body
 * back as a WebResourceResponse. A null return at any point lets the WebView load the request
 * itself, unchanged. Page completion and load errors are published through the state flow for
 * observers. Credentials come from the auth storage, and the network monitor decides whether an
 * error flips the flag that later error states carry.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BackdropWebViewClient extends WebViewClient {
  private static final String TAG = "BackdropWebViewClient";

  /**
   * Query parameter name under which the build revision is appended to the home page URL.
   */
  private static final String BACKDROP_BUILD_REVISION_QUERY = "build";
  /**
   * Request header whose value is kept out of the forwarded headers and sent as the request body
   * instead.
   */
  private static final String BACKDROP_POST_DATA_HEADER = "BackdropPostData";
  /**
   * Header names under which the stored device id, certificate, chain and optional JWT are sent.
   */
  private static final String CAST_APP_DEVICE_ID_HEADER = "CAST-APP-DEVICE-ID";
  private static final String CAST_CERTIFICATE_HEADER = "CAST-CERT";
  private static final String CAST_CERT_CHAIN_HEADER = "CAST-CERT-CHAIN";
  private static final String CAST_JWT_HEADER = "CAST-JWT";

  private static final AppLogger logger =
      AppLogger.forClass("com/google/android/backdrop/experience/classic/BackdropWebViewClient");

  public final Context context;

  private final BackdropAuthStorage credentials;
  private final NetworkStateMonitor connectivity;

  /**
   * Set to true when an error arrives while offline; each ErrorState gets the value from before
   * its own error, so after an offline error the next ErrorState carries true.
   */
  private boolean errorReported;

  /**
   * Starts as LoadingState and is replaced by PageFinishedState or an ErrorState in the callbacks
   * below.
   */
  public final MutableStateFlow state = StateFlowKt.MutableStateFlow(LoadingState.INSTANCE);

  /**
   * Posted to the WebView's queue from shouldInterceptRequest when the periodic trim flag is set.
   */
  private final Runnable reloadTask = new IndexedRunnable(this, 6);

  public BackdropWebViewClient(Context context, BackdropAuthStorage credentials, NetworkStateMonitor connectivity) {
    this.context = context;
    this.credentials = credentials;
    this.connectivity = connectivity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    // Let the WebView load every URL itself.
    return false;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // The loop repeats until compareAndSet succeeds for the value read, so the state ends as
    // PageFinishedState whatever it held before.
    MutableStateFlow stateFlow = this.state;
    while (true) {
      Object oldValue = stateFlow.getValue();
      if (stateFlow.compareAndSet(oldValue, PageFinishedState.INSTANCE)) {
        break;
      }
    }
    super.onPageFinished(view, url);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String uri) {
    Log.w(TAG, "onReceivedError " + errorCode + " description " + description + " uri " + uri);

    MutableStateFlow stateFlow = this.state;
    while (true) {
      Object oldValue = stateFlow.getValue();
      // The flag is read before it is updated below, so the error that first finds no connection
      // still reports false.
      if (stateFlow.compareAndSet(oldValue, new ErrorState(errorReported, description, uri))) {
        break;
      }
    }

    if (!connectivity.isConnected()) {
      errorReported = true;
    }
    super.onReceivedError(view, errorCode, description, uri);
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
    if (SettingsReader.getBoolean(context.getContentResolver(), "chromecast:enable_periodic_forced_ontrimmemory")) {
      // Removing before posting keeps at most one pending copy of the task on the view's queue,
      // however many requests arrive.
      view.removeCallbacks(reloadTask);
      view.post(reloadTask);
    }

    // If the feature flag is disabled ignore the request
    if (!BackdropFlags.isPersonalizedBackdropEnabled(context)) {
      return null;
    }

    Uri originalRequestUri = request.getUrl();

    Uri originalUri = request.getUrl();

    // Requests with an authority and a path are only handled for the
    // Backdrop home page on google.com.
    if (originalUri.getAuthority() != null && originalUri.getPath() != null) {
      String authority = originalUri.getAuthority();
      if (authority != null) {
        boolean isGoogleHost = StringsKt.contains(authority, "google.com", false);

        if (isGoogleHost) {
          String path = originalUri.getPath();
          if (path != null) {
            boolean isHomePath = StringsKt.contains(path, "/cast/chromecast/home", false);
            if (!isHomePath) {
              return null;
            }
            // At this point we know we need to apply authentication headers.
          } else {
            return null;
          }
        } else {
          return null;
        }
      } else {
        return null;
      }
    }

    // A URI with no authority or no path reaches here without the host and path checks.
    URL url = null;
    HttpURLConnection connection = null;
    try {
      // If any of these three values is empty, url stays null and the method returns null below,
      // leaving the request to the WebView.
      String appDeviceId = credentials.getAppDeviceId();
      String cert = credentials.getCertificate();
      String certChain = credentials.getCertChain();

      // Inject authentication headers only when they exist.
      if (TextUtils.isEmpty(appDeviceId) || TextUtils.isEmpty(cert) || TextUtils.isEmpty(certChain)) {
        Log.w(TAG, "Backdrop authentication headers missing. Resorting to " + "unpersonalized Backdrop.");
      } else {
        String urlText = originalRequestUri.toString();
        url = new URL(urlText);

        // Reads the certificate field directly; when it is empty and a eureka info request is
        // held, the storage parses that response before the headers are read again below.
        if (TextUtils.isEmpty(credentials.certificate) && credentials.eurekaInfoRequest != null) {
          credentials.parseEurekaInfoResponse();
        }

        String buildRev = credentials.castBuildRevision;
        // For example, a revision of 123 turns .../cast/chromecast/home into
        // .../cast/chromecast/home?build=123, while an empty revision keeps the original URL.
        if (!TextUtils.isEmpty(buildRev)) {
          // Send over the build version as a query param.
          Uri.Builder uriBuilder = originalRequestUri.buildUpon();
          uriBuilder.appendQueryParameter(BACKDROP_BUILD_REVISION_QUERY, buildRev);
          url = new URL(uriBuilder.toString());
        }
      }

      if (url == null) {
        return null;
      }

      // Build the HTTP request using the injected certs.
      AuthenticatedHttpRequest authRequest =
          new AuthenticatedHttpRequest(
              url,
              credentials.getAppDeviceId(),
              credentials.getCertificate(),
              credentials.getCertChain(),
              credentials.jwt,
              MapsKt.emptyMap());
      // Open the connection and attach the authentication headers.
      try {
        // openConnection does not contact the server; the request is made by the first call that
        // needs it, such as getOutputStream or getResponseCode below.
        connection = (HttpURLConnection) authRequest.url.openConnection();
        // The intercepted request's method is kept, so a POST stays a POST.
        connection.setRequestMethod(request.getMethod());

        String backdropPostData = null;

        // Copy over headers injected by WebView (if any).
        if (request.getRequestHeaders() != null) {
          for (Map.Entry<String, String> next : request.getRequestHeaders().entrySet()) {
            // The post data arrives as a header and is sent as the body instead.
            if (Intrinsics.areEqual(next.getKey(), BACKDROP_POST_DATA_HEADER)) {
              backdropPostData = next.getValue();
            } else {
              connection.setRequestProperty(next.getKey(), next.getValue());
            }
          }
        }

        // Set after the copied headers, so these values replace any same-named header the WebView
        // supplied.
        connection.setRequestProperty(CAST_APP_DEVICE_ID_HEADER, authRequest.appDeviceId);
        connection.setRequestProperty(CAST_CERTIFICATE_HEADER, authRequest.cert);
        connection.setRequestProperty(CAST_CERT_CHAIN_HEADER, authRequest.certChain);
        // Set json web token header if available.
        String jwt = credentials.jwt;
        if (!TextUtils.isEmpty(jwt)) {
          connection.setRequestProperty(CAST_JWT_HEADER, jwt);
        }
        // Send the extracted post data as the request body.
        if (backdropPostData != null && backdropPostData.length() > 0) {
          Charset charset = StandardCharsets.UTF_8;
          byte[] data = backdropPostData.getBytes(charset);
          // setDoOutput has to come before getOutputStream, and the body is written as UTF-8, so
          // "a=1" becomes 3 bytes.
          connection.setDoOutput(true);
          connection.getOutputStream().write(data);
          connection.getOutputStream().close();
        }

      } catch (IOException e) {
        ((LogApi) ((LogApi) logger.atWarning()).withCause(e)
            .withSourceLocation(
                "com/google/android/backdrop/experience/classic/BackdropWebViewClient",
                "openConnection",
                193,
                "BackdropWebViewClient.kt"))
            .log("io exception has occurred");
        // The connection is released, then with a null connection the fetch is skipped and null is
        // returned, so the WebView loads the request itself.
        if (connection != null) {
          connection.disconnect();
        }
        connection = null;
      }


      WebResourceResponse response = null;
      String mimeType = null;
      Map responseHeader = null;
      if (connection != null) {
        // From here the request is sent if it has not been already; getResponseCode in the logging
        // below can throw, for example UnknownHostException, which skips to the outer catches and
        // yields null.
        Map headerFields = connection.getHeaderFields();

        // Keep only the first value of each header.
        HashMap singleValueHeaders = new HashMap(headerFields.size());
        Iterator headerIterator = headerFields.entrySet().iterator();
        while (headerIterator.hasNext()) {
          Object entry = headerIterator.next();
          // A header with an empty value list is dropped; for a header with several values, such
          // as Set-Cookie a and b, only a is kept.
          if (!((List) ((Map.Entry) entry).getValue()).isEmpty()) {
            singleValueHeaders.put(
                ((Map.Entry) entry).getKey(), ((List) ((Map.Entry) entry).getValue()).get(0));
          }
        }

        responseHeader = MapsKt.toMap(singleValueHeaders);
        String contentType = connection.getContentType();
        String baseType = "text/html";
        if (contentType != null) {
          // For example, "text/html; charset=utf-8" becomes "text/html", a value without ";" is
          // kept whole, and a missing Content-Type falls back to text/html.
          baseType = StringsKt.substringBefore(contentType, ";", contentType);
        }

        if (baseType != null) {
          mimeType = baseType;
        } else {
          mimeType = "";
        }

        // An empty Content-Type, or one beginning with ";", also ends as text/html.
        if (mimeType.length() == 0) {
          mimeType = "text/html";
        }

        ((LogApi) logger.atFine()
            .withSourceLocation(
                "com/google/android/backdrop/experience/classic/BackdropWebViewClient",
                "fetchResponse",
                212,
                "BackdropWebViewClient.kt"))
            .log("content type -> %s", mimeType);
        ((LogApi) logger.atFine()
            .withSourceLocation(
                "com/google/android/backdrop/experience/classic/BackdropWebViewClient",
                "fetchResponse",
                213,
                "BackdropWebViewClient.kt"))
            .log("content encoding -> %s", connection.getContentEncoding());
        ((LogApi) logger.atFine()
            .withSourceLocation(
                "com/google/android/backdrop/experience/classic/BackdropWebViewClient",
                "fetchResponse",
                214,
                "BackdropWebViewClient.kt"))
            .log("response code -> %d", connection.getResponseCode());

        try {
          try {
            ((LogApi) logger.atInfo()
                .withSourceLocation(
                    "com/google/android/backdrop/experience/classic/BackdropWebViewClient",
                    "fetchResponse",
                    217,
                    "BackdropWebViewClient.kt"))
                .log("Reading input stream...");
            // The body is decoded as UTF-8 whatever charset the server names, then re-encoded as
            // UTF-8 below to match the declared encoding.
            BufferedReader reader =
                new BufferedReader(new InputStreamReader(connection.getInputStream(), Charsets.UTF_8), 8192);

            Throwable failure = null;
            String data;
            try {
              data = TextStreamsKt.readText(reader);
            } catch (Throwable readError) {
              failure = readError;
              throw readError;
            } finally {
              // The reader is passed to closeFinally on every path, with any failure thrown while
              // reading.
              CloseableKt.closeFinally(reader, failure);
            }

            String responseEncoding = StandardCharsets.UTF_8.name();
            // Status and reason come from the live connection, so the WebView sees the server's
            // actual reply, not a fixed 200.
            int statusCode = connection.getResponseCode();
            String reason = connection.getResponseMessage();
            byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
            // The whole body is buffered in memory because the connection is disconnected in the
            // finally block below, before the WebView reads the stream.
            ByteArrayInputStream stream = new ByteArrayInputStream(Objects.requireNonNull(bytes));

            response = new WebResourceResponse(mimeType, responseEncoding, statusCode, reason, responseHeader, stream);
          } catch (IOException ex) {
            // Fall back to the body of the error stream.
            // When there is no error stream, response stays null.
            if (connection.getErrorStream() == null) {
              ((LogApi) logger.atWarning()
                  .withSourceLocation(
                      "com/google/android/backdrop/experience/classic/BackdropWebViewClient",
                      "fetchResponse",
                      255,
                      "BackdropWebViewClient.kt"))
                  .log("Exception when reading UrlConnection input stream, error stream is null");
            } else {
              try {
                // HttpURLConnection throws from getInputStream for an error status such as 404, so
                // this path returns the server's error page with that status.
                BufferedReader errorReader =
                    new BufferedReader(new InputStreamReader(connection.getErrorStream(), Charsets.UTF_8), 8192);

                Throwable failure = null;
                String data;
                try {
                  data = TextStreamsKt.readText(errorReader);
                } catch (Throwable readError) {
                  failure = readError;
                  throw readError;
                } finally {
                  CloseableKt.closeFinally(errorReader, failure);
                }

                String responseEncoding = StandardCharsets.UTF_8.name();
                int statusCode = connection.getResponseCode();
                String reason = connection.getResponseMessage();
                byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
                ByteArrayInputStream stream = new ByteArrayInputStream(Objects.requireNonNull(bytes));

                response = new WebResourceResponse(mimeType, responseEncoding, statusCode, reason, responseHeader, stream);
              } catch (IOException errorStreamException) {
                ((LogApi) ((LogApi) logger.atWarning()).withCause(errorStreamException)
                    .withSourceLocation(
                        "com/google/android/backdrop/experience/classic/BackdropWebViewClient",
                        "fetchResponse",
                        248,
                        "BackdropWebViewClient.kt"))
                    .log("Exception when reading UrlConnection error stream");
              }
            }
          }
        } catch (Exception ex) {
          // Any other failure while reading yields no response.
          response = null;
        } finally {
          // Runs on every exit from the reading code, whether or not a response was built.
          connection.disconnect();
        }
      }

      // Null here means no connection was opened, or neither stream could be read.
      return response;
    } catch (UnknownHostException e) {
      // The WebView handles the request itself when the host can't be resolved.
      Log.e(TAG, "Network request failed for " + request.getUrl() + ": " + e.getMessage());
      return null;
    } catch (Exception e) {
      // Any other failure, such as a malformed URL from new URL, also leaves the request to the
      // WebView.
      Log.e(TAG, "An unexpected error occurred in shouldInterceptRequest: " + e.getMessage(), e);
      return null;
    } finally {
      // Also releases a connection whose response code could not be read for the logging above.
      if (connection != null) {
        connection.disconnect();
      }
    }

  }
}
