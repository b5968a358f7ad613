/*
 * Robolectric tests for how the dream gets device credentials from a local setup service and uses
 * them when the WebView loads the home page. Each test starts a fake setup service from the device
 * properties built in setUp, so removing or changing a property shapes that test's answers. They
 * cover parsing of setup answers, the version gate on the token binding, the headers and query
 * added to intercepted home requests, the trim task, the refresh task and cleanup on destroy.
 */
package com.google.android.backdrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebResourceResponse;

import host.Host;
import host.SetupService;
import host.WebViewHost;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import unnamed.BackdropAuthStorage;
import unnamed.DefaultBackdropController;
import unnamed.PendingJsonRequest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewHost.class)
public class CredentialsTest {
    private static final String HOME = "http://clients3.google.com:8008/cast/chromecast/home";
    /**
     * Time slice passed to Host.settle when a test waits for queued page work.
     */
    private static final Duration STEP = Duration.ofMillis(2100);
    /**
     * Multi-line certificate text; the tests expect it back as one line with its newlines removed.
     */
    private static final String CERT = "-----BEGIN CERTIFICATE-----\nMIIBdevice\n-----END CERTIFICATE-----";
    private Properties device;

    @Before
    public void setUp() {
        // Personalization is on by default here, and tests that need the plain path switch it off
        // themselves.
        Host.setting("chromecast:enable_personalized_backdrop", "true");
        device = new Properties();
        device.setProperty("device.cast_build_revision", "1.56.500000");
        device.setProperty("device.certificate", CERT);
        // Two intermediate certificates separated by a bar, each with a newline inside; the
        // storage is expected to drop the newlines and join them with a semicolon, giving
        // ICA1A;ICA2B.
        device.setProperty("device.intermediate_certs", "ICA1\nA|ICA2\nB");
        device.setProperty("device.serial", "TV-1");
    }

    /** Starts the dream online, with the setup service, the auth binding and the home page on it. */
    private ServiceController<Backdrop> onlineDream() throws Exception {
        // Everything is arranged before startDream, so the dream sees the service, the binding,
        // the network and the home URL from its first load.
        SetupService.start(device);
        Host.installAuthProvider(false);
        Host.setNetwork(true);
        Host.setting("chromecast:imax_server", HOME);
        return Host.startDream();
    }

    private static WebResourceResponse fetch(DefaultBackdropController controller, String url, Map<String, String> headers) {
        // Calls the interception hook directly with a main-frame request, as the WebView would; a
        // null result means the WebView loads the URL itself.
        return controller.webViewClient.shouldInterceptRequest(controller.webView, WebViewHost.mainFrameRequest(url, headers));
    }

    @Test
    public void setupRequestsAreSentAndParsedOnFirstUse() throws Exception {
        SetupService.start(device);
        BackdropAuthStorage storage = Host.controller(Host.startDream().get()).setupClient;

        assertEquals("-----BEGIN CERTIFICATE-----MIIBdevice-----END CERTIFICATE-----", storage.getCertificate());
        assertEquals("ICA1A;ICA2B", storage.getCertChain());
        assertEquals("1.56.500000", storage.castBuildRevision);
        assertEquals(32, storage.getAppDeviceId().length());
        // The recorded request lines show the method, the path and, for the POST, the JSON body
        // the service received.
        assertTrue(SetupService.requests.contains("GET /setup/eureka_info?params=build_info.cast_build_revision,sign"));
        assertTrue(SetupService.requests.contains("POST /setup/get_app_device_id {\"app_id\":\"YOUR_CAST_APP_ID\"}"));
    }

    @Test
    public void partialAnswersGiveNulls() throws Exception {
        // With these two properties removed the service leaves them out, so the storage must hold
        // nulls instead of failing.
        device.remove("device.cast_build_revision");
        device.remove("device.intermediate_certs");
        SetupService.start(device);
        BackdropAuthStorage storage = Host.controller(Host.startDream().get()).setupClient;
        assertNotNull(storage.getCertificate());
        assertNull(storage.castBuildRevision);
        assertNull(storage.getCertChain());
        // A successful answer clears the pending request even when parts were missing, and with no
        // revision no token binding is attempted.
        assertNull(storage.eurekaInfoRequest);
        assertNull(storage.connection);
    }

    @Test
    public void failedRequestsAreLoggedAndKeptForTheNextUse() throws Exception {
        // A 500 status on the setup service makes both requests fail.
        device.setProperty("setup.status", "500");
        SetupService.start(device);
        BackdropAuthStorage storage = Host.controller(Host.startDream().get()).setupClient;
        assertNull(storage.getCertificate());
        assertNull(storage.getAppDeviceId());
        // Failed requests stay referenced, while a successful one is cleared.
        assertNotNull(storage.eurekaInfoRequest);
        assertNotNull(storage.appDeviceIdRequest);
        assertNotNull(Host.awaitLog("BackdropAuthStorage", "eurekaInfoRequest failed:"));
        assertNotNull(Host.awaitLog("BackdropAuthStorage", "getAppDeviceIdRequest failed:"));
    }

