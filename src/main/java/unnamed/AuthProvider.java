/*
 * Binder interface exposing one remote call that returns a JWT string.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface AuthProvider extends IInterface {
    public String getJwt() throws RemoteException;
}
