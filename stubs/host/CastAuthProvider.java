// Host stand-in for the casting service's auth provider (not part of the app): transaction 1 reads
// the app id and answers a token made from it.
package host;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import unnamed.AuthProvider;
import unnamed.AuthProviderProxy;
import unnamed.BinderStub;

public final class CastAuthProvider extends BinderStub implements AuthProvider {
    public static final String DESCRIPTOR = "com.google.android.apps.cast.IClientAuthProvider";

    public CastAuthProvider() {
        super(DESCRIPTOR);
    }

    /** A caller in this process gets the stub itself; the call still goes through transaction 1. */
    @Override
    public String getJwt() throws RemoteException {
        return new AuthProviderProxy(this).getJwt();
    }

    @Override
    protected boolean onCustomTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        String appId = data.readString();
        reply.writeNoException();
        reply.writeString(encode("{\"alg\":\"none\"}") + "." + encode("{\"app_id\":\"" + appId + "\"}") + ".");
        return true;
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
