/*
 * Defines a cross-process contract for a download service, together with the Binder plumbing that
 * carries each call between processes. On the calling side, Proxy2 packs a method's arguments into
 * a Parcel and sends it through an IBinder under a fixed TRANSACTION_ code. On the service side,
 * Stub.onTransact unpacks the same Parcel and calls the same-named method on the concrete
 * implementation. Stub.asInterface picks between a same-process object and a Proxy2 wrapper, so
 * callers see one interface either way. Both sides must agree on DESCRIPTOR, the TRANSACTION_
 * numbers, and the order and encoding of every argument, including the 1/0 flag before each
 * nullable Parcelable. Every method body in Stub and Proxy2 first asks PatchRedirectCenter for a
 * redirector; if one is returned, the whole call goes to it instead.
 */
package com.tencent.qqlive.offlinedownloader.core;

import android.os.RemoteException;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.BinderMonitor;

/**
 * Callers use this interface whether the service object lives in their own process or behind a
 * Binder. Every method declares RemoteException because a Proxy2 call can fail while crossing the
 * process boundary.
 */
public interface ITDDownloadService 
    extends android.os.IInterface
{

    /**
     * Service-side base class. A concrete service extends Stub and supplies the interface methods.
     * Binder then delivers incoming calls to onTransact, which decodes each one and invokes those
     * methods on this same object. Stub is abstract and implements none of the service methods
     * itself.
     */
    public static abstract class Stub 
        extends android.os.Binder 
        implements com.tencent.qqlive.offlinedownloader.core.ITDDownloadService 
    {
        /**
         * When the redirector lookup returns null, the constructor registers this object under
         * DESCRIPTOR. When a redirector is returned, that registration is skipped entirely because
         * of the early return.
         */
        public Stub()
        {
            // The redirector is looked up with this class key and a per-method index, and the same
            // index is passed on to redirect. A non-null redirector replaces everything that
            // follows in the body.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38127, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            // attachInterface is what lets queryLocalInterface(DESCRIPTOR) in asInterface find
            // this object. A caller in the same process then calls it directly, with no parceling.
            this.attachInterface(this, DESCRIPTOR);
        }
        
        /**
         * Cast an IBinder object into an com.tencent.qqlive.offlinedownloader.core.ITDDownloadService interface,
         * generating a proxy if needed.
         */
        public static com.tencent.qqlive.offlinedownloader.core.ITDDownloadService asInterface(android.os.IBinder obj)
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38127, (short) 2);
            if (redirector != null) {
                return (com.tencent.qqlive.offlinedownloader.core.ITDDownloadService) redirector.redirect((short) 2, obj);
            }
            // A null binder yields null rather than a proxy, so callers must handle a null
            // service.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns non-null only when the binder is a Stub in this process
            // that attached itself under DESCRIPTOR. The instanceof check guards against an object
            // attached under the same token that does not implement this interface.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.tencent.qqlive.offlinedownloader.core.ITDDownloadService))) {
                return (com.tencent.qqlive.offlinedownloader.core.ITDDownloadService) iin;
            }
            // For any other binder, a fresh Proxy2 is built on every asInterface call; nothing is
            // cached. All of that proxy's calls are parceled and sent through obj.
            return new Proxy2(obj);
        }

        /**
         * Returns the static fallback stored on Proxy2. Each Proxy2 method consults it only after
         * a transact reports false. Unless some code assigns Proxy2.defaultImpl, it remains null
         * and no fallback happens.
         */
        public static com.tencent.qqlive.offlinedownloader.core.ITDDownloadService 
            getDefaultImpl() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38127, (short) 6);
                if (redirector != null) {
                    return (com.tencent.qqlive.offlinedownloader.core.ITDDownloadService) redirector.redirect((short) 6);
                }
                return Proxy2.defaultImpl;
            }

        /**
         * The Stub is itself the Binder, so it hands out this. Proxy2.asBinder instead returns the
         * remote binder it wraps.
         */
        @Override
        public android.os.IBinder asBinder()
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38127, (short) 3);
            if (redirector != null) {
                return (android.os.IBinder) redirector.redirect((short) 3, this);
            }
            return this;
        }

        /**
         * Dispatches on the transaction code. Each case checks the interface token, reads
         * arguments in exactly the order the matching Proxy2 method wrote them, calls the
         * implementation, and then writes the no-exception marker and any result. Returning true
         * tells Binder the code was handled; codes not listed here fall through to
         * Binder.onTransact.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
            throws android.os.RemoteException
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38127, (short) 4);
            if (redirector != null) {
                // A redirector's Boolean replaces the whole dispatch, so no case below runs and
                // the implementation methods are not called from here.
                return (Boolean) redirector.redirect((short) 4, this, Integer.valueOf(code), data, reply, Integer.valueOf(flags));
            }
            switch (code)
            {
            // A peer asking which interface this binder serves gets DESCRIPTOR back. This is the
            // one case that does no enforceInterface check.
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Proxy2 sends this call one-way with no reply parcel. That is why this case writes
            // nothing back, not even the no-exception marker that the two-way cases write.
            case TRANSACTION_registerTaskListener:
            {
                // enforceInterface throws when the token at the head of the parcel differs from
                // DESCRIPTOR. This stops a parcel meant for another interface from being misread
                // as this call's arguments.
                data.enforceInterface(DESCRIPTOR);
                com.tencent.qqlive.offlinedownloader.core.ITDRemoteDownloadTaskListener _arg0;
                // The incoming binder is wrapped by the listener interface's own asInterface. A
                // listener living in this process is used directly, while a remote one is reached
                // through its proxy, so callbacks can travel back to the caller.
                _arg0 = com.tencent.qqlive.offlinedownloader.core.ITDRemoteDownloadTaskListener.Stub.asInterface(data.readStrongBinder());
                this.registerTaskListener(_arg0);
                return true;
            }
            case TRANSACTION_createDownloadTask:
            {
                data.enforceInterface(DESCRIPTOR);
                com.tencent.qqlive.offlinedownloader.api.TDDownloadParam _arg0;
                // The leading int is the presence flag written by Proxy2: 0 means the caller
                // passed null, and any other value means a TDDownloadParam follows. For example,
                // createDownloadTask(null) on the caller side writes 0, so _arg0 stays null and
                // the implementation receives null.
                if ((0 != data.readInt())) {
                    _arg0 = com.tencent.qqlive.offlinedownloader.api.TDDownloadParam.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                java.lang.String _result = this.createDownloadTask(_arg0);
                // The no-exception marker must come before the result string, because Proxy2 calls
                // readException before it calls readString.
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_startDownloadTask:
            {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0;
                // A null taskId written with writeString on the caller side is read back here as
                // null, so the implementation must cope with a null id.
                _arg0 = data.readString();
                this.startDownloadTask(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setTaskPriority:
            {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0;
                // taskId is read before priority because Proxy2.setTaskPriority writes them in
                // that order. Swapping the order on either side would misread the string's bytes
                // as the int.
                _arg0 = data.readString();
                int _arg1;
                _arg1 = data.readInt();
                this.setTaskPriority(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_stopDownloadTask:
            {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0;
                // Same single-string layout as startDownloadTask; only the transaction code tells
                // the two calls apart.
                _arg0 = data.readString();
                this.stopDownloadTask(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_stopAllDownloadTasks:
            {
                data.enforceInterface(DESCRIPTOR);
                // No arguments follow the token. The reply carries only the no-exception marker,
                // which the caller waits for.
                this.stopAllDownloadTasks();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_startAllDownloadTasks:
            {
                data.enforceInterface(DESCRIPTOR);
                // Mirrors stopAllDownloadTasks: the token only, then an empty reply apart from the
                // no-exception marker.
                this.startAllDownloadTasks();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_removeDownloadTask:
            {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0;
                // The taskId is passed through unchanged; whether an unknown id is ignored or
                // rejected is up to the implementation.
                _arg0 = data.readString();
                this.removeDownloadTask(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setOptionalParam:
            {
                data.enforceInterface(DESCRIPTOR);
                com.tencent.qqlive.offlinedownloader.api.TDOptionalParam _arg0;
                // Uses the same 1/0 presence flag as createDownloadTask, here in front of a
                // TDOptionalParam.
                if ((0 != data.readInt())) {
                    _arg0 = com.tencent.qqlive.offlinedownloader.api.TDOptionalParam.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.setOptionalParam(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_pushEvent:
            {
                data.enforceInterface(DESCRIPTOR);
                int _arg0;
                // The event int is passed through untouched; its meaning is defined only by the
                // implementation. Because this call is two-way, the no-exception marker is written
                // afterwards.
                _arg0 = data.readInt();
                this.pushEvent(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_registerEventListener:
            {
                data.enforceInterface(DESCRIPTOR);
                com.tencent.qqlive.offlinedownloader.core.RemoteLoadRecordDataListener _arg0;
                // Like registerTaskListener, this call arrives one-way, so the case writes no
                // reply after wrapping the RemoteLoadRecordDataListener binder.
                _arg0 = com.tencent.qqlive.offlinedownloader.core.RemoteLoadRecordDataListener.Stub.asInterface(data.readStrongBinder());
                this.registerEventListener(_arg0);
                return true;
            }
            case TRANSACTION_getAllRecords:
            {
                data.enforceInterface(DESCRIPTOR);
                java.util.List<com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord> _result = this.getAllRecords();
                reply.writeNoException();
                // writeTypedList writes the list length and then each record, or -1 when the list
                // is null. Proxy2 rebuilds the list, or null, with createTypedArrayList.
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_queryUnfinishedDownloadRecord:
            {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0;
                _arg0 = data.readString();
                com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord _result = this.queryUnfinishedDownloadRecord(_arg0);
                reply.writeNoException();
                // A nullable result is framed like a nullable argument: 1 followed by the record,
                // or 0 alone for null. Proxy2.queryUnfinishedDownloadRecord reads the same flag.
                if ((_result != null)) {
                    reply.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE tells the record it is being written as a
                    // return value rather than as an argument.
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_updateExtDataForDownloadRecord:
            {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0;
                _arg0 = data.readString();
                java.lang.String _arg1;
                _arg1 = data.readString();
                // Reads taskId and then extData, and returns the implementation's int unchanged.
                // What the int signals is decided by the implementation.
                int _result = this.updateExtDataForDownloadRecord(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_queryUnFinishedRecords:
            {
                data.enforceInterface(DESCRIPTOR);
                java.util.List<com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord> _result = this.queryUnFinishedRecords();
                reply.writeNoException();
                // Uses the same typed-list encoding as getAllRecords, so a null list arrives at
                // the caller as null.
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_queryFinishedRecords:
            {
                data.enforceInterface(DESCRIPTOR);
                java.util.List<com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord> _result = this.queryFinishedRecords();
                reply.writeNoException();
                // Same encoding again; only the implementation method differs between the three
                // list queries.
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getTotalRecordSize:
            {
                data.enforceInterface(DESCRIPTOR);
                long _result = this.getTotalRecordSize();
                reply.writeNoException();
                // The size travels as a 64-bit long, and Proxy2 must read it with readLong to stay
                // aligned.
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_clearAllRecords:
            {
                data.enforceInterface(DESCRIPTOR);
                // No arguments and no result; the caller blocks until the implementation has
                // finished clearing.
                this.clearAllRecords();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_requestRecordVInfo:
            {
                data.enforceInterface(DESCRIPTOR);
                com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord _arg0;
                // The record's presence flag and body come before the listener binder, matching
                // the write order in Proxy2.requestRecordVInfo.
                if ((0 != data.readInt())) {
                    _arg0 = com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                com.tencent.qqlive.offlinedownloader.core.ITDRemoteRecordVInfoListener _arg1;
                // Unlike the register calls, this one is two-way. The caller therefore waits for
                // the no-exception marker, even though results are expected to come back through
                // the listener.
                _arg1 = com.tencent.qqlive.offlinedownloader.core.ITDRemoteRecordVInfoListener.Stub.asInterface(data.readStrongBinder());
                this.requestRecordVInfo(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_removeDownloadRecord:
            {
                data.enforceInterface(DESCRIPTOR);
                com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord _arg0;
                // Same 1/0 framing as requestRecordVInfo's record, but with no listener after it.
                if ((0 != data.readInt())) {
                    _arg0 = com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.removeDownloadRecord(_arg0);
                reply.writeNoException();
                return true;
            }
            }
            // Unknown codes go to Binder's own handling, which covers the framework's built-in
            // transactions.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Caller-side implementation. Each method writes the token and its arguments into a
         * Parcel, sends it through remote under the matching TRANSACTION_ code, and unpacks the
         * reply. Proxy2 never touches the service object directly.
         */
        public static class Proxy2 implements com.tencent.qqlive.offlinedownloader.core.ITDDownloadService 
        {
            /**
             * The binder every call is sent through. It is set by the constructor and returned by
             * asBinder; being public and non-final, it can be reassigned from outside.
             */
            public android.os.IBinder remote;
            /**
             * A fallback shared by all Proxy2 instances. When a transact returns false and this
             * field is non-null, the call is re-issued on it with the same arguments and its
             * result is returned.
             */
            public static com.tencent.qqlive.offlinedownloader.core.ITDDownloadService defaultImpl;

            public Proxy2(android.os.IBinder remote)
            {
                // Uses a different class key from Stub's lookups. When a redirector is returned,
                // remote is not assigned here at all.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, remote);
                    return;
                }
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder()
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 2);
                if (redirector != null) {
                    return (android.os.IBinder) redirector.redirect((short) 2, this);
                }
                // Returns the wrapped remote binder, so passing this proxy to another process
                // hands over the original service binder.
                return this.remote;
            }

            /**
             * Registers the download task listener (one-way call)
             */
            @Override
            public void registerTaskListener(com.tencent.qqlive.offlinedownloader.core.ITDRemoteDownloadTaskListener listener)
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, listener);
                    return;
                }
                // Only a data parcel is obtained. A one-way transact takes null for the reply, so
                // nothing is read back and no exception raised by the service reaches this caller.
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    // A null listener is sent as a null binder. Otherwise its binder is sent so
                    // the service can call back into the listener across processes.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    // FLAG_ONEWAY lets this call return without waiting for the service to run
                    // registerTaskListener.
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_registerTaskListener, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    // When the status is false and a fallback exists, the listener is registered
                    // on the fallback instead. When no fallback exists, the failure passes
                    // silently.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().registerTaskListener(listener);
                    }
                }
                finally {
                    // Recycling in finally returns the parcel to the pool, even when writing or
                    // transact throws.
                    BinderMonitor.recycle(_data);
                }
            }
         
            @Override
            public java.lang.String createDownloadTask(com.tencent.qqlive.offlinedownloader.api.TDDownloadParam param)
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 5);
                if (redirector != null) {
                    return (java.lang.String) redirector.redirect((short) 5, this, param);
                }
                // Two parcels are used: _data carries the request, and _reply receives the
                // service's exception marker and the task id string.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    // The 1/0 flag tells onTransact whether a TDDownloadParam follows. Flag 0
                    // passed to writeToParcel marks the param as an argument rather than a return
                    // value.
                    if ((param != null)) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes this a two-way call, so the thread waits here until the
                    // service has created the task and replied.
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_createDownloadTask, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        // This return still runs the finally block, so both parcels are recycled
                        // before the fallback's result reaches the caller.
                        return getDefaultImpl().createDownloadTask(param);
                    }
                    // readException rethrows an exception recorded in the reply in place of the
                    // no-exception marker. It must run before readString, because the stub writes
                    // the marker first.
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    // Both parcels are recycled only after _result has been read, so the returned
                    // String no longer depends on either parcel.
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
                return _result;
            }
            
            @Override
            public void startDownloadTask(java.lang.String taskId)
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 6);
                if (redirector != null) {
                    redirector.redirect((short) 6, this, taskId);
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    // A null taskId is written as a null string and comes back as null in
                    // onTransact.
                    _data.writeString(taskId);
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_startDownloadTask, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().startDownloadTask(taskId);
                        return;
                    }
                    // There is no result to read; readException only confirms that the service
                    // call finished without a recorded exception.
                    _reply.readException();
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
            }
            
            @Override
            public void setTaskPriority(java.lang.String taskId, int priority)
                    throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 7);
                if (redirector != null) {
                    redirector.redirect((short) 7, this, taskId, priority);
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    // taskId is written before priority, because onTransact reads them in that
                    // order; the two sides must change together.
                    _data.writeString(taskId);
                    _data.writeInt(priority);
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_setTaskPriority, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setTaskPriority(taskId, priority);
                        return;
                    }
                    // A successful return means the service has applied the priority, since the
                    // call waits for the reply.
                    _reply.readException();
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
            }

            /**
             * Stop the download task
             */
            @Override
            public void stopDownloadTask(java.lang.String taskId)
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 8);
                if (redirector != null) {
                    redirector.redirect((short) 8, this, taskId);
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    // The same layout as startDownloadTask; only Stub.TRANSACTION_stopDownloadTask
                    // on the next line distinguishes the two calls.
                    _data.writeString(taskId);
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_stopDownloadTask, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().stopDownloadTask(taskId);
                        return;
                    }
                    // Returns only after the service's stopDownloadTask has returned.
                    _reply.readException();
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
            }

            /**
             * 通知暂停所有的下载任务
             */
            @Override
            public void stopAllDownloadTasks()
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 9);
                if (redirector != null) {
                    redirector.redirect((short) 9, this);
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // Only the interface token is sent, and the reply carries nothing but the
                    // no-exception marker.
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_stopAllDownloadTasks, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().stopAllDownloadTasks();
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
            }

            /**
             * 通知开启所有的下载任务
             */
            @Override
            public void startAllDownloadTasks()
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 10);
                if (redirector != null) {
                    redirector.redirect((short) 10, this);
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // Same token-only request as stopAllDownloadTasks, sent under its own
                    // transaction code.
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_startAllDownloadTasks, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().startAllDownloadTasks();
                        return;
                    }
                    // Once this returns without throwing, the service has finished its
                    // startAllDownloadTasks call.
                    _reply.readException();
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
            }

            /**
             * Delete the download task
             */
            @Override
            public void removeDownloadTask(java.lang.String taskId)
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 11);
                if (redirector != null) {
                    redirector.redirect((short) 11, this, taskId);
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    // The id is sent as-is; this proxy does no validation, so any checking happens
                    // in the service.
                    _data.writeString(taskId);
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_removeDownloadTask, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().removeDownloadTask(taskId);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
            }

		    /**
             * Set the optional parameters
             */
            @Override
            public void setOptionalParam(com.tencent.qqlive.offlinedownloader.api.TDOptionalParam param)
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 12);
                if (redirector != null) {
                    redirector.redirect((short) 12, this, param);
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    // The same presence flag as createDownloadTask: 1 followed by the
                    // TDOptionalParam, or a lone 0 when param is null.
                    if ((param != null)) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_setOptionalParam, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setOptionalParam(param);
                        return;
                    }
                    // The caller waits for this reply, so the options are in place on the service
                    // side by the time the method returns.
                    _reply.readException();
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
            }

            /**
             * Send an event
             */
            @Override
            public void pushEvent(int event)
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 13);
                if (redirector != null) {
                    redirector.redirect((short) 13, this, event);
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    // Unlike registerEventListener, this is a two-way call, so the caller waits
                    // until the service has handled the event.
                    _data.writeInt(event);
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_pushEvent, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().pushEvent(event);
                        return;
                    }
                    // Reads only the exception marker; pushEvent returns nothing.
                    _reply.readException();
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
            }

            /**
             * Register a listener to process the requested data (one-way call)
             */
            @Override
            public void registerEventListener(com.tencent.qqlive.offlinedownloader.core.RemoteLoadRecordDataListener listener)
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 14);
                if (redirector != null) {
                    redirector.redirect((short) 14, this, listener);
                    return;
                }
                // As in registerTaskListener, there is no reply parcel, because the call is sent
                // one-way.
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    // A false status with a fallback set registers the listener there. Otherwise
                    // the call returns without any sign that it failed.
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_registerEventListener, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().registerEventListener(listener);
                    }
                }
                finally {
                    BinderMonitor.recycle(_data);
                }
            }

            /**
             * Get all records
             */
            @Override
            public java.util.List<com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord> getAllRecords()
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 15);
                if (redirector != null) {
                    return (java.util.List<com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord>) redirector.redirect((short) 15, this);
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord> _result;
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    // The request carries only the token; the whole record list comes back in
                    // _reply.
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_getAllRecords, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getAllRecords();
                    }
                    _reply.readException();
                    // createTypedArrayList rebuilds each TDDownloadRecord through its CREATOR. A
                    // -1 length, written for a null list, gives null, and a zero length gives an
                    // empty list.
                    _result = _reply.createTypedArrayList(com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord.CREATOR);
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
                return _result;
            }

            /**
             * Look for only one record by taskId
             */
            @Override
            public com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord queryUnfinishedDownloadRecord(java.lang.String taskId)
                    throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 16);
                if (redirector != null) {
                    return (com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord) redirector.redirect((short) 16, this, taskId);
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord _result;
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    // The taskId is the only argument; the service decides which record, if any,
                    // matches it.
                    _data.writeString(taskId);
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_queryUnfinishedDownloadRecord, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().queryUnfinishedDownloadRecord(taskId);
                    }
                    _reply.readException();
                    // Reads the presence flag the stub wrote. A 0 means no matching record, and
                    // the method returns null; any other value means a record follows.
                    if ((0 != _reply.readInt())) {
                        _result = com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
                return _result;
            }

            /**
             * Update the ext data of a record
             */
            @Override
            public int updateExtDataForDownloadRecord(java.lang.String taskId, java.lang.String extData)
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 17);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 17, this, taskId, extData);
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    _data.writeString(taskId);
                    // extData is written after taskId, and onTransact reads them in that same
                    // order.
                    _data.writeString(extData);
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_updateExtDataForDownloadRecord, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().updateExtDataForDownloadRecord(taskId, extData);
                    }
                    _reply.readException();
                    // Returns the service's int exactly as written by the stub's writeInt; this
                    // proxy gives it no meaning.
                    _result = _reply.readInt();
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
                return _result;
            }

            /**
             * Query unfinished download tasks
             */
            @Override
            public java.util.List<com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord> queryUnFinishedRecords()
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 18);
                if (redirector != null) {
                    return (java.util.List<com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord>) redirector.redirect((short) 18, this);
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord> _result;
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    // Token-only request; the unfinished records come back as a typed list.
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_queryUnFinishedRecords, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().queryUnFinishedRecords();
                    }
                    _reply.readException();
                    // Decoded exactly as in getAllRecords, so a null list from the service becomes
                    // null here.
                    _result = _reply.createTypedArrayList(com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord.CREATOR);
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
                return _result;
            }

            /**
             * Query finished download tasks
             */
            @Override
            public java.util.List<com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord> queryFinishedRecords()
                    throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 19);
                if (redirector != null) {
                    return (java.util.List<com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord>) redirector.redirect((short) 19, this);
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord> _result;
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    // Token-only request; the finished records come back in the reply.
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_queryFinishedRecords, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().queryFinishedRecords();
                    }
                    _reply.readException();
                    // Same typed-list decoding as the other two record queries.
                    _result = _reply.createTypedArrayList(com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord.CREATOR);
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
                return _result;
            }

            /**
             * Gets the total size of the records
             */
            @Override
            public long getTotalRecordSize()
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 20);
                if (redirector != null) {
                    return (Long) redirector.redirect((short) 20, this);
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long _result;
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    // The reply holds the exception marker followed by a single long.
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_getTotalRecordSize, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getTotalRecordSize();
                    }
                    _reply.readException();
                    // readLong matches the stub's writeLong; reading an int here would consume
                    // only part of the value.
                    _result = _reply.readLong();
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
                return _result;
            }

            /**
             * Clear all records
             */
            @Override
            public void clearAllRecords()
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 21);
                if (redirector != null) {
                    redirector.redirect((short) 21, this);
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    // No arguments are sent. The caller blocks until the service has finished
                    // clearing the records.
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_clearAllRecords, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().clearAllRecords();
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
            }

            /**
             * Requests the VInfo of the given record
             */
            @Override
            public void requestRecordVInfo(com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord record, com.tencent.qqlive.offlinedownloader.core.ITDRemoteRecordVInfoListener listener)
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 22);
                if (redirector != null) {
                    redirector.redirect((short) 22, this, record, listener);
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    // The record's presence flag and body are written before the listener binder;
                    // onTransact depends on this order.
                    if ((record != null)) {
                        _data.writeInt(1);
                        record.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The listener is passed as a binder so the service can deliver the VInfo
                    // result back into this process; a null listener is sent as a null binder.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    // Although a listener is passed, this transact is two-way, so the call waits
                    // for the service's requestRecordVInfo to return.
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_requestRecordVInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().requestRecordVInfo(record, listener);
                        return;
                    }
                    _reply.readException();
                    return;
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
            }

            /**
             * Delete the download record
             */
            @Override
            public void removeDownloadRecord(com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord record)
                throws android.os.RemoteException
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38126, (short) 23);
                if (redirector != null) {
                    redirector.redirect((short) 23, this, record);
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    BinderMonitor.writeInterfaceToken(_data, DESCRIPTOR);
                    // A null record is sent as a lone 0, and onTransact then hands null to the
                    // implementation.
                    if ((record != null)) {
                        _data.writeInt(1);
                        record.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = BinderMonitor.transact(this.remote, Stub.TRANSACTION_removeDownloadRecord, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().removeDownloadRecord(record);
                        return;
                    }
                    // Returning normally means the service finished removeDownloadRecord without a
                    // recorded exception.
                    _reply.readException();
                }
                finally {
                    BinderMonitor.recycle(_reply);
                    BinderMonitor.recycle(_data);
                }
            }
        }

        /**
         * Codes count up from FIRST_CALL_TRANSACTION, which is 1, so registerTaskListener is 1 and
         * removeDownloadRecord is 20. Proxy2 sends these numbers and onTransact matches on them,
         * so both processes need the same table. Inserting a method in the middle would shift
         * every later code.
         */
        static final int TRANSACTION_registerTaskListener = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_createDownloadTask = (FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_startDownloadTask = (FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setTaskPriority = (FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_stopDownloadTask = (FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_stopAllDownloadTasks = (FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_startAllDownloadTasks = (FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_removeDownloadTask = (FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_setOptionalParam = (FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_pushEvent = (FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_registerEventListener = (FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getAllRecords = (FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_queryUnfinishedDownloadRecord = (FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_updateExtDataForDownloadRecord = (FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_queryUnFinishedRecords = (FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_queryFinishedRecords = (FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_getTotalRecordSize = (FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_clearAllRecords = (FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_requestRecordVInfo = (FIRST_CALL_TRANSACTION + 18);
        /**
         * This is the highest code in the table; a new method would take FIRST_CALL_TRANSACTION +
         * 20 so that existing codes keep their numbers.
         */
        static final int TRANSACTION_removeDownloadRecord = (FIRST_CALL_TRANSACTION + 19);
    }

    /**
     * The token written at the head of every call parcel, checked by enforceInterface, and used as
     * the key under which Stub attaches itself. Processes holding different values cannot call
     * each other.
     */
    public static final java.lang.String DESCRIPTOR = "com.tencent.qqlive.offlinedownloader.core.ITDDownloadService";

    /** 注册任务回调 */
    void registerTaskListener (ITDRemoteDownloadTaskListener listener) throws RemoteException;

    /**
     * 注册远程事件通知监听者
     * @param listener 监听者
     * @throws RemoteException
     */
    void registerEventListener(RemoteLoadRecordDataListener listener) throws android.os.RemoteException;

    /**
     * 创建任务
     * @param downloadParam 任务参数
     * @return 任务ID
     */
    java.lang.String createDownloadTask(com.tencent.qqlive.offlinedownloader.api.TDDownloadParam downloadParam) throws RemoteException;

    /**
     * 开始任务
     * @param taskId 任务ID
     */
    void startDownloadTask(java.lang.String taskId) throws RemoteException;

    /**
     * A two-way call: Proxy2 writes taskId and then priority, and waits for the service. The range
     * and meaning of priority are left to the implementation.
     */
    void setTaskPriority(java.lang.String taskId, int priority) throws RemoteException;

    /**
     * 停止任务
     * @param param 任务ID
     */
    void stopDownloadTask(java.lang.String param) throws RemoteException;

    /**
     * 停止所有的下载任务
     */
    void stopAllDownloadTasks() throws RemoteException;

    /**
     * 开始所有的下载任务
     */
    void startAllDownloadTasks() throws RemoteException;


    /**
     * 删除任务
     * @param param 任务ID
     */
    void removeDownloadTask(java.lang.String param) throws RemoteException;

     /**
     * 设置可选项
     * @param param 参数
     */
    void setOptionalParam (com.tencent.qqlive.offlinedownloader.api.TDOptionalParam param) throws RemoteException;

    
    /**
     * 通知事件
     * @param param 事件
     */
    void pushEvent (int param) throws RemoteException;


    /**
     * 获取所有TDDownloadRecord记录
     */
    java.util.List<com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord> getAllRecords() throws RemoteException;

    /**
     * 获取指定taskId的记录
     */
    com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord queryUnfinishedDownloadRecord(java.lang.String taskId) throws RemoteException;

    /**
     *更新TDDownloadRecord记录
     */
    int updateExtDataForDownloadRecord(java.lang.String taskId,java.lang.String extData) throws RemoteException;

    /**
     * 获取指定UnFinished的TDDownloadRecord记录
     */
    java.util.List<com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord> queryUnFinishedRecords() throws RemoteException;

    /**
     * 获取指定Finished的TDDownloadRecord记录
     */
    java.util.List<com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord> queryFinishedRecords() throws RemoteException;

    /**
     * 获取TDDownloadRecord记录的大小
     */
    long getTotalRecordSize() throws RemoteException;

    /**
     * 清空所有TDDownloadRecord记录
     */
    void clearAllRecords() throws RemoteException;

    /**
     * 获取记录的VInfo
     */
    void requestRecordVInfo(com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord vInfoRecord,com.tencent.qqlive.offlinedownloader.core.ITDRemoteRecordVInfoListener listener) throws RemoteException;

    /**
     * 清除records
     */
    void removeDownloadRecord(com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord record) throws RemoteException;
}
