/*
 * Declares a Binder interface with five queries and a client proxy that turns each call into a
 * Parcel transaction on a remote IBinder. Each proxy method writes the interface token from
 * Stub.DESCRIPTOR, then its int argument if it has one, and transacts with a fixed code. It then
 * rethrows any remote exception through readException and reads one reply value. Both parcels are
 * recycled in finally blocks, so they go back to the pool even when the transaction throws.
 */
package com.tencent.turingfd.sdk.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public interface IDeviceIdService extends IInterface {
    /**
     * The proxy sends transaction code 12 with no argument and reads one int.
     */
    int getCount() throws RemoteException;

    /**
     * The proxy sends code 2 and reads an optional object.
     */
    Carambola getInfo(int i) throws RemoteException;

    /**
     * The proxy sends code 7.
     */
    int getLevel(int i) throws RemoteException;

    /**
     * The proxy sends code 1.
     */
    int getState(int i) throws RemoteException;

    /**
     * The proxy sends code 3 and reads an int as a boolean.
     */
    boolean isEnabled(int i) throws RemoteException;

    abstract class Stub extends Binder implements IDeviceIdService {
        /**
         * Interface token written first into every request parcel. It is set once in the static
         * block below from ProviderKeys.
         */
        public static String DESCRIPTOR;

        static {
            IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38330, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1);
            } else {
                DESCRIPTOR = ProviderKeys.decode(ProviderKeys.ID_SERVICE_DESCRIPTOR);
            }
        }

        public static class Proxy2 implements IDeviceIdService {
            /**
             * Binder that every call transacts on. The constructor sets it once and asBinder
             * returns it.
             */
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38329, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, iBinder);
                } else {
                    this.remote = iBinder;
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38329, (short) 2);
                if (iPatchRedirector != null) {
                    return (IBinder) iPatchRedirector.redirect((short) 2, (Object) this);
                }
                return this.remote;
            }

            @Override // com.tencent.turingfd.sdk.base.IDeviceIdService
            public int getState(int i) throws RemoteException {
                IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38329, (short) 3);
                if (iPatchRedirector != null) {
                    return ((Integer) iPatchRedirector.redirect((short) 3, (Object) this, i)).intValue();
                }
                // The request and reply parcels come from the shared pool, and the finally block
                // returns both, reply first.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.writeInterfaceToken(obtain, Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    // Flag 0 makes this a synchronous call that blocks until the remote side
                    // replies. The call is routed through BinderMonitor.
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.transact(this.remote, 1, obtain, obtain2, 0);
                    // Any exception the remote side wrote is rethrown before the result is read.
                    // Reading the int first would misread the reply.
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.recycle(obtain2);
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.recycle(obtain);
                }
            }

            @Override // com.tencent.turingfd.sdk.base.IDeviceIdService
            public Carambola getInfo(int i) throws RemoteException {
                IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38329, (short) 4);
                if (iPatchRedirector != null) {
                    return (Carambola) iPatchRedirector.redirect((short) 4, (Object) this, i);
                }
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.writeInterfaceToken(obtain, Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.transact(this.remote, 2, obtain, obtain2, 0);
                    obtain2.readException();
                    // A leading nonzero int marks a present object, which Carambola then reads
                    // from the rest of the reply. Zero yields null.
                    return obtain2.readInt() != 0 ? new Carambola(obtain2) : null;
                } finally {
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.recycle(obtain2);
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.recycle(obtain);
                }
            }

            @Override // com.tencent.turingfd.sdk.base.IDeviceIdService
            public boolean isEnabled(int i) throws RemoteException {
                IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38329, (short) 5);
                if (iPatchRedirector != null) {
                    return ((Boolean) iPatchRedirector.redirect((short) 5, (Object) this, i)).booleanValue();
                }
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.writeInterfaceToken(obtain, Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.transact(this.remote, 3, obtain, obtain2, 0);
                    obtain2.readException();
                    // Any nonzero int is taken as true.
                    return obtain2.readInt() != 0;
                } finally {
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.recycle(obtain2);
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.recycle(obtain);
                }
            }

            @Override // com.tencent.turingfd.sdk.base.IDeviceIdService
            public int getLevel(int i) throws RemoteException {
                IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38329, (short) 6);
                if (iPatchRedirector != null) {
                    return ((Integer) iPatchRedirector.redirect((short) 6, (Object) this, i)).intValue();
                }
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.writeInterfaceToken(obtain, Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    // This uses code 7, not 4. Each code must match the remote side's numbering
                    // exactly.
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.transact(this.remote, 7, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.recycle(obtain2);
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.recycle(obtain);
                }
            }

            @Override // com.tencent.turingfd.sdk.base.IDeviceIdService
            public int getCount() throws RemoteException {
                IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38329, (short) 7);
                if (iPatchRedirector != null) {
                    return ((Integer) iPatchRedirector.redirect((short) 7, (Object) this)).intValue();
                }
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.writeInterfaceToken(obtain, Stub.DESCRIPTOR);
                    // Only the interface token is sent, with no argument after it.
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.transact(this.remote, 12, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.recycle(obtain2);
                    com.tencent.qmethod.pandoraex.monitor.BinderMonitor.recycle(obtain);
                }
            }
        }
    }
}
