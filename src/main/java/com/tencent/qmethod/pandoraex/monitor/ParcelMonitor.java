package com.tencent.qmethod.pandoraex.monitor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The monitored form of binder calls used by code that names it in full; the same hook as {@link l}.
 */
public class ParcelMonitor {

    public static boolean transact(IBinder binder, int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        return l.ʻ(binder, code, data, reply, flags);
    }

    public static void recycle(Parcel parcel) {
        l.ʼ(parcel);
    }

    public static void writeInterfaceToken(Parcel parcel, String descriptor) {
        l.ʽ(parcel, descriptor);
    }
}
