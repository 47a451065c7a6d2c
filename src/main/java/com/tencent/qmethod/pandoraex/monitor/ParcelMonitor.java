package com.tencent.qmethod.pandoraex.monitor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The monitored form of binder calls used by code that names it in full; the same hook as
 * {@link BinderMonitor}.
 */
public class ParcelMonitor {

    public static boolean transact(IBinder binder, int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        return BinderMonitor.transact(binder, code, data, reply, flags);
    }

    public static void recycle(Parcel parcel) {
        BinderMonitor.recycle(parcel);
    }

    public static void writeInterfaceToken(Parcel parcel, String descriptor) {
        BinderMonitor.writeInterfaceToken(parcel, descriptor);
    }
}
