/*
 * Binder interface with two calls carrying an IPCData: oneWayTransact, sent with FLAG_ONEWAY and
 * no reply, and transact, which waits for an IPCData reply. Stub.asInterface returns either the
 * local Stub or a Proxy around a remote binder. The Proxy writes the interface token, a presence
 * flag and the parcelled IPCData, and Stub.onTransact reads them back in that order before
 * dispatching to the abstract methods. Parcel and transact calls on the proxy side go through
 * BinderMonitor.
 */
package com.tencent.qqmusic.module.ipcframework.toolbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.BinderMonitor;
import com.tencent.qqmusic.module.ipcframework.core.IPCData;

public interface ITransactor extends android.os.IInterface {
    abstract class Stub extends Binder implements ITransactor {
        /**
         * Token written by the Proxy and checked by enforceInterface in onTransact; both sides
         * must use the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.tencent.qqmusic.module.ipcframework.toolbox.ITransactor";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITransactor asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // A binder from this same process yields the Stub itself, so calls reach the
                // implementation without parcelling; a remote binder yields null here and is
                // wrapped in a Proxy.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if (iin != null && iin instanceof ITransactor) {
                    return (ITransactor) iin;
                } else {
                    return new Proxy(obj);
                }
            }
        }

        /**
         * Codes sent by Proxy and matched in onTransact; changing one means changing both ends,
         * since an unmatched code falls through to Binder's default handling.
         */
        public static final int TRANSACTION_oneWayTransact = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_transact = (IBinder.FIRST_CALL_TRANSACTION + 1);

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the same token used for
                // enforceInterface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_oneWayTransact: {
                    data.enforceInterface(DESCRIPTOR);
                    com.tencent.qqmusic.module.ipcframework.core.IPCData request;
                    // An int 0 means the sender passed null; any other value is followed by the
                    // parcelled IPCData.
                    if ((0 != data.readInt())) {
                        request = com.tencent.qqmusic.module.ipcframework.core.IPCData.CREATOR.createFromParcel(data);
                    } else {
                        request = null;
                    }
                    // Nothing is written to reply, because the proxy sends this call without a
                    // reply parcel.
                    this.oneWayTransact(request);
                    return true;
                }
                case TRANSACTION_transact: {
                    data.enforceInterface(DESCRIPTOR);
                    com.tencent.qqmusic.module.ipcframework.core.IPCData request;
                    if ((0 != data.readInt())) {
                        request = com.tencent.qqmusic.module.ipcframework.core.IPCData.CREATOR.createFromParcel(data);
                    } else {
                        request = null;
                    }
                    com.tencent.qqmusic.module.ipcframework.core.IPCData _result = this.transact(request);
                    // Reply layout is the no-exception marker, then 1 followed by the IPCData, or
                    // 0 for null; Proxy.transact reads it in exactly this order.
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the IPCData's writeToParcel that it
                        // is writing a return value.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ITransactor {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void oneWayTransact(com.tencent.qqmusic.module.ipcframework.core.IPCData data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply parcel lets the send return without waiting
                    // for the remote method to run.
                    BinderMonitor.transact(mRemote, Stub.TRANSACTION_oneWayTransact, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    BinderMonitor.recycle(_data);
                }
            }

            @Override
            public com.tencent.qqmusic.module.ipcframework.core.IPCData transact(com.tencent.qqmusic.module.ipcframework.core.IPCData data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                com.tencent.qqmusic.module.ipcframework.core.IPCData _result;
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    BinderMonitor.transact(mRemote, Stub.TRANSACTION_transact, _data, _reply, 0);
                    // This must come before readInt because the Stub writes the exception marker
                    // first; an exception recorded there by the remote side is rethrown here.
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = com.tencent.qqmusic.module.ipcframework.core.IPCData.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    // Both parcels come from Parcel.obtain and are recycled even when transact
                    // throws; _result is fully read before this point.
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
                return _result;
            }
        }
    }

    void oneWayTransact(com.tencent.qqmusic.module.ipcframework.core.IPCData p)
            throws android.os.RemoteException;

    com.tencent.qqmusic.module.ipcframework.core.IPCData transact(com.tencent.qqmusic.module.ipcframework.core.IPCData p)
            throws android.os.RemoteException;

}
