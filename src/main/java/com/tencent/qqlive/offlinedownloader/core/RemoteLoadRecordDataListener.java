/*
 * Defines a cross-process callback reporting whether loading record data for a namespace succeeded
 * or failed, with an `int` code on failure. `Stub` decodes transactions 1 and 2 into the two
 * calls, and `Proxy` encodes calls into those transactions. Unlike the vinfo listener, `Proxy`
 * here sends synchronously with a reply parcel, and the stub writes a no-exception marker that
 * `Proxy` then reads back. The descriptor string used throughout differs from this interface's
 * name, and `Stub`, `Proxy` and any remote peer must all use that same string.
 */
package com.tencent.qqlive.offlinedownloader.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public interface RemoteLoadRecordDataListener extends IInterface
{
    
    /**
     * The namespace is sent as a plain `String` with no presence flag, so `Parcel`'s own string
     * encoding carries any `null`.
     */
    void onLoadRecordDataSuccess(String namespace) throws RemoteException;
    
    void onLoadRecordDataFailed(String namespace, int code) throws RemoteException;
    
    public abstract static class Stub extends Binder implements RemoteLoadRecordDataListener
    {
        public static RemoteLoadRecordDataListener asInterface(IBinder obj) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38135, (short) 2);
            if (redirector != null) {
                return (RemoteLoadRecordDataListener)redirector.redirect((short) 2, obj);
            }
            if (obj == null) {
                return null;
            }
            // The descriptor looked up here must match the one passed to `attachInterface` in the
            // constructor, otherwise a same-process `Stub` would be wrapped in a `Proxy`.
            final IInterface iin = obj.queryLocalInterface("com.tencent.qqlive.offlinedownloader.core.ITDRemoteLoadRecordDataListener");
            if (iin != null && iin instanceof RemoteLoadRecordDataListener) {
                return (RemoteLoadRecordDataListener)iin;
            }
            return new Proxy(obj);
        }
        
        public IBinder asBinder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38135, (short) 3);
            if (redirector != null) {
                return (IBinder)redirector.redirect((short) 3, this);
            }
            return this;
        }
        
        public Stub() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38135, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            this.attachInterface((IInterface)this, "com.tencent.qqlive.offlinedownloader.core.ITDRemoteLoadRecordDataListener");
        }
        
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38135, (short) 4);
            if (redirector != null) {
                return (Boolean)redirector.redirect((short) 4, this, Integer.valueOf(code), data, reply, Integer.valueOf(flags));
            }
            switch (code) {
                case 1:
                    data.enforceInterface("com.tencent.qqlive.offlinedownloader.core.ITDRemoteLoadRecordDataListener");
                    // The namespace is read back with `readString`, mirroring `Proxy`'s
                    // `writeString`.
                    this.onLoadRecordDataSuccess(data.readString());
                    // This marker is required because `Proxy` calls `readException` on the reply
                    // after every transact.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.tencent.qqlive.offlinedownloader.core.ITDRemoteLoadRecordDataListener");
                    // Arguments are read in the order `Proxy` writes them, string first then code;
                    // swapping them would misread the parcel.
                    this.onLoadRecordDataFailed(data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                // For this code, the stub answers with its descriptor and calls neither listener
                // method.
                case 1598968902:
                    reply.writeString("com.tencent.qqlive.offlinedownloader.core.ITDRemoteLoadRecordDataListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
        
        public static class Proxy implements RemoteLoadRecordDataListener
        {
            public IBinder remote;
            
            public Proxy(final IBinder remote) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38134, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, remote);
                    return;
                }
                this.remote = remote;
            }
            
            public IBinder asBinder() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38134, (short) 2);
                if (redirector != null) {
                    return (IBinder)redirector.redirect((short) 2, this);
                }
                return this.remote;
            }
            
            public void onLoadRecordDataSuccess(final String namespace) throws RemoteException {
                // Two parcels are obtained here, one for the request and one for the reply, and
                // both are recycled in `finally`.
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tencent.qqlive.offlinedownloader.core.ITDRemoteLoadRecordDataListener");
                    _data.writeString(namespace);
                    // Flags 0 makes this a blocking call that waits for the remote `onTransact` to
                    // finish and fill `_reply`.
                    this.remote.transact(1, _data, _reply, 0);
                    // This rethrows any exception the remote side recorded in the reply, after the
                    // stub's `writeNoException`, or a failure written in its place.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            public void onLoadRecordDataFailed(final String namespace, final int code) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tencent.qqlive.offlinedownloader.core.ITDRemoteLoadRecordDataListener");
                    _data.writeString(namespace);
                    _data.writeInt(code);
                    // Code 2 selects `onLoadRecordDataFailed` on the stub, which reads the
                    // namespace and then the `int` code in this order.
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
