/*
 * Holds the connectivity state shared with DefaultBackdropController: an availability StateFlow
 * that starts at false, the ConnectivityManager, and the slot for the registered callback, which
 * the controller fills and clears directly. emitNetworkState writes the flow, and isConnected
 * queries the current network synchronously.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NetworkStateMonitor {
    public final Context context;
    public final MutableStateFlow availability;
    public final ConnectivityManager connectivityManager;
    /**
     * Null while no callback is registered; loadFirstImage and stop both test it.
     */
    public ConnectivityManager.NetworkCallback networkCallback;
    public static final AppLogger logger = AppLogger.forClass("com/google/android/backdrop/network/NetworkStateMonitor");

    public NetworkStateMonitor(Context context) {
        this.context = context;
        this.availability = StateFlowKt.MutableStateFlow(false);
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fails with a NullPointerException at construction if the connectivity service is
        // unavailable.
        systemService.getClass();
        this.connectivityManager = (ConnectivityManager) systemService;
    }

    public final void emitNetworkState(boolean isAvailable) {
        ((LogApi) logger.atInfo().withSourceLocation("com/google/android/backdrop/network/NetworkStateMonitor", "emitNetworkState", 95, "NetworkStateMonitor.kt")).log("isAvailable %b", isAvailable);
        MutableStateFlow availability;
        Object current;
        // A compareAndSet retry loop that always stores isAvailable, so it behaves as a plain
        // assignment. A StateFlow does not re-emit a value equal to its current one, so repeated
        // identical events reach collectors once.
        do {
            availability = this.availability;
            current = availability.getValue();
        } while (!availability.compareAndSet(current, isAvailable));
    }

    /**
     * True only when an active network exists and has NET_CAPABILITY_INTERNET and
     * NET_CAPABILITY_VALIDATED. A null network or null capabilities gives false.
     */
    public final boolean isConnected() {
        ConnectivityManager connectivityManager = this.connectivityManager;
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) {
            return false;
        }
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
