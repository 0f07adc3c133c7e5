/*
 * Defines the binder interface through which clients register a named invalidation callback,
 * unregister a callback by client id, and broadcast the tables they changed, along with the Stub
 * and Proxy pair that marshals these calls. Each Proxy method writes the interface token and its
 * arguments in a fixed order and transacts with one of the three codes. The Stub's onTransact
 * reads the arguments back in the same order and calls the implementation. registerCallback and
 * unregisterCallback wait for a reply; registerCallback returns an int from that reply.
 * broadcastInvalidation is sent one-way.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationService extends IInterface {

    void broadcastInvalidation(int clientId, String[] invalidatedTables) throws RemoteException;

    int registerCallback(IMultiInstanceInvalidationCallback callback, String name) throws RemoteException;

    void unregisterCallback(IMultiInstanceInvalidationCallback callback, int clientId) throws RemoteException;

    abstract static class Stub extends Binder implements IMultiInstanceInvalidationService {
        /**
         * The codes the proxy passes to transact and onTransact answers.
         */
        static final int TRANSACTION_broadcastInvalidation = 3;
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_unregisterCallback = 2;

        /**
         * Stands in for a service in another process; each method packs the call into parcels and
         * recycles them in finally, even when transact throws.
         */
        private static class Proxy implements IMultiInstanceInvalidationService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void unregisterCallback(IMultiInstanceInvalidationCallback callback, int clientId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    // A null callback is sent as a null binder, which Stub.asInterface on the
                    // receiving side turns back into null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeInt(clientId);
                    // Flags 0 makes this a blocking call, so the reply is filled in before
                    // readException looks at it.
                    this.remote.transact(TRANSACTION_unregisterCallback, data, reply, 0);
                    // readException rethrows an exception that the remote side recorded in the
                    // reply; the Stub writes writeNoException on success, so a normal call passes
                    // through.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void broadcastInvalidation(int clientId, String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeInt(clientId);
                    data.writeStringArray(tables);
                    // Sent one-way with no reply parcel, so the caller does not wait for the
                    // broadcast to be processed and gets no exception from it.
                    this.remote.transact(TRANSACTION_broadcastInvalidation, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public int registerCallback(IMultiInstanceInvalidationCallback callback, String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeString(name);
                    this.remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                    // The int is read only after readException, which matches the Stub: it writes
                    // the no-exception header first and the result second.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        public static IMultiInstanceInvalidationService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
            // Same-process binders with a matching interface are used directly; any other binder
            // is wrapped in a Proxy.
            if (iin == null || !(iin instanceof IMultiInstanceInvalidationService)) {
                return new Proxy(obj);
            }
            return (IMultiInstanceInvalidationService) iin;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The outer switch handles the one-way broadcast and the descriptor query, and the
            // nested switch handles the two calls that write a reply; any other code goes to
            // Binder's default.
            switch (code) {
                case TRANSACTION_broadcastInvalidation:
                    data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                    // Arguments are read in the order the Proxy wrote them: client id first, then
                    // the table array.
                    broadcastInvalidation(data.readInt(), data.createStringArray());
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                    return true;
                default:
                    switch (code) {
                        case TRANSACTION_registerCallback:
                            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                            // The received binder is wrapped by the callback Stub's asInterface,
                            // so the implementation gets either a local object or a Proxy it can
                            // call back through.
                            int _result = registerCallback(IMultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readString());
                            reply.writeNoException();
                            reply.writeInt(_result);
                            return true;
                        case TRANSACTION_unregisterCallback:
                            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                            unregisterCallback(IMultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                            reply.writeNoException();
                            return true;
                        default:
                            return super.onTransact(code, data, reply, flags);
                    }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
