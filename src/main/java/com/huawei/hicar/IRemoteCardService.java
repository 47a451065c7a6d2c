/*
 * Carries five calls of a remote card service across processes as Binder transactions:
 * registering, updating and removing cards, and setting and getting keyed Bundle values. A caller
 * gets an implementation from Stub.asInterface. Inside the same process that is the local Stub;
 * otherwise it is a Proxy, which writes the interface token and arguments into a Parcel, sends it
 * under a transaction code, and reads back any exception and the result. On the receiving side,
 * Stub.onTransact checks the token, reads the arguments in the same order, calls the abstract
 * method and writes the reply. Every method first asks PatchRedirectCenter for a redirector and,
 * if one exists, hands the whole call to it instead of running its own body.
 */
package com.huawei.hicar;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.RemoteViews;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.ParcelMonitor;

public interface IRemoteCardService extends IInterface {
    /**
     * When the implementation returns null, the Stub writes a 0 presence flag and the Proxy turns
     * that back into null.
     */
    Bundle getValue(int i) throws RemoteException;

    int registerCard(String str, Bundle bundle) throws RemoteException;

    void removeCard(int i) throws RemoteException;

    void setValue(int i, Bundle bundle) throws RemoteException;

    void updateCard(int i, RemoteViews remoteViews, Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteCardService {
        /**
         * Interface token that both sides use: the Proxy writes it first in every request, and
         * enforceInterface in onTransact rejects a request carrying any other string.
         */
        private static final String DESCRIPTOR = "com.huawei.hicar.IRemoteCardService";
        /**
         * onTransact and the Proxy write the literal numbers 1 to 5 rather than these constants,
         * so editing a constant here alone leaves the wire protocol unchanged.
         */
        public static final int TRANSACTION_getValue = 5;
        public static final int TRANSACTION_registerCard = 1;
        public static final int TRANSACTION_removeCard = 3;
        public static final int TRANSACTION_setValue = 4;
        public static final int TRANSACTION_updateCard = 2;

        public Stub() {
            // A hot-patch redirector, when installed, replaces the original body.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38017, (short) 1);
            // With a redirector present, the constructor returns before attachInterface, so this
            // object is not registered for queryLocalInterface.
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            // Registering this object under the descriptor is what lets queryLocalInterface in
            // asInterface find it when caller and service share a process.
            attachInterface(this, "com.huawei.hicar.IRemoteCardService");
        }

        /**
         * Hands back the local object when the binder belongs to this process, so calls skip
         * parceling; any other binder gets wrapped in a new Proxy, and a null binder yields null.
         */
        public static IRemoteCardService asInterface(IBinder obj) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38017, (short) 2);
            if (redirector != null) {
                return (IRemoteCardService) redirector.redirect((short) 2, obj);
            } else if (obj == null) {
                return null;
            } else {
                IInterface iInterface = obj.queryLocalInterface("com.huawei.hicar.IRemoteCardService");
                if (iInterface == null || !(iInterface instanceof IRemoteCardService)) {
                    return new Proxy(obj);
                }
                return (IRemoteCardService) iInterface;
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38017, (short) 3);
            if (redirector != null) {
                return (IBinder) redirector.redirect((short) 3, this);
            }
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            RemoteViews remoteViews;
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38017, (short) 4);
            if (redirector != null) {
                return ((Boolean) redirector.redirect((short) 4, this, Integer.valueOf(code), data, reply,
                        Integer.valueOf(flags))).booleanValue();
            }
            // Shared by the code 2 and code 4 branches; it stays null whenever the sender wrote a
            // 0 presence flag in place of a Bundle.
            Bundle bundle = null;
            // Each branch must read in exactly the order the matching Proxy method wrote: token,
            // ints, then a presence int before each parcelable. For updateCard that is the card
            // int, a flag, the RemoteViews if that flag is nonzero, a second flag, then the
            // Bundle.
            if (code == 1) {
                // The token is checked before any argument is read, so a request with a wrong
                // token never reaches registerCard.
                data.enforceInterface("com.huawei.hicar.IRemoteCardService");
                int registerCard = registerCard(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                // The no-exception marker has to precede the result int, because the Proxy calls
                // readException before readInt.
                reply.writeNoException();
                reply.writeInt(registerCard);
                return true;
            } else if (code == 2) {
                data.enforceInterface("com.huawei.hicar.IRemoteCardService");
                int readInt = data.readInt();
                if (data.readInt() != 0) {
                    remoteViews = RemoteViews.CREATOR.createFromParcel(data);
                } else {
                    remoteViews = null;
                }
                if (data.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                updateCard(readInt, remoteViews, bundle);
                reply.writeNoException();
                return true;
            } else if (code == 3) {
                data.enforceInterface("com.huawei.hicar.IRemoteCardService");
                // The reply holds only the no-exception marker, which is all the Proxy's
                // removeCard reads.
                removeCard(data.readInt());
                reply.writeNoException();
                return true;
            } else if (code == 4) {
                data.enforceInterface("com.huawei.hicar.IRemoteCardService");
                int readInt2 = data.readInt();
                if (data.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                }
                setValue(readInt2, bundle);
                reply.writeNoException();
                return true;
            } else if (code == 5) {
                data.enforceInterface("com.huawei.hicar.IRemoteCardService");
                // The Bundle is written after the no-exception marker, preceded by 1 when present
                // or 0 when null.
                Bundle value = getValue(data.readInt());
                reply.writeNoException();
                if (value != null) {
                    reply.writeInt(1);
                    // Flag 1 marks the Bundle as being written as a return value.
                    value.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("com.huawei.hicar.IRemoteCardService");
                return true;
            }
        }

        /**
         * Client side: it turns each interface call into one synchronous transaction on the held
         * binder.
         */
        public static class Proxy implements IRemoteCardService {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38016, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, remote);
                    return;
                }
                // The binder is the Proxy's only state, and every call transacts on it.
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38016, (short) 2);
                if (redirector != null) {
                    return (IBinder) redirector.redirect((short) 2, this);
                }
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38016, (short) 3);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 3, this);
                }
                // This is the same string the Stub checks with enforceInterface.
                return "com.huawei.hicar.IRemoteCardService";
            }

            @Override // com.huawei.hicar.IRemoteCardService
            public int registerCard(String templateName, Bundle initData) throws RemoteException {
                // The try covers both the redirector and the transaction, so whatever either
                // throws, including the RemoteException from readException, is rethrown to the
                // caller unchanged.
                try {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38016, (short) 4);
                    if (redirector != null) {
                        return ((Integer) redirector.redirect((short) 4, this, templateName, initData)).intValue();
                    }
                    // Both parcels come from the pool and are recycled in finally, reply before
                    // data, even when transact or readException throws.
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        ParcelMonitor.writeInterfaceToken(_data, "com.huawei.hicar.IRemoteCardService");
                        _data.writeString(templateName);
                        // The presence int lets the Stub rebuild a null initData as null rather
                        // than as an empty Bundle.
                        if (initData != null) {
                            _data.writeInt(1);
                            initData.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        // Flags 0 makes this a two-way call that waits until the Stub has written
                        // its reply.
                        ParcelMonitor.transact(this.mRemote, 1, _data, _reply, 0);
                        _reply.readException();
                        // The result is the int that onTransact code 1 wrote after the
                        // no-exception marker.
                        return _reply.readInt();
                    } finally {
                        ParcelMonitor.recycle(_reply);
                        ParcelMonitor.recycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override // com.huawei.hicar.IRemoteCardService
            public void updateCard(int cardId, RemoteViews remoteView, Bundle remoteViewInfo) throws RemoteException {
                try {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38016, (short) 5);
                    if (redirector != null) {
                        // This redirect receives its receiver and arguments packed into one Object
                        // array.
                        redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(cardId), remoteView, remoteViewInfo});
                        return;
                    }
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        ParcelMonitor.writeInterfaceToken(_data, "com.huawei.hicar.IRemoteCardService");
                        // Writing the card int, then the RemoteViews flag and data, then the
                        // Bundle flag and data, mirrors the order onTransact code 2 reads them.
                        _data.writeInt(cardId);
                        if (remoteView != null) {
                            _data.writeInt(1);
                            remoteView.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        if (remoteViewInfo != null) {
                            _data.writeInt(1);
                            remoteViewInfo.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        ParcelMonitor.transact(this.mRemote, 2, _data, _reply, 0);
                        // No result follows, but readException is still needed so a failure on the
                        // service side reaches the caller.
                        _reply.readException();
                    } finally {
                        ParcelMonitor.recycle(_reply);
                        ParcelMonitor.recycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override // com.huawei.hicar.IRemoteCardService
            public void removeCard(int cardId) throws RemoteException {
                try {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38016, (short) 6);
                    if (redirector != null) {
                        redirector.redirect((short) 6, this, cardId);
                        return;
                    }
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        ParcelMonitor.writeInterfaceToken(_data, "com.huawei.hicar.IRemoteCardService");
                        // After the token only one int goes on the wire, matching the single
                        // readInt in onTransact code 3.
                        _data.writeInt(cardId);
                        ParcelMonitor.transact(this.mRemote, 3, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelMonitor.recycle(_reply);
                        ParcelMonitor.recycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override // com.huawei.hicar.IRemoteCardService
            public void setValue(int key, Bundle value) throws RemoteException {
                try {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38016, (short) 7);
                    if (redirector != null) {
                        redirector.redirect((short) 7, this, key, value);
                        return;
                    }
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        ParcelMonitor.writeInterfaceToken(_data, "com.huawei.hicar.IRemoteCardService");
                        // A null value is sent as a 0 flag, so the service's setValue also
                        // receives null.
                        _data.writeInt(key);
                        if (value != null) {
                            _data.writeInt(1);
                            value.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        ParcelMonitor.transact(this.mRemote, 4, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelMonitor.recycle(_reply);
                        ParcelMonitor.recycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override // com.huawei.hicar.IRemoteCardService
            public Bundle getValue(int key) throws RemoteException {
                try {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38016, (short) 8);
                    if (redirector != null) {
                        return (Bundle) redirector.redirect((short) 8, this, key);
                    }
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        ParcelMonitor.writeInterfaceToken(_data, "com.huawei.hicar.IRemoteCardService");
                        _data.writeInt(key);
                        ParcelMonitor.transact(this.mRemote, 5, _data, _reply, 0);
                        _reply.readException();
                        // A 0 flag means the service's getValue returned null, so null is returned
                        // here as well.
                        return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    } finally {
                        ParcelMonitor.recycle(_reply);
                        ParcelMonitor.recycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows any throwable unchanged without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is unchecked and erased, so the original throwable leaves as is;
                // the RuntimeException return type only lets callers write throw in front of the
                // call.
                throw (T) thrown;
            }
        }
    }
}
