/*
 * Bridges ConnectivityManager events to NetworkStateMonitor. loadFirstImage registers one instance
 * and stop unregisters it. Each event writes a single boolean into the monitor's availability
 * flow.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Forwards network events to emitNetworkState. Capability changes check only
 * NET_CAPABILITY_VALIDATED, unlike isConnected, and onLost reports false even if another network
 * remains.
 */
public final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
    final NetworkStateMonitor monitor;

    public NetworkCallbackImpl(NetworkStateMonitor networkMonitor) {
        this.monitor = networkMonitor;
    }

    @Override
    public void onAvailable(Network network) {
        network.getClass();
        super.onAvailable(network);
        this.monitor.emitNetworkState(true);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        network.getClass();
        networkCapabilities.getClass();
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Emits true or false on every capabilities change, so a single network can flip the state
        // back and forth as its validation changes.
        boolean hasCapability = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        this.monitor.emitNetworkState(hasCapability);
    }

    @Override
    public void onLost(Network network) {
        network.getClass();
        super.onLost(network);
        this.monitor.emitNetworkState(false);
    }
}
