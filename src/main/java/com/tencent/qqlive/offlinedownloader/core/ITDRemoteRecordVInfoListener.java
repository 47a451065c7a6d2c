/*
 * Defines a cross-process callback for reporting the outcome of a record's vinfo query as success
 * or failure. `Stub` turns incoming Binder transactions 1 and 2 back into those two calls, and
 * `Proxy` packs calls into a `Parcel` and sends them one-way through `BinderMonitor`. Both sides
 * must agree on the descriptor string and on the layout: for each argument, an `int` presence
 * flag, then the object's parcel form only when the flag is 1. When a `Proxy` transaction returns
 * false, the shared `defaultImpl` receives the call locally if it has been set.
 */
package com.tencent.qqlive.offlinedownloader.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.BinderMonitor;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord;
import com.tencent.qqlive.offlinedownloader.api.TDRecordVinfo;

public interface ITDRemoteRecordVInfoListener extends IInterface
{
    
    /**
     * Argument order matters, because the record is always parcelled before the vinfo and read
     * back in that same order.
     */
    void onQueryVinfoSuccess(TDDownloadRecord record, TDRecordVinfo vinfo) throws RemoteException;
    
    void onQueryVinfoFailed(TDDownloadRecord record, TDRecordVinfo vinfo) throws RemoteException;
    
    public abstract static class Stub extends Binder implements ITDRemoteRecordVInfoListener
    {
        /**
         * Returns `null` for a `null` binder. It returns the same-process `Stub` itself when the
         * descriptor matches, avoiding any parcelling, and otherwise returns a `Proxy` that wraps
         * the remote binder.
         */
        public static ITDRemoteRecordVInfoListener asInterface(IBinder obj) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38139, (short) 2);
            if (redirector != null) {
                return (ITDRemoteRecordVInfoListener)redirector.redirect((short) 2, obj);
            }
            if (obj == null) {
                return null;
            }
            final IInterface iin = obj.queryLocalInterface("com.tencent.qqlive.offlinedownloader.core.ITDRemoteRecordVInfoListener");
            if (iin != null && iin instanceof ITDRemoteRecordVInfoListener) {
                return (ITDRemoteRecordVInfoListener)iin;
            }
            return new Proxy(obj);
        }
        
        // Fallback implementation used when the remote transaction is not handled.
        public static ITDRemoteRecordVInfoListener getDefaultImpl() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38139, (short) 6);
            if (redirector != null) {
                return (ITDRemoteRecordVInfoListener)redirector.redirect((short) 6);
            }
            // This reads the static field on `Proxy`, which stays `null` until something assigns
            // it; the `Proxy` methods check for `null` before using it.
            return Proxy.defaultImpl;
        }
        
        public IBinder asBinder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38139, (short) 3);
            if (redirector != null) {
                return (IBinder)redirector.redirect((short) 3, this);
            }
            return this;
        }
        
        public Stub() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38139, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            // Registering under the descriptor is what lets `queryLocalInterface` in `asInterface`
            // hand back this object directly within the same process.
            this.attachInterface((IInterface)this, "com.tencent.qqlive.offlinedownloader.core.ITDRemoteRecordVInfoListener");
        }
        
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38139, (short) 4);
            if (redirector != null) {
                return (Boolean)redirector.redirect((short) 4, this, Integer.valueOf(code), data, reply, Integer.valueOf(flags));
            }
            switch (code) {
                case 1:
                    data.enforceInterface("com.tencent.qqlive.offlinedownloader.core.ITDRemoteRecordVInfoListener");
                    // Reads mirror `Proxy`'s writes: a flag then the record, then a flag then the
                    // vinfo, with a zero flag giving `null`. Nothing is written to `reply` because
                    // the caller sends one-way with no reply parcel.
                    this.onQueryVinfoSuccess((data.readInt() != 0) ? TDDownloadRecord.CREATOR.createFromParcel(data) : null, (data.readInt() != 0) ? TDRecordVinfo.CREATOR.createFromParcel(data) : null);
                    return true;
                case 2:
                    data.enforceInterface("com.tencent.qqlive.offlinedownloader.core.ITDRemoteRecordVInfoListener");
                    this.onQueryVinfoFailed((data.readInt() != 0) ? TDDownloadRecord.CREATOR.createFromParcel(data) : null, (data.readInt() != 0) ? TDRecordVinfo.CREATOR.createFromParcel(data) : null);
                    return true;
                // For this code, the stub answers by writing its descriptor into `reply` without
                // calling either callback.
                case 1598968902:
                    reply.writeString("com.tencent.qqlive.offlinedownloader.core.ITDRemoteRecordVInfoListener");
                    return true;
                default:
                    // Any other code falls through to `Binder`'s own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
        
        public static class Proxy implements ITDRemoteRecordVInfoListener
        {
            public IBinder remote;
            /**
             * This is shared by every `Proxy` and consulted only after a failed transact.
             */
            public static ITDRemoteRecordVInfoListener defaultImpl;
            
            public Proxy(final IBinder remote) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38138, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, remote);
                    return;
                }
                this.remote = remote;
            }
            
            public IBinder asBinder() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38138, (short) 2);
                if (redirector != null) {
                    return (IBinder)redirector.redirect((short) 2, this);
                }
                return this.remote;
            }
            
            public void onQueryVinfoSuccess(final TDDownloadRecord record, final TDRecordVinfo info) throws RemoteException {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38138, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, record, info);
                    return;
                }
                // The parcel is obtained fresh for each call and released in `finally`, including
                // when `transact` throws.
                final Parcel _data = Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(_data, "com.tencent.qqlive.offlinedownloader.core.ITDRemoteRecordVInfoListener");
                    // The flag `int` lets a `null` record cross the process boundary: 0 makes the
                    // stub pass `null`, while 1 is followed by the record's own parcel form.
                    if (record != null) {
                        _data.writeInt(1);
                        record.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    // Code 1 is sent with `FLAG_ONEWAY` and a `null` reply, so the caller does not
                    // wait. Only a false return from `transact` with a non-null `defaultImpl`
                    // leads to the same call being made locally.
                    if (!BinderMonitor.transact(this.remote, 1, _data, (Parcel)null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onQueryVinfoSuccess(record, info);
                    }
                }
                finally {
                    BinderMonitor.recycle(_data);
                }
            }
            
            public void onQueryVinfoFailed(final TDDownloadRecord record, final TDRecordVinfo info) throws RemoteException {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38138, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, record, info);
                    return;
                }
                final Parcel _data = Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(_data, "com.tencent.qqlive.offlinedownloader.core.ITDRemoteRecordVInfoListener");
                    if (record != null) {
                        _data.writeInt(1);
                        record.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    // This is the same one-way send as the success path, but with transaction code
                    // 2, which the stub maps to `onQueryVinfoFailed`.
                    if (!BinderMonitor.transact(this.remote, 2, _data, (Parcel)null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onQueryVinfoFailed(record, info);
                    }
                }
                finally {
                    BinderMonitor.recycle(_data);
                }
            }
        }
    }
}