    @Test
    public void theTokenIsFetchedThroughTheBindingAndReloadsThePage() throws Exception {
        SetupService.start(device);
        Host.installAuthProvider(false);
        Backdrop dream = Host.startDream().get();
        DefaultBackdropController controller = Host.controller(dream);
        // Lets the first page loads finish, then clears the recorded events so only loads caused
        // by the token remain.
        Host.settle(Host.web(dream), STEP);
        Host.web(dream).events.clear();

        // Reading the certificate starts the chain that ends with a token in jwtState.
        controller.setupClient.getCertificate();
        Host.settle(Host.web(dream), STEP);
        String jwt = (String) controller.setupClient.jwtState.getValue();
        // Decodes the middle segment of the three-part token and expects the same JSON that the
        // app device id request sends.
        String payload = new String(Base64.decode(jwt.split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
        assertEquals("{\"app_id\":\"YOUR_CAST_APP_ID\"}", payload);
        assertEquals(jwt, controller.setupClient.jwt);
        // A non-empty event list shows that the token emission reloaded the page.
        assertFalse(Host.web(dream).events.isEmpty());
    }

    @Test
    public void onlyARevisionAtLeastTheJwtApiVersionBinds() {
        Host.installAuthProvider(false);
        BackdropAuthStorage storage = Host.controller(Host.startDream().get()).setupClient;
        // The table expects binding for 1.33.117845 and anything higher, including a trailing dot,
        // and no binding for a shorter 1.33, a smaller part, a non-numeric part or an empty
        // string.
        String[][] cases = {
            {"1.33.117845", "true"}, {"1.33.117846", "true"}, {"1.34", "true"}, {"2.0.0.0", "true"}, {"1.33.117845.", "true"},
            {"1.33", "false"}, {"1.9.999999", "false"}, {"1.33.11784", "false"}, {"1.33.x", "false"}, {"", "false"},
        };
        for (String[] c : cases) {
            // Reset on each round, so a binding left from the previous case cannot pass for this
            // one.
            storage.connection = null;
            storage.castBuildRevision = c[0];
            storage.sendGetJwtRequest();
            assertEquals(c[0], Boolean.parseBoolean(c[1]), storage.connection != null);
        }
        // Raising the required version through the setting makes 2.0.9 too low, so the threshold
        // is read from settings.
        Host.setting("chromecast:jwt_api_version", "2.1");
        storage.connection = null;
        storage.castBuildRevision = "2.0.9";
        storage.sendGetJwtRequest();
        assertNull(storage.connection);
    }

    @Test
    public void aRefusedBindResetsTheToken() {
        // The auth provider is installed so that it refuses the bind.
        Host.installAuthProvider(true);
        BackdropAuthStorage storage = Host.controller(Host.startDream().get()).setupClient;
        storage.jwtState.setValue("old token");
        storage.castBuildRevision = "1.56";
        storage.sendGetJwtRequest();
        // A refused bind clears the stored token instead of keeping the old one.
        assertNull(storage.jwtState.getValue());
    }

    @Test
    public void theHomePageIsFetchedWithTheDeviceCredentials() throws Exception {
        Backdrop dream = onlineDream().get();
        Host.settle(Host.web(dream), STEP);

        // The last page event is checked for each credential header and for the build query
        // parameter.
        String page = Host.web(dream).events.get(Host.web(dream).events.size() - 1);
        BackdropAuthStorage storage = Host.controller(dream).setupClient;
        assertTrue(page, page.contains("CAST-APP-DEVICE-ID: " + storage.getAppDeviceId()));
        assertTrue(page.contains("CAST-CERT: -----BEGIN CERTIFICATE-----MIIBdevice-----END CERTIFICATE-----"));
        assertTrue(page.contains("CAST-CERT-CHAIN: ICA1A;ICA2B"));
        assertTrue(page.contains("CAST-JWT: " + storage.jwt));
        assertTrue(page.contains("build=1.56.500000"));
    }

    @Test
    public void theFetchHandsBackTheBodyOrTheErrorBody() throws Exception {
        SetupService.start(device);
        DefaultBackdropController controller = Host.controller(Host.startDream().get());

        // BackdropPostData is not sent as a header; its value becomes the POST body, and the build
        // parameter is appended to the existing query, as the recorded request shows.
        WebResourceResponse response = fetch(controller, HOME + "?a=1", Map.of("BackdropPostData", "x=2", "Accept", "text/html"));
        assertEquals(200, response.getStatusCode());
        assertEquals("OK", response.getReasonPhrase());
        assertEquals("text/html", response.getMimeType());
        String body = new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("query: a=1&build=1.56.500000") && body.contains("body: x=2"));
        assertTrue(SetupService.requests.contains("POST /cast/chromecast/home?a=1&build=1.56.500000 x=2"));

        // Restarting the service with a 503 status checks that error responses reach the WebView
        // with their body rather than being dropped.
        device.setProperty("home.status", "503");
        SetupService.start(device);
        response = fetch(controller, HOME, Collections.emptyMap());
        assertEquals(503, response.getStatusCode());
        assertTrue(new String(response.getData().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Home</h1>"));

        // A host other than the configured home server is not intercepted.
        assertNull(fetch(controller, "http://unknown.google.com/cast/chromecast/home", Collections.emptyMap()));
    }

    @Test
    public void otherRequestsAndMissingCredentialsAreLeftToTheWebView() throws Exception {
        // Without a certificate no credentials can be attached, so even the home URL is left to
        // the WebView.
        device.remove("device.certificate");
        SetupService.start(device);
        DefaultBackdropController controller = Host.controller(Host.startDream().get());
        assertNull(fetch(controller, HOME, Collections.emptyMap()));
        assertNull(fetch(controller, "http://example.com/cast/chromecast/home", Collections.emptyMap()));
        assertNull(fetch(controller, "http://clients3.google.com:8008/other", Collections.emptyMap()));
        // Turning the setting off while running also stops interception, so the flag is read for
        // each request.
        Host.setting("chromecast:enable_personalized_backdrop", "false");
        assertNull(fetch(controller, HOME, Collections.emptyMap()));
    }

    @Test
    public void theRefreshTaskClearsTheFirstUrlAndAsksForANewToken() throws Exception {
        DefaultBackdropController controller = Host.controller(onlineDream().get());
        controller.setupClient.getCertificate();
        ServiceConnection first = controller.setupClient.connection;
        // The first load has recorded its URL, which the refresh task must clear.
        assertNotNull(controller.currentUrl);

        ((Runnable) ReflectionHelpers.getField(controller, "refreshTask")).run();
        assertNull(controller.currentUrl);
        // A different connection object shows that a new token request was made.
        assertNotSame(first, controller.setupClient.connection);
    }

    @Test
    public void eachInterceptedRequestLeavesOneTrimTask() throws Exception {
        // Forced trimming is on, and personalization is off so the home requests are not fetched
        // with credentials.
        Host.setting("chromecast:enable_periodic_forced_ontrimmemory", "true");
        Host.setting("chromecast:enable_personalized_backdrop", "false");
        Backdrop dream = Host.startDream().get();
        DefaultBackdropController controller = Host.controller(dream);
        Host.settle(Host.web(dream), STEP);
        AtomicInteger trims = new AtomicInteger();
        Host.app().registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                assertEquals(TRIM_MEMORY_RUNNING_CRITICAL, level);
                trims.incrementAndGet();
            }

            @Override
            public void onConfigurationChanged(Configuration configuration) {
            }

            @Override
            public void onLowMemory() {
            }
        });

        // Both fetches run on another thread, as the WebView calls its client off the main thread;
        // the trim work they post waits for the main looper.
        Thread webViewThread = new Thread(() -> {
            fetch(controller, HOME, Collections.emptyMap());
            fetch(controller, HOME, Collections.emptyMap());
        });
        webViewThread.start();
        webViewThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        // Two requests but only one trim, so a second request does not add another pending trim
        // task.
        assertEquals(1, trims.get());
    }

