package com.tencent.qmethod.pandoraex.monitor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The monitored form of binder calls made through hand-written IPC proxies.
 */
public class BinderMonitor {

    public static boolean transact(IBinder binder, int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return binder.transact(code, data, reply, flags);
    }

    public static void recycle(Parcel parcel) {
        parcel.recycle();
    }

    public static void writeInterfaceToken(Parcel parcel, String descriptor) {
        parcel.writeInterfaceToken(descriptor);
    }
}
