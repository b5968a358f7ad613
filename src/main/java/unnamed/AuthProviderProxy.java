/*
 * Client-side proxy that performs the JWT call over a remote binder, using the interface
 * descriptor given to BinderProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AuthProviderProxy extends BinderProxy implements AuthProvider {
    public AuthProviderProxy(IBinder binder) {
        super(binder, "com.google.android.apps.cast.IClientAuthProvider");
    }

    @Override
    public final String getJwt() throws RemoteException {
        var data = createRequestParcel();
        data.writeString("YOUR_CAST_APP_ID");
        // transactWithReply already recycles data; the reply it returns is recycled here once the
        // string has been read.
        Parcel reply = transactWithReply(1, data);
        String jwt = reply.readString();
        reply.recycle();
        return jwt;
    }
}
