/*
 * Receives the binder once the auth service binds, resolves it to an AuthProvider and fetches the
 * JWT right away inside the connection callback. The result is written to the owning
 * BackdropAuthStorage both as its jwt field and as the new value of its jwtState flow. A
 * RemoteException is logged and leaves both as they were.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class AuthServiceConnection implements ServiceConnection {
    final BackdropAuthStorage owner;

    public AuthServiceConnection(BackdropAuthStorage owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder service) {
        ((LogApi) BackdropAuthStorage.log.atInfo().withSourceLocation(
                "com/google/android/backdrop/auth/BackdropAuthStorage$sendGetJwtRequest$1",
                "onServiceConnected",
                170,
                "BackdropAuthStorage.kt"
        )).log("connected to service %s", String.valueOf(service));

        AuthProvider authProvider;
        if (service == null) {
            authProvider = null;
        } else {
            IInterface binder = service.queryLocalInterface("com.google.android.apps.cast.IClientAuthProvider");
            // queryLocalInterface returns the in-process implementation when the service lives in
            // this process, which avoids a binder transaction; otherwise calls go through
            // AuthProviderProxy.
            authProvider = binder instanceof AuthProvider ? (AuthProvider) binder : new AuthProviderProxy(service);
        }

        try {
            owner.jwt = authProvider.getJwt();

            // Retries compareAndSet against the latest value until it succeeds, so the JWT
            // replaces whatever a concurrent writer stored first.
            while (true) {
                Object current = owner.jwtState.getValue();
                if (owner.jwtState.compareAndSet(current, owner.jwt)) {
                    break;
                }
            }
        } catch (RemoteException e) {
            ((LogApi) ((LogApi) BackdropAuthStorage.log.atWarning())
                    .withCause(e)
                    .withSourceLocation(
                            "com/google/android/backdrop/auth/BackdropAuthStorage$sendGetJwtRequest$1",
                            "onServiceConnected",
                            176,
                            "BackdropAuthStorage.kt"
                    ))
                    .log("Cannot retrieve JWT");
        }
    }

    /**
     * Disconnecting clears nothing: jwt and jwtState keep the last fetched value.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
