package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server-side base. attachInterface makes queryLocalInterface return this object, so callers in
 * the same process skip parceling.
 */
public class BinderStub extends Binder implements IInterface {

    /**
     * Registers this binder as the local implementation of the given interface descriptor.
     * @param descriptor the interface descriptor
     */
    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    /**
     * Returns the raw binder of this service.
     */
    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Handles transaction. Call transactions must carry this interface's token;
     * system transactions are passed to the default handling first.
     * @param code the transaction code
     * @param data the input parcel
     * @param reply the reply parcel
     * @param flags the flags
     * @throws RemoteException on failure
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions that carry no interface token.
        // They go to Binder's own handling first and reach onCustomTransact only if that does not
        // handle them.
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the request's token does not match this descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onCustomTransact(code, data, reply);
    }

    /**
     * Handles a transaction of the implemented interface.
     * @param code the transaction code
     * @param data the input parcel
     * @param reply the reply parcel
     * @return whether the request has been handled
     */
    protected boolean onCustomTransact(int code, Parcel data, Parcel reply) {
        // Handles nothing; false reports the code as unknown.
        return false;
    }
}
