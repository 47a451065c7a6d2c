/*
 * Defines a Binder callback interface for download task events, each carrying a leading string,
 * together with its Stub and Proxy for crossing processes. A holder of a remote listener calls
 * Proxy methods, which write the interface token and the arguments into a Parcel and transact with
 * a fixed code per event. In the receiving process, Stub.onTransact checks the token, reads the
 * arguments in the same order and calls the matching method of the concrete subclass. Awaited,
 * started, stopped, removed and error are sent with no reply parcel, while finished and progress
 * wait for a reply and read the returned object back. When a transaction returns false and a
 * default implementation is set, the Proxy calls that implementation locally; as elsewhere, every
 * method first defers to a PatchRedirectCenter redirector when one exists.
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
import com.tencent.qqlive.offlinedownloader.api.TDProgressInfo;

/**
 * IPC方式的下载任务回调接口
 */
public interface ITDRemoteDownloadTaskListener extends IInterface
{
    /**
     * Receiving side: subclasses implement the event methods, and incoming transactions reach them
     * through onTransact.
     */
    public static abstract class Stub extends Binder implements ITDRemoteDownloadTaskListener
    {
        /**
         * Must equal the token the Proxy writes, because enforceInterface compares against it on
         * each call. The Proxy writes the same text as a literal, so both have to change together.
         */
        private static final String DESCRIPTOR = "com.tencent.qqlive.offlinedownloader.core.ITDRemoteDownloadTaskListener";

        /**
         * Sending side: wraps a remote IBinder and turns each interface call into a transaction on
         * it.
         */
        public static class Proxy implements ITDRemoteDownloadTaskListener
        {
            public IBinder mRemote;
            /**
             * Fallback listener that Proxy methods call directly when transact returns false; it
             * is null by default and is read through Stub.getDefaultImpl.
             */
            public static ITDRemoteDownloadTaskListener sDefaultImpl;

