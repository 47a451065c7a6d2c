package dualsim.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Lets the SDK ask the host app for device details (model, manufacturer, build version) and tell
 * it about calls made on the SDK's thread, in this process or across a binder.
 */
public interface IPhoneInfoBridge extends IInterface {
    Object onGetInfo(String key) throws RemoteException;

    void onCalledOnThreadInner(int what, String info) throws RemoteException;

    abstract class Stub extends Binder implements IPhoneInfoBridge {
        private static final String DESCRIPTOR = "dualsim.common.IPhoneInfoBridge";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPhoneInfoBridge asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPhoneInfoBridge) {
                return (IPhoneInfoBridge) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    Object info = this.onGetInfo(data.readString());
                    reply.writeNoException();
                    reply.writeValue(info);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    this.onCalledOnThreadInner(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static final class Proxy implements IPhoneInfoBridge {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public Object onGetInfo(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readValue(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCalledOnThreadInner(int what, String info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(what);
                    data.writeString(info);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
