package com.google.android.backdrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import host.Host;
import host.SetupService;
import host.WebViewHost;

import java.time.Duration;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DefaultBackdropController;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewHost.class)
public class DreamScreenTest {
    private static final String HOME = "http://localhost:8008/cast/chromecast/home";
    private static final Duration FADE = Duration.ofMillis(2100);

    @Before
    public void setUp() throws Exception {
        SetupService.start(new Properties());
    }

    /** Starts the dream with the network up or down and the given home page, and lets it settle. */
    private static ServiceController<Backdrop> dream(boolean online, String imaxServer) throws Exception {
        Host.setNetwork(online);
        if (imaxServer != null) {
            Host.setting("chromecast:imax_server", imaxServer);
        }
        ServiceController<Backdrop> service = Host.startDream();
        Host.settle(Host.web(service.get()), FADE);
        return service;
    }

    private static String lastUrl(DefaultBackdropController controller) {
        return shadowOf(controller.webView).getLastLoadedUrl();
    }

    @Test
    public void offlineStartShowsTheBundledPage() throws Exception {
        Backdrop dream = dream(false, null).get();
        DefaultBackdropController controller = Host.controller(dream);

        Uri url = Uri.parse(lastUrl(controller));
        assertEquals("file:///android_asset/home.html", url.buildUpon().clearQuery().build().toString());
        JSONObject info = new JSONObject(url.getQueryParameter("eureka_info"));
        assertEquals("Android TV", info.getString("name"));
        assertTrue(info.getBoolean("connected"));
        assertEquals("stable-channel", info.getString("release_track"));
        assertEquals(Locale.getDefault().toString(), info.getString("locale"));
        assertEquals(TimeZone.getDefault().getID(), info.getString("timezone"));
        assertEquals(DateFormat.is24HourFormat(Host.app()) ? 2 : 1, info.getInt("time_format"));
        assertEquals(View.VISIBLE, controller.webView.getVisibility());
        assertEquals(1f, controller.webView.getAlpha(), 0f);
        assertEquals(View.GONE, controller.backgroundView.getVisibility());
    }

