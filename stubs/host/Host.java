// Host stand-in for the Android device around the app under Robolectric (not part of the app):
// network state, the user-info provider, the casting service's auth binding, and a dream started
// as the platform starts it.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.backdrop.Backdrop;

import unnamed.DefaultBackdropController;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

public final class Host {
    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void setting(String key, String value) {
        Settings.Global.putString(app().getContentResolver(), key, value);
    }

    public static DefaultBackdropController controller(Backdrop dream) {
        return (DefaultBackdropController) dream.getMainController().controllers.get(1);
    }

    public static WebViewHost web(Backdrop dream) {
        return Shadow.extract(controller(dream).webView);
    }

    /** Waits up to five seconds for a log message of the tag that contains the text. */
    public static String awaitLog(String tag, String text) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.contains(text)) {
                    return item.msg;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Sets whether the active network has INTERNET and VALIDATED, and tells the registered callbacks
     * that it became available or was lost.
     */
    public static void setNetwork(boolean connected) {
        ConnectivityManager manager = app().getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(manager);
        shadow.setNetworkCallbacksEnabled(true);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (connected) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadow.setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        for (ConnectivityManager.NetworkCallback callback : shadow.getNetworkCallbacks()) {
            if (connected) {
                callback.onAvailable(manager.getActiveNetwork());
            } else {
                callback.onLost(manager.getActiveNetwork());
            }
        }
    }

    /** Installs the user-info provider answering the given row. */
    public static BackdropInfoProvider installUserInfo(boolean signedIn, boolean waaBitEnabled) {
        BackdropInfoProvider provider = Robolectric.setupContentProvider(BackdropInfoProvider.class, BackdropInfoProvider.AUTHORITY);
        provider.signedIn = signedIn;
        provider.waaBitEnabled = waaBitEnabled;
        ProviderInfo info = new ProviderInfo();
        info.authority = BackdropInfoProvider.AUTHORITY;
        info.name = BackdropInfoProvider.class.getName();
        info.packageName = "com.google.android.tvrecommendations";
        shadowOf(app().getPackageManager()).addOrUpdateProvider(info);
        return provider;
    }

    /** Lets the casting service's auth binding reach the stand-in, or refuses it. */
    public static void installAuthProvider(boolean refuse) {
        Intent intent = new Intent("com.google.cast.action.AUTH_BIND").setPackage("com.google.android.apps.mediashell");
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.google.android.apps.mediashell", "AuthService"), new CastAuthProvider());
        if (refuse) {
            shadowOf(app()).setThrowInBindService(new SecurityException("bind refused"));
        }
    }

    /** Creates the dream, gives it a window and starts dreaming, as the dream manager does. */
    public static ServiceController<Backdrop> startDream() {
        ServiceController<Backdrop> controller = Robolectric.buildService(Backdrop.class).create();
        Backdrop dream = controller.get();
        Activity window = Robolectric.buildActivity(Activity.class).setup().get();
        ReflectionHelpers.setField(dream, "mWindow", window.getWindow());
        dream.onAttachedToWindow();
        dream.onDreamingStarted();
        return controller;
    }

    /** Runs the main looper and plays the WebView's loads until nothing is left to do. */
    public static void settle(WebViewHost web, Duration time) throws InterruptedException {
        do {
            shadowOf(Looper.getMainLooper()).idleFor(time);
        } while (web != null && web.serve());
    }
}
