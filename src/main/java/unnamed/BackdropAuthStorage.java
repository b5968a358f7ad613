/*
 * Holds device credentials fetched asynchronously: an app device id, a certificate with its
 * intermediate chain, the cast build revision and a JWT. The id and certificate getters return
 * cached values. When a value is empty and a pending request is set, they block up to five seconds
 * on that request and parse its JSON response into the fields. Parsing the device-info response
 * also records the build revision and, when no JWT is held yet, calls sendGetJwtRequest. That
 * method compares the revision with a required API version and binds the auth service;
 * AuthServiceConnection then writes the JWT into jwt and jwtState.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BackdropAuthStorage {
    public final Context context;
    public final RequestQueue requestQueue;
    public String appDeviceId;
    /**
     * Pending request for the device id; cleared once a non-null response has been parsed, and
     * kept after a failure or timeout so the next getter call waits on it again.
     */
    public PendingJsonRequest appDeviceIdRequest;
    /**
     * Pending request whose response supplies the build revision, certificate and certificate
     * chain; parseEurekaInfoResponse consumes it.
     */
    public PendingJsonRequest eurekaInfoRequest;
    public String certificate;
    /**
     * Intermediate certificates, each normalized and joined with ';', or null when the response
     * has none.
     */
    public String certChain;
    public String castBuildRevision;
    /**
     * Starts at null; AuthServiceConnection publishes the fetched JWT here and a refused bind
     * resets it to null.
     */
    public final MutableStateFlow jwtState;
    public String jwt;
    public ServiceConnection connection;
    public static final ViewState companion = new ViewState(null);
    public static final AppLogger log = AppLogger.forClass("com/google/android/backdrop/auth/BackdropAuthStorage");

    /**
     * JSON object holding the app id under the app_id key, built once in the static initializer.
     */
    public static final JSONObject APP_ID_PARAMS;

    public BackdropAuthStorage(Context context, RequestQueue requestQueue) {
        super();
        this.context = context;
        this.requestQueue = requestQueue;
        this.jwtState = StateFlowKt.MutableStateFlow(null);
    }

    /**
     * Returns the cached id and blocks only when it is null or empty and a request is still
     * pending. Once a response is parsed the request is dropped, so an id missing from that
     * response stays null without further waits.
     */
    public final String getAppDeviceId() {
        if (TextUtils.isEmpty(this.appDeviceId) && this.appDeviceIdRequest != null) {
            parseAppDeviceIdResponse();
        }
        return this.appDeviceId;
    }

    private final void parseAppDeviceIdResponse() {
        try {
            PendingJsonRequest request = this.appDeviceIdRequest;
            // get blocks for at most five seconds; a timeout lands in the TimeoutException branch,
            // which keeps the request for a later retry.
            JSONObject response = request != null ? (JSONObject) request.get(5L, TimeUnit.SECONDS) : null;
            if (response != null) {
                String result;
                try {
                    result = response.getString("app_device_id");
                    ((LogApi) log.atInfo().withSourceLocation(
                            "com/google/android/backdrop/auth/BackdropAuthStorage$Companion",
                            "extractAppDeviceId",
                            254,
                            "BackdropAuthStorage.kt"
                    )).log("AppDeviceId: %s", result);
                } catch (JSONException e) {
                    // A response without app_device_id yields null rather than failing the call.
                    result = null;
                }

                this.appDeviceId = result;
                this.appDeviceIdRequest = null;
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers up the stack can still see the interruption;
            // the request is kept.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            ((LogApi) ((LogApi) BackdropAuthStorage.log.atWarning())
                    .withCause(e)
                    .withSourceLocation(
                            "com/google/android/backdrop/auth/BackdropAuthStorage",
                            "parseAppDeviceIdResponse",
                            227,
                            "BackdropAuthStorage.kt"
                    ))
                    .log("getAppDeviceIdRequest failed:");
        } catch (TimeoutException e) {
            ((LogApi) ((LogApi) BackdropAuthStorage.log.atWarning())
                    .withCause(e)
                    .withSourceLocation(
                            "com/google/android/backdrop/auth/BackdropAuthStorage",
                            "parseAppDeviceIdResponse",
                            229,
                            "BackdropAuthStorage.kt"
                    ))
                    .log("getAppDeviceIdRequest timed out:");
        }
    }

    /**
     * Shares parseEurekaInfoResponse with getCertChain, so whichever of the two is called first
     * fills both fields and the second returns without waiting.
     */
    public final String getCertificate() {
        if (TextUtils.isEmpty(this.certificate) && this.eurekaInfoRequest != null) {
            this.parseEurekaInfoResponse();
        }
        return this.certificate;
    }

    public final String getCertChain() {
        if (TextUtils.isEmpty(this.certChain) && this.eurekaInfoRequest != null) {
            this.parseEurekaInfoResponse();
        }
        return this.certChain;
    }

    /**
     * Blocks up to five seconds on eurekaInfoRequest and fills castBuildRevision, certificate and
     * certChain independently, so a missing JSON key sets only that field to null. The request is
     * dropped after any completed wait, including one that yields a null response. It is kept on
     * interrupt, failure or timeout, so a later getter retries.
     */
    public final void parseEurekaInfoResponse() {
        try {
            JSONObject response = this.eurekaInfoRequest != null ? (JSONObject) this.eurekaInfoRequest.get(5L, TimeUnit.SECONDS) : null;
            if (response != null) {
                String castBuildRevisionResult;
                try {
                    castBuildRevisionResult = response.getJSONObject("build_info").getString("cast_build_revision");
                    ((LogApi) log.atInfo().withSourceLocation(
                            "com/google/android/backdrop/auth/BackdropAuthStorage$Companion",
                            "extractCastBuildRevision",
                            260,
                            "BackdropAuthStorage.kt"
                    )).log("Cast Build Revision:: %s", castBuildRevisionResult);
                } catch (JSONException e) {
                    castBuildRevisionResult = null;
                }

                this.castBuildRevision = castBuildRevisionResult;
                // The revision must be stored before this call because sendGetJwtRequest reads
                // castBuildRevision to decide whether to bind; an already held JWT skips the bind.
                if (TextUtils.isEmpty(this.jwt)) {
                    this.sendGetJwtRequest();
                }

                String result;
                try {
                    String certificateResult = response.getJSONObject("sign").getString("certificate");
                    result = ViewState.normalizeCertificate(certificateResult);
                    ((LogApi) log.atInfo().withSourceLocation(
                            "com/google/android/backdrop/auth/BackdropAuthStorage$Companion",
                            "extractCert",
                            267,
                            "BackdropAuthStorage.kt"
                    )).log("Cert: %s", result);
                } catch (JSONException e) {
                    result = null;
                }

                this.certificate = result;
                String intermediateCertsResult;

                try {
                    // optJSONArray returns null for a missing key, which falls through to a null
                    // chain; only a missing sign object throws here.
                    JSONArray intermediateCerts = response.getJSONObject("sign").optJSONArray("intermediate_certs");

                    if (intermediateCerts != null && intermediateCerts.length() > 0) {
                        String[] converted = new String[intermediateCerts.length()];
                        int len = intermediateCerts.length();

                        for (int index = 0; index < len; ++index) {
                            String cert = intermediateCerts.optString(index, null);
                            converted[index] = ViewState.normalizeCertificate(cert);
                        }

                        // For example, two entries A and B become their normalized forms joined as
                        // "A;B".
                        intermediateCertsResult = TextUtils.join(";", converted);
                    } else {
                        intermediateCertsResult = null;
                    }

                    ((LogApi) log.atInfo().withSourceLocation(
                            "com/google/android/backdrop/auth/BackdropAuthStorage$Companion",
                            "extractCertChain",
                            283,
                            "BackdropAuthStorage.kt"
                    )).log("CertChain: %s", intermediateCertsResult);
                } catch (JSONException e) {
                    intermediateCertsResult = null;
                }

                this.certChain = intermediateCertsResult;
            }

            this.eurekaInfoRequest = null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            ((LogApi) ((LogApi) BackdropAuthStorage.log.atWarning())
                    .withCause(e)
                    .withSourceLocation(
                            "com/google/android/backdrop/auth/BackdropAuthStorage",
                            "parseEurekaInfoResponse",
                            210,
                            "BackdropAuthStorage.kt"
                    ))
                    .log("eurekaInfoRequest failed:");
        } catch (TimeoutException e) {
            ((LogApi) ((LogApi) BackdropAuthStorage.log.atWarning())
                    .withCause(e)
                    .withSourceLocation(
                            "com/google/android/backdrop/auth/BackdropAuthStorage",
                            "parseEurekaInfoResponse",
                            212,
                            "BackdropAuthStorage.kt"
                    ))
                    .log("eurekaInfoRequest timed out:");
        }
    }

    /**
     * Does nothing until castBuildRevision is known. It splits both the revision and the required
     * version (read from settings, default 1.33.117845) on dots and compares them part by part. It
     * returns without binding when the revision is older or its first differing part is not
     * numeric. Otherwise it binds to the auth service, and the JWT arrives later through
     * AuthServiceConnection.
     */
    public final void sendGetJwtRequest() {
        if (!TextUtils.isEmpty(this.castBuildRevision)) {
            String version = SettingsReader.getString(this.context.getContentResolver(), "chromecast:jwt_api_version", "1.33.117845");
            String mediashellRevision = this.castBuildRevision;
            if (mediashellRevision != null) {
                // Skip binding when the mediashell revision is older than the required JWT API version.
                try {
                    // Regex.split with limit 0 keeps trailing empty strings, so "1.33." yields [1,
                    // 33, ""]; the block below removes them.
                    List revisionParts = new Regex("\\.").split(mediashellRevision, 0);
                    Collection revisionTrimmed;

                    // Drops trailing empty segments.
                    trimRevision: {
                        if (!revisionParts.isEmpty()) {
                            ListIterator iterator = revisionParts.listIterator(revisionParts.size());

                            while (iterator.hasPrevious()) {
                                if (((String) iterator.previous()).length() != 0) {
                                    // After previous() lands on the last non-empty part,
                                    // nextIndex() is that part's index, so take keeps everything
                                    // up to and including it; for example, [1, 33, ""] gives [1,
                                    // 33].
                                    revisionTrimmed = CollectionsKt.take(revisionParts, iterator.nextIndex() + 1);
                                    break trimRevision;
                                }
                            }
                        }

                        // Reached when every part is empty, such as for a revision made only of
                        // dots, which then compares as older than any non-empty version.
                        revisionTrimmed = CollectionsKt.emptyList();
                    }

                    int index = 0;
                    String[] mediashellVersionsString = (String[]) revisionTrimmed.toArray(new String[0]);
                    List versionParts = new Regex("\\.").split(version, 0);
                    Collection versionTrimmed;

                    trimVersion: {
                        if (!versionParts.isEmpty()) {
                            ListIterator iterator = versionParts.listIterator(versionParts.size());

                            while (iterator.hasPrevious()) {
                                if (((String) iterator.previous()).length() != 0) {
                                    versionTrimmed = CollectionsKt.take(versionParts, iterator.nextIndex() + 1);
                                    break trimVersion;
                                }
                            }
                        }

                        versionTrimmed = CollectionsKt.emptyList();
                    }

                    String[] jwtApiVersionsString = (String[]) versionTrimmed.toArray(new String[0]);

                    // Advances index past the leading parts that are equal as strings.
                    for (; index < mediashellVersionsString.length && index < jwtApiVersionsString.length
                            && Intrinsics.areEqual(mediashellVersionsString[index], jwtApiVersionsString[index]); ++index) {
                    }

                    int diff;
                    // Worked example: revision 1.33.100000 against 1.33.117845 stops at index 2
                    // and compares 100000 with 117845, giving -1, so no bind happens. Parts are
                    // compared as integers here, so "01" against "1" gives 0.
                    if (index < mediashellVersionsString.length && index < jwtApiVersionsString.length) {
                        diff = Integer.signum(Intrinsics.compare(
                                Integer.parseInt(mediashellVersionsString[index]), Integer.parseInt(jwtApiVersionsString[index])));
                    } else {
                        // When one list is a prefix of the other, the longer one counts as newer:
                        // 1.33 against 1.33.117845 gives signum(2 - 3) = -1.
                        diff = Integer.signum(mediashellVersionsString.length - jwtApiVersionsString.length);
                    }

                    if (diff < 0) {
                        ((LogApi) log.atInfo().withSourceLocation(
                                "com/google/android/backdrop/auth/BackdropAuthStorage", "sendGetJwtRequest", 159, "BackdropAuthStorage.kt"))
                                .log("Mediashell doesn't support getting JWT: %s %s", mediashellRevision, version);
                        return;
                    }
                } catch (NumberFormatException e) {
                    ((LogApi) ((LogApi) BackdropAuthStorage.log.atWarning())
                            .withCause(e)
                            .withSourceLocation(
                                    "com/google/android/backdrop/auth/BackdropAuthStorage",
                                    "sendGetJwtRequest",
                                    163,
                                    "BackdropAuthStorage.kt"
                            ))
                            .log("Version is not in correct format");
                    // Only the first differing part is parsed, so a non-numeric part there, such
                    // as 1.33.abc against 1.33.117845, ends the method here without binding.
                    return;
                }
            }

            this.connection = new AuthServiceConnection(this);
            Intent intent = new Intent("com.google.cast.action.AUTH_BIND");
            // setPackage limits the intent to that one package, so only its service can answer the
            // bind.
            intent.setPackage("com.google.android.apps.mediashell");
            ((LogApi) log.atInfo().withSourceLocation(
                    "com/google/android/backdrop/auth/BackdropAuthStorage", "sendGetJwtRequest", 185, "BackdropAuthStorage.kt"))
                    .log("Binding to mediashell");

            try {
                ServiceConnection connection = this.connection;
                if (connection != null) {
                    // BIND_AUTO_CREATE starts the service if needed; onServiceConnected then runs
                    // on the main thread and fetches the JWT.
                    this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                }
            } catch (SecurityException e) {
                ((LogApi) ((LogApi) log.atWarning())
                        .withCause(e)
                        .withSourceLocation(
                                "com/google/android/backdrop/auth/BackdropAuthStorage", "sendGetJwtRequest", 189, "BackdropAuthStorage.kt"))
                        .log("Don't have permission to bind to service.");

                // A refused bind resets jwtState to null with the same retry-until-compareAndSet
                // loop that AuthServiceConnection uses.
                while (true) {
                    Object current = this.jwtState.getValue();
                    if (this.jwtState.compareAndSet(current, null)) {
                        return;
                    }
                }
            }
        }
    }

    static {
        // put with a non-null key and a string value does not throw, so the catch block is not
        // reached.
        JSONObject params = new JSONObject();
        try {
            params.put("app_id", "YOUR_CAST_APP_ID");
        } catch (JSONException e) {
        }
        APP_ID_PARAMS = params;
    }
}