    @Test
    public void onlineStartShowsABackgroundThenTheRemotePage() throws Exception {
        Host.setNetwork(true);
        Host.setting("chromecast:imax_server", HOME);
        for (int i = 1; i <= 4; i++) {
            Host.setting("chromecast:background_" + i, "http://images/" + i);
        }
        Backdrop dream = Host.startDream().get();
        DefaultBackdropController controller = Host.controller(dream);
        ImageView background = controller.backgroundView;
        assertEquals(View.VISIBLE, background.getVisibility());
        assertEquals(0f, background.getAlpha(), 0f);
        assertNotNull(background.getColorFilter());
        String shown = Host.app().getResources().getResourceEntryName(shadowOf(background.getDrawable()).getCreatedFromResId());

        Host.settle(Host.web(dream), FADE);
        Uri url = Uri.parse(lastUrl(controller));
        assertEquals(HOME, url.buildUpon().clearQuery().build().toString());
        assertEquals("atv", url.getQueryParameter("iv"));
        assertEquals(String.valueOf(DateFormat.is24HourFormat(Host.app()) ? 2 : 1), url.getQueryParameter("timeFormat"));
        assertEquals(Locale.getDefault().toString(), url.getQueryParameter("hl"));
        assertEquals(String.valueOf(Host.app().getResources().getDisplayMetrics().heightPixels), url.getQueryParameter("window-height"));
        assertEquals("http://images/" + shown.substring("background".length()), url.getQueryParameter("first-url"));
        assertEquals(View.VISIBLE, controller.webView.getVisibility());
        assertEquals(1f, controller.webView.getAlpha(), 0f);
        assertEquals(View.GONE, background.getVisibility());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, controller.webView.getSettings().getMixedContentMode());
    }

    @Test
    public void networkChangesReloadThePage() throws Exception {
        Backdrop dream = dream(true, HOME).get();
        DefaultBackdropController controller = Host.controller(dream);

        Host.setNetwork(false);
        Host.settle(Host.web(dream), FADE);
        assertFalse(controller.online);
        assertTrue(lastUrl(controller).startsWith("file:///android_asset/home.html?eureka_info="));

        Host.setNetwork(true);
        Host.settle(Host.web(dream), FADE);
        assertTrue(controller.online);
        assertTrue(lastUrl(controller).startsWith(HOME + "?iv=atv"));
    }

    @Test
    public void anOnlinePageErrorFallsBackToTheBundledPage() throws Exception {
        // The default home page server is unreachable here.
        Backdrop dream = dream(true, null).get();
        DefaultBackdropController controller = Host.controller(dream);

        assertTrue(Host.web(dream).events.stream().anyMatch(e -> e.startsWith("error https://clients3.google.com/cast/chromecast/home?iv=atv")));
        assertTrue(lastUrl(controller).startsWith("file:///android_asset/home.html"));
        assertEquals("", controller.errorText.getText().toString());
        assertTrue(controller.webView.getVisibility() != View.GONE);
    }

    @Test
    public void anErrorOfflineOrAfterAnOfflineErrorShowsTheErrorText() throws Exception {
        Backdrop dream = dream(false, HOME).get();
        DefaultBackdropController controller = Host.controller(dream);

        controller.webViewClient.onReceivedError(controller.webView, -2, "first failure", "file:///a");
        Host.settle(Host.web(dream), FADE);
        assertEquals(View.GONE, controller.webView.getVisibility());
        assertEquals(Host.app().getString(R.string.error_text_string, "first failure", "file:///a"), controller.errorText.getText().toString());

        Host.setNetwork(true);
        Host.settle(Host.web(dream), FADE);
        assertEquals(View.VISIBLE, controller.webView.getVisibility());
        controller.webViewClient.onReceivedError(controller.webView, -2, "second failure", HOME);
        Host.settle(Host.web(dream), FADE);
        assertTrue(controller.online);
        assertEquals(View.GONE, controller.webView.getVisibility());
        assertEquals(Host.app().getString(R.string.error_text_string, "second failure", HOME), controller.errorText.getText().toString());
    }

    @Test
    public void wakeUpFadesInTheHiddenViewThenWakesTheDream() throws Exception {
        Host.setting("chromecast:fade_in_ms", "1000");
        Backdrop dream = dream(false, null).get();
        ImageView hidden = dream.getMainController().rootView.findViewById(R.id.hidden_view);

        dream.onWakeUp();
        assertEquals(View.VISIBLE, hidden.getVisibility());
        assertEquals(0f, hidden.getAlpha(), 0f);
        assertEquals(1000, hidden.animate().getDuration());
        assertFalse(shadowOf(dream).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(1f, hidden.getAlpha(), 0f);
        assertTrue(shadowOf(dream).isStoppedBySelf());
    }

    @Test
    public void wakeUpWithoutViewsLeavesTheDreamRunning() {
        Backdrop dream = Robolectric.buildService(Backdrop.class).create().get();
        dream.onWakeUp();
        shadowOf(Looper.getMainLooper()).idleFor(FADE);
        assertFalse(shadowOf(dream).isStoppedBySelf());
    }

    @Test
    public void keyEventsAreLoggedAndDispatched() throws Exception {
        Backdrop dream = Host.startDream().get();
        assertTrue(dream.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 2)));
        assertNotNull(Host.awaitLog("Backdrop", "dispatchKeyEvent 23, 2"));
    }

    @Test
    public void destroyStopsEverything() throws Exception {
        ServiceController<Backdrop> service = dream(true, HOME);
        DefaultBackdropController controller = Host.controller(service.get());
        android.webkit.WebView webView = controller.webView;

        service.destroy();
        assertNull(controller.webView);
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertNull(ReflectionHelpers.getField(controller, "refreshTimer"));
        assertTrue(shadowOf(Host.app().getSystemService(ConnectivityManager.class)).getNetworkCallbacks().isEmpty());
        String before = shadowOf(webView).getLastLoadedUrl();
        controller.networkMonitor.emitNetworkState(false);
        shadowOf(Looper.getMainLooper()).idleFor(FADE);
        assertEquals(before, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aStoppedControllerRunsAgainAfterCreateView() throws Exception {
        ServiceController<Backdrop> service = dream(false, HOME);
        DefaultBackdropController controller = Host.controller(service.get());
        service.destroy();

        controller.createView();
        controller.loadFirstImage();
        Host.settle(Host.web(service.get()), FADE);
        // The new views are in no window, so only the fade's start shows.
        assertEquals(View.VISIBLE, controller.webView.getVisibility());
        Host.setNetwork(true);
        Host.settle(Host.web(service.get()), FADE);
        assertTrue(lastUrl(controller).startsWith(HOME + "?iv=atv"));
        assertEquals(1, shadowOf(Host.app().getSystemService(ConnectivityManager.class)).getNetworkCallbacks().size());
    }
}