    @Test
    public void destroyCancelsRequestsClearsTheCredentialsAndUnbinds() throws Exception {
        SetupService.start(device);
        Host.installAuthProvider(false);
        ServiceController<Backdrop> service = Host.startDream();
        DefaultBackdropController controller = Host.controller(service.get());
        BackdropAuthStorage storage = controller.setupClient;
        storage.getCertificate();
        storage.getAppDeviceId();
        // Idles the main looper so the token binding completes and jwt is set.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(storage.jwt);
        // A one-second delay on the service keeps the next setup request pending when destroy
        // runs.
        device.setProperty("setup.delay_ms", "1000");
        SetupService.start(device);
        controller.connectDevice();
        shadowOf(Looper.getMainLooper()).idle();
        PendingJsonRequest pending = storage.eurekaInfoRequest;
        ServiceConnection connection = storage.connection;

        // Destroy must clear every credential, unbind the token connection and leave the pending
        // request unanswered.
        service.destroy();
        assertNull(storage.castBuildRevision);
        assertNull(storage.certificate);
        assertNull(storage.appDeviceId);
        assertNull(storage.jwt);
        assertNull(storage.connection);
        assertTrue(shadowOf(Host.app()).getUnboundServiceConnections().contains(connection));
        // The pending request never gets an answer after destroy, so waiting two seconds times
        // out.
        assertThrows(TimeoutException.class, () -> pending.get(2, TimeUnit.SECONDS));
    }
}