            public Proxy(IBinder iBinder)
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38130, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, iBinder);
                    return;
                }
                // All of this Proxy's transactions go to this binder, and asBinder returns it.
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder()
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38130, (short) 2);
                if (redirector != null) {
                    return (IBinder) redirector.redirect((short) 2, this);
                }
                return this.mRemote;
            }

            @Override
            public void onDownloadTaskAwaited(String str) throws RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38130, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, str);
                    return;
                }
                // One-way event sent with code 1: only a data parcel is built and no reply is read
                // back, so the caller does not learn how the listener handled it.
                Parcel obtain = Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(obtain, "com.tencent.qqlive.offlinedownloader.core.ITDRemoteDownloadTaskListener");
                    obtain.writeString(str);
                    // Returns when the transaction went through or when no fallback exists; only a
                    // false result with a fallback set reaches the local call below.
                    if (BinderMonitor.transact(this.mRemote, 1, obtain, (Parcel) null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onDownloadTaskAwaited(str);
                } finally {
                    // Recycled in finally so the pooled parcel is returned even if writing,
                    // transacting or the fallback throws.
                    BinderMonitor.recycle(obtain);
                }
            }

            @Override
            public void onDownloadTaskError(String str, int i, String str2) throws RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38130, (short) 9);
                if (redirector != null) {
                    redirector.redirect((short) 9, new Object[] { this, str, Integer.valueOf(i), str2 });
                    return;
                }
                Parcel obtain = Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(obtain, "com.tencent.qqlive.offlinedownloader.core.ITDRemoteDownloadTaskListener");
                    obtain.writeString(str);
                    // Written as string, int, string; Stub case 6 reads them in exactly this
                    // order, so any change here must be mirrored there.
                    obtain.writeInt(i);
                    obtain.writeString(str2);
                    // Code 6, with no reply parcel, like the other one-way events.
                    if (BinderMonitor.transact(this.mRemote, 6, obtain, (Parcel) null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onDownloadTaskError(str, i, str2);
                } finally {
                    BinderMonitor.recycle(obtain);
                }
            }

            @Override
            public void onDownloadTaskFinished(String str, TDDownloadRecord tDDownloadRecord) throws RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38130, (short) 7);
                if (redirector != null) {
                    redirector.redirect((short) 7, this, str, tDDownloadRecord);
                    return;
                }
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(obtain, "com.tencent.qqlive.offlinedownloader.core.ITDRemoteDownloadTaskListener");
                    obtain.writeString(str);
                    // A presence flag precedes the record, so a null record travels as a single 0
                    // and the Stub passes null to its listener.
                    if (tDDownloadRecord != null) {
                        obtain.writeInt(1);
                        tDDownloadRecord.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }

                    // Code 4 is sent with flags 0 and a reply parcel, so the call waits for the
                    // listener. On a false result with a fallback set, the fallback runs and the
                    // reply is never read.
                    if (!BinderMonitor.transact(this.mRemote, 4, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onDownloadTaskFinished(str, tDDownloadRecord);
                        return;
                    }
                    // Throws if the reply carries an exception marker instead of the no-exception
                    // header written by the Stub.
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        // Reads the record the Stub wrote back into the caller's object, so
                        // changes the listener made on the other side show up here.
                        tDDownloadRecord.readFromParcel(obtain2);
                    }
                } finally {
                    // Both parcels are recycled, reply first, on every exit, including the early
                    // fallback return.
                    BinderMonitor.recycle(obtain2);
                    BinderMonitor.recycle(obtain);
                }
            }

            @Override
            public void onDownloadTaskProgress(String str, TDProgressInfo tDProgressInfo) throws RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38130, (short) 10);
                if (redirector != null) {
                    redirector.redirect((short) 10, this, str, tDProgressInfo);
                    return;
                }
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(obtain, "com.tencent.qqlive.offlinedownloader.core.ITDRemoteDownloadTaskListener");
                    obtain.writeString(str);
                    if (tDProgressInfo != null) {
                        obtain.writeInt(1);
                        tDProgressInfo.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }

                    // Same exchange as onDownloadTaskFinished, but with code 7 and a
                    // TDProgressInfo, which is likewise read back into the caller's object.
                    if (!BinderMonitor.transact(this.mRemote, 7, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onDownloadTaskProgress(str, tDProgressInfo);
                        return;
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        tDProgressInfo.readFromParcel(obtain2);
                    }
                } finally {
                    BinderMonitor.recycle(obtain2);
                    BinderMonitor.recycle(obtain);
                }
            }

            @Override
            public void onDownloadTaskRemoved(String str) throws RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38130, (short) 8);
                if (redirector != null) {
                    redirector.redirect((short) 8, this, str);
                    return;
                }
                Parcel obtain = Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(obtain, "com.tencent.qqlive.offlinedownloader.core.ITDRemoteDownloadTaskListener");
                    obtain.writeString(str);
                    // Code 5, sent one-way; the fallback rule matches onDownloadTaskAwaited.
                    if (BinderMonitor.transact(this.mRemote, 5, obtain, (Parcel) null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onDownloadTaskRemoved(str);
                } finally {
                    BinderMonitor.recycle(obtain);
                }
            }

            @Override
            public void onDownloadTaskStarted(String str) throws RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38130, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, str);
                    return;
                }
                Parcel obtain = Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(obtain, "com.tencent.qqlive.offlinedownloader.core.ITDRemoteDownloadTaskListener");
                    obtain.writeString(str);
                    // Code 2, one-way, with the same fallback rule.
                    if (BinderMonitor.transact(this.mRemote, 2, obtain, (Parcel) null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onDownloadTaskStarted(str);
                } finally {
                    BinderMonitor.recycle(obtain);
                }
            }

            @Override
            public void onDownloadTaskStopped(String str) throws RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38130, (short) 6);
                if (redirector != null) {
                    redirector.redirect((short) 6, this, str);
                    return;
                }
                Parcel obtain = Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(obtain, "com.tencent.qqlive.offlinedownloader.core.ITDRemoteDownloadTaskListener");
                    obtain.writeString(str);
                    // Code 3, one-way, with the same fallback rule.
                    if (BinderMonitor.transact(this.mRemote, 3, obtain, (Parcel) null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onDownloadTaskStopped(str);
                } finally {
                    BinderMonitor.recycle(obtain);
                }
            }
        }

        public Stub()
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38131, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // finds it and asInterface skips the Proxy.
            attachInterface(this, "com.tencent.qqlive.offlinedownloader.core.ITDRemoteDownloadTaskListener");
        }

        public static ITDRemoteDownloadTaskListener asInterface(IBinder iBinder)
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38131, (short) 2);
            if (redirector != null) {
                return (ITDRemoteDownloadTaskListener) redirector.redirect((short) 2, iBinder);
            } else if (iBinder == null) {
                return null;
            } else {
                IInterface targetObj = iBinder.queryLocalInterface("com.tencent.qqlive.offlinedownloader.core.ITDRemoteDownloadTaskListener");
                // A same-process binder returns the object itself, so calls become direct method
                // calls with no parceling. Otherwise a new Proxy wraps the binder on every call.
                if (targetObj != null && (targetObj instanceof ITDRemoteDownloadTaskListener)) {
                    return (ITDRemoteDownloadTaskListener) targetObj;
                }
                return new Proxy(iBinder);
            }
        }

        public static ITDRemoteDownloadTaskListener getDefaultImpl()
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38131, (short) 6);
            if (redirector != null) {
                return (ITDRemoteDownloadTaskListener) redirector.redirect((short) 6);
            }
            // The fallback is stored on Proxy, so Stub and Proxy share a single value.
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder()
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38131, (short) 3);
            if (redirector != null) {
                return (IBinder) redirector.redirect((short) 3, this);
            }
            // The Stub is itself the Binder.
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38131, (short) 4);
            if (redirector != null) {
                return ((Boolean) redirector.redirect((short) 4, this, Integer.valueOf(i), parcel, parcel2,
                        Integer.valueOf(i2))).booleanValue();
            }
            // Codes map to events as the Proxy sends them: 1 awaited, 2 started, 3 stopped, 4
            // finished, 5 removed, 6 error, 7 progress. Each case first checks the interface
            // token, which throws if a caller wrote a different descriptor.
            switch(i){
                case 1:
                    parcel.enforceInterface(DESCRIPTOR);
                    onDownloadTaskAwaited(parcel.readString());
                    // One-way cases write nothing to the reply; returning true marks the code as
                    // handled.
                    return true;
                case 2:
                    parcel.enforceInterface(DESCRIPTOR);
                    onDownloadTaskStarted(parcel.readString());
                    return true;
                case 3:
                    parcel.enforceInterface(DESCRIPTOR);
                    onDownloadTaskStopped(parcel.readString());
                    return true;
                case 4: {
                    parcel.enforceInterface(DESCRIPTOR);
                    String result = parcel.readString();
                    TDDownloadRecord tdDownloadRecord1 = null;
                    if(parcel.readInt() != 0){
                        // Read only when the flag is non-zero, mirroring the presence flag the
                        // Proxy wrote; otherwise the listener receives null.
                        tdDownloadRecord1 = TDDownloadRecord.CREATOR.createFromParcel(parcel);
                    }

                    onDownloadTaskFinished(result, tdDownloadRecord1);
                    // The no-exception header must come before the payload, because the Proxy
                    // calls readException before readInt.
                    parcel2.writeNoException();
                    if (tdDownloadRecord1 != null) {
                        parcel2.writeInt(1);
                        // The possibly modified record is sent back with flag 1, and the Proxy
                        // reads it into its caller's object.
                        tdDownloadRecord1.writeToParcel(parcel2, 1);
                    }else{
                        parcel2.writeInt(0);
                    }
                    return true;
                }
                case 5:
                    parcel.enforceInterface(DESCRIPTOR);
                    onDownloadTaskRemoved(parcel.readString());
                    return true;
                case 6:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the string, int, string order
                    // matches the Proxy's writes.
                    onDownloadTaskError(parcel.readString(), parcel.readInt(), parcel.readString());
                    return true;
                case 7: {
                    parcel.enforceInterface(DESCRIPTOR);
                    String result2 = parcel.readString();
                    TDProgressInfo tdProgressInfo = null;
                    if(parcel.readInt() != 0){
                        tdProgressInfo = TDProgressInfo.CREATOR.createFromParcel(parcel);
                    }

                    onDownloadTaskProgress(result2, tdProgressInfo);
                    parcel2.writeNoException();
                    if (tdProgressInfo != null) {
                        parcel2.writeInt(1);
                        // Progress info is returned the same way as the record in case 4.
                        tdProgressInfo.writeToParcel(parcel2, 1);
                    }else{
                        parcel2.writeInt(0);
                    }
                    return true;
                }
                case 1598968902:
                    // Answers this code with the descriptor alone, so a caller can learn which
                    // interface the binder implements.
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }

    void onDownloadTaskAwaited(String s) throws RemoteException;

    /**
     * The arguments cross the process boundary as string, int, string, in that order.
     */
    void onDownloadTaskError(String s, int i, String s1) throws RemoteException;

    /**
     * A blocking call: the Proxy waits for the listener and reads the returned record back into
     * tdDownloadRecord.
     */
    void onDownloadTaskFinished(String s, TDDownloadRecord tdDownloadRecord) throws RemoteException;

    /**
     * Blocking like onDownloadTaskFinished, with tdProgressInfo read back after the call.
     */
    void onDownloadTaskProgress(String s, TDProgressInfo tdProgressInfo) throws RemoteException;

    void onDownloadTaskRemoved(String s) throws RemoteException;

    void onDownloadTaskStarted(String s) throws RemoteException;

    void onDownloadTaskStopped(String s) throws RemoteException;
}
