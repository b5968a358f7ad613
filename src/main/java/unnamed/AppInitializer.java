/*
 * Startup hook that registers a NetworkChangeReceiver on the application for connectivity-change
 * broadcasts.
 */
package unnamed;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.google.android.backdrop.NetworkChangeReceiver;

public final class AppInitializer {
    private AppInitializer() {
    }

    /** Connectivity broadcasts reach only receivers registered at run time on current Android. */
    public static void initialize(Application application) {
        // Each call registers another receiver instance, so calling initialize twice would deliver
        // every connectivity broadcast twice.
        application.registerReceiver(new NetworkChangeReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
