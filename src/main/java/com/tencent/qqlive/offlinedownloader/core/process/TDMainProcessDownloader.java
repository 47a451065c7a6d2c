/*
 * Runs download work in a separate service process and gives the main process a synchronous facade
 * over the ITDDownloadService binder. The constructor starts and binds TDOfflineDownloadService,
 * and every public call goes through ensureBound, which rebinds when there is no binder and no
 * bind in flight. When the connection arrives, queued optional parameters are flushed, the
 * connection listener is told, and two local stubs are registered with the service. Those stubs
 * relay task and record-data events back to the local dispatchers. Death, disconnection, a dead
 * binding or a null binding all go through resetConnection, which drops the binder and lets the
 * next call rebind.
 */
package com.tencent.qqlive.offlinedownloader.core.process;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.qqlive.offlinedownloader.api.ITDDownloadTaskListener;
import com.tencent.qqlive.offlinedownloader.api.ITDLoadRecordDataListener;
import com.tencent.qqlive.offlinedownloader.api.ITDRecordVInfoListener;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadParam;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord;
import com.tencent.qqlive.offlinedownloader.api.TDOptionalParam;
import com.tencent.qqlive.offlinedownloader.api.TDProgressInfo;
import com.tencent.qqlive.offlinedownloader.api.TDRecordVinfo;
import com.tencent.qqlive.offlinedownloader.config.ConfigState;
import com.tencent.qqlive.offlinedownloader.core.ITDDownloadService;
import com.tencent.qqlive.offlinedownloader.core.ITDRemoteDownloadTaskListener;
import com.tencent.qqlive.offlinedownloader.core.ITDRemoteRecordVInfoListener;
import com.tencent.qqlive.offlinedownloader.core.RecordDataDispatcher;
import com.tencent.qqlive.offlinedownloader.core.RemoteLoadRecordDataListener;
import com.tencent.qqlive.offlinedownloader.core.TaskListenerDispatcher;
import com.tencent.qqlive.offlinedownloader.core.service.TDOfflineDownloadService;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Main-process proxy to TDOfflineDownloadService. Each call is forwarded over AIDL once the binder
 * is connected. Until then, a call only starts binding and returns a default value; apart from
 * setOptionalParam, whose parameter is queued, the call itself is not queued or replayed.
 */
public class TDMainProcessDownloader implements ProcessDownloader {
    /**
     * True from the moment bindOfflineService starts until onServiceConnected, resetConnection or
     * a failed bind clears it. ensureBound reads it so that calls made while a bind is pending do
     * not start a second one.
     */
    public AtomicBoolean binding;
    /**
     * Volatile because binder callbacks write it and API calls read it on other threads. Each
     * method copies it into a local once, so a concurrent resetConnection cannot null it between
     * the null check and the remote call.
     */
    public volatile ITDDownloadService remoteService;
    /**
     * Fans service-side task events out to every listener added through registerDownloadListener.
     * Adding a listener needs no connection, because the remote stub is registered once per
     * connection.
     */
    public TaskListenerDispatcher downloadListeners;
    /**
     * Holds the single listener given to registerLoadRecordDataListener and receives record-data
     * results relayed by remoteRecordListener.
     */
    public RecordDataDispatcher recordDataLoader;

    // Applied and cleared once the service connects.
    public List<TDOptionalParam> pendingOptionalParams;
    /**
     * Notified on each successful connection and on each reset. It is not called retroactively, so
     * a listener set after the service connected misses that onServiceConnected.
     */
    public ServiceConnectionListener serviceConnectionListener;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, final IBinder service) {
            TDLogger.info("TDMainProcessDownloader", "onServiceConnected, thread: "
                    + Thread.currentThread() + ", " + android.os.Process.myTid());
            final ITDDownloadService remote = ITDDownloadService.Stub.asInterface(service);
            // Published before the flush below so that setOptionalParam, called from
            // flushPendingOptionalParams, sees a binder and forwards the parameter instead of
            // queueing it again.
            remoteService = remote;
            try {
                // Lets a crash of the service process reset state through resetConnection even if
                // onServiceDisconnected is late. If linking fails, the exception is only logged
                // and the connection is still used.
                service.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        TDLogger.info("TDMainProcessDownloader", "service.linkToDeath binderDied");
                        resetConnection();
                    }
                }, 0);
            } catch (RemoteException e) {
                TDLogger.logExceptionWithMessage("TDMainProcessDownloader", e,
                        "service.linkToDeath exception");
            }
            // Cleared only after remoteService is set, so ensureBound never sees both a null
            // binder and no pending bind while a connection is being installed.
            binding.set(false);

            // Rechecks the field rather than the local variable. If binderDied already ran
            // resetConnection on another thread, the flush, the notification and the registration
            // are skipped.
            if (remoteService != null) {
                // Flushing runs before the listener callback, so any optional parameters queued
                // before the connection reach the service before code in onServiceConnected issues
                // further calls.
                flushPendingOptionalParams();
                if (null != serviceConnectionListener) {
                    serviceConnectionListener.onServiceConnected();
                }

                try {
                    // Task and record events reach the local dispatchers only through these stubs,
                    // and they are registered again on every new connection. A RemoteException
                    // here leaves the binder connected but without event delivery.
                    remote.registerTaskListener(remoteTaskListener);
                    remote.registerEventListener(remoteRecordListener);
                } catch (RemoteException e) {
                    TDLogger.logExceptionWithMessage("TDMainProcessDownloader", e,
                            "registerListener exception");
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            TDLogger.warn("TDMainProcessDownloader", "onServiceDisconnected");
            // All four failure callbacks share resetConnection, so after any of them the next API
            // call triggers a fresh bind.
            resetConnection();
        }

        @Override
        public void onBindingDied(ComponentName name) {
            TDLogger.warn("TDMainProcessDownloader", "onServiceDisconnected");
            resetConnection();
        }

        @Override
        public void onNullBinding(ComponentName name) {
            TDLogger.warn("TDMainProcessDownloader", "onNullBinding");
            resetConnection();
        }
    };


    /**
     * Binder stub handed to the service; each callback forwards unchanged to downloadListeners. It
     * runs on a binder thread, not the main thread.
     */
    public ITDRemoteDownloadTaskListener remoteTaskListener = new ITDRemoteDownloadTaskListener.Stub() {
        @Override
        public void onDownloadTaskStarted(String taskId) throws RemoteException {
            downloadListeners.onDownloadTaskStarted(taskId);
        }

        @Override
        public void onDownloadTaskStopped(String taskId) throws RemoteException {
            downloadListeners.onDownloadTaskStopped(taskId);
        }

        @Override
        public void onDownloadTaskFinished(String taskId, TDDownloadRecord record) throws RemoteException {
            downloadListeners.onDownloadTaskFinished(taskId, record);
        }

        @Override
        public void onDownloadTaskAwaited(String taskId) throws RemoteException {
            downloadListeners.onDownloadTaskAwaited(taskId);
        }

        @Override
        public void onDownloadTaskProgress(String taskId, TDProgressInfo progress) throws RemoteException {
            downloadListeners.onDownloadTaskProgress(taskId, progress);
        }

        @Override
        public void onDownloadTaskError(String taskId, int errorCode, String errorMsg) throws RemoteException {
            downloadListeners.onDownloadTaskError(taskId, errorCode, errorMsg);
        }

        @Override
        public void onDownloadTaskRemoved(String taskId) throws RemoteException {
            downloadListeners.onDownloadTaskRemoved(taskId);
        }
    };

    /**
     * Relays record-data results from the service to recordDataLoader, passing the event string
     * and error code through unchanged.
     */
    public RemoteLoadRecordDataListener remoteRecordListener = new RemoteLoadRecordDataListener.Stub() {
        @Override
        public void onLoadRecordDataSuccess(final String event) throws RemoteException {
            recordDataLoader.onLoadRecordDataSuccess(event);
        }

        @Override
        public void onLoadRecordDataFailed(final String event, int error) throws RemoteException {
            recordDataLoader.onLoadRecordDataFailed(event, error);
        }
    };

    /**
     * Binds immediately, so ConfigState.getContext() must already return a usable context when
     * this object is constructed.
     */
    public TDMainProcessDownloader() {
        binding = new AtomicBoolean(false);
        downloadListeners = new TaskListenerDispatcher();
        recordDataLoader = new RecordDataDispatcher();

        TDLogger.info("TDMainProcessDownloader", "TDMainProcessDownloader constructor");
        pendingOptionalParams = Collections.synchronizedList(new LinkedList<TDOptionalParam>());
        bindOfflineService();
    }

    @Override
    public void setServiceListener(ServiceConnectionListener listener) {
        TDLogger.info("TDMainProcessDownloader", "setOnServiceConnectionListener");
        serviceConnectionListener = listener;
    }

    @Override
    public void setOptionalParam(TDOptionalParam param) {
        TDLogger.info("TDMainProcessDownloader", "setOptionalParam");
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            // Only optional parameters survive the unconnected window. They are sent from
            // onServiceConnected, or dropped by resetConnection if the connection fails first.
            pendingOptionalParams.add(param);
            return;
        }

        try {
            remote.setOptionalParam(param);
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
    }

    @Override
    public String createDownloadTask(TDDownloadParam downloadParam) {
        TDLogger.info("TDMainProcessDownloader", "createDownloadTask, thread: " + Thread.currentThread());
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            // An empty string stands for "no task id" both before connection and when the remote
            // call throws.
            return "";
        }

        try {
            return remote.createDownloadTask(downloadParam);
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
        return "";
    }

    @Override
    public void startDownloadTask(String taskId) {
        TDLogger.info("TDMainProcessDownloader", "startDownloadTask, taskId: " + taskId);
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            return;
        }

        try {
            remote.startDownloadTask(taskId);
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
    }

    @Override
    public void stopDownloadTask(String taskId) {
        TDLogger.info("TDMainProcessDownloader", "stopDownloadTask, taskId:" + taskId);
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            return;
        }

        try {
            remote.stopDownloadTask(taskId);
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
    }

    @Override
    public void removeDownloadTask(String taskId) {
        TDLogger.info("TDMainProcessDownloader", "removeDownloadTask, taskId:" + taskId);
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            return;
        }

        try {
            remote.removeDownloadTask(taskId);
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
    }

    @Override
    public TDDownloadRecord queryUnfinishedDownloadRecord(String taskId) {
        TDLogger.info("TDMainProcessDownloader", "queryDownload, taskId:" + taskId);
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            return null;
        }

        try {
            return remote.queryUnfinishedDownloadRecord(taskId);
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
        return null;
    }

    @Override
    public int updateExtDataForDownloadRecord(String taskId, String extData) {
        TDLogger.info("TDMainProcessDownloader", "updateDownload, taskId:" + taskId);
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            // Returns -1 when no service is connected, the remote result when the call succeeds,
            // and 0 when the remote call throws a RemoteException.
            return -1;
        }

        try {
            return remote.updateExtDataForDownloadRecord(taskId, extData);
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
        return 0;
    }

    @Override
    public void stopAllDownloadTasks() {
        TDLogger.info("TDMainProcessDownloader", "stopAllDownload");
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            return;
        }

        try {
            remote.stopAllDownloadTasks();
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
    }

    @Override
    public void startAllDownloadTasks() {
        TDLogger.info("TDMainProcessDownloader", "startAllDownload");
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            return;
        }

        try {
            remote.startAllDownloadTasks();
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
    }

    @Override
    public void pushEvent(int event) {
        TDLogger.info("TDMainProcessDownloader", "pushEvent");
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            return;
        }

        try {
            remote.pushEvent(event);
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
    }

    @Override
    public List<TDDownloadRecord> getAllRecords() {
        TDLogger.info("TDMainProcessDownloader", "getAllRecords");
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            // A new empty list is returned on each failure path, so callers may modify it without
            // touching shared state.
            return new ArrayList<TDDownloadRecord>(0);
        }

        try {
            return remote.getAllRecords();
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
        return new ArrayList<TDDownloadRecord>(0);
    }

    @Override
    public List<TDDownloadRecord> queryUnFinishedRecords() {
        TDLogger.info("TDMainProcessDownloader", "getUnFinishedRecords");
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            return new ArrayList<TDDownloadRecord>(0);
        }

        try {
            return remote.queryUnFinishedRecords();
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
        return new ArrayList<TDDownloadRecord>(0);
    }

    @Override
    public List<TDDownloadRecord> queryFinishedRecords() {
        TDLogger.info("TDMainProcessDownloader", "getFinishedRecords");
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            return new ArrayList<TDDownloadRecord>(0);
        }

        try {
            return remote.queryFinishedRecords();
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
        return new ArrayList<TDDownloadRecord>(0);
    }

    @Override
    public long getTotalRecordSize() {
        TDLogger.info("TDMainProcessDownloader", "getCacheSize");
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            // Zero is returned both when not connected and on RemoteException, so it cannot be
            // told apart from an empty cache.
            return 0L;
        }

        try {
            return remote.getTotalRecordSize();
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
        return 0L;
    }

    @Override
    public void clearAllRecords() {
        TDLogger.info("TDMainProcessDownloader", "clearCache");
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            return;
        }

        try {
            remote.clearAllRecords();
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
    }

    @Override
    public void queryVInfoAsync(final TDDownloadRecord record, final ITDRecordVInfoListener recordListener) {
        TDLogger.info("TDMainProcessDownloader", "queryVInfoAsync, taskId:"
                + ((record != null) ? record.getTaskId() : " record is null"));
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            return;
        }

        try {
            // Wraps the caller's listener in a new binder stub per request, because the service
            // calls back across processes. Results arrive on a binder thread.
            remote.requestRecordVInfo(record, new ITDRemoteRecordVInfoListener.Stub() {
                @Override
                public void onQueryVinfoSuccess(TDDownloadRecord record, TDRecordVinfo vInfo) throws RemoteException {
                    if (recordListener != null) {
                        recordListener.onQueryVinfoSuccess(record, vInfo);
                    }
                }

                @Override
                public void onQueryVinfoFailed(TDDownloadRecord record, TDRecordVinfo vInfo) throws RemoteException {
                    if (recordListener != null) {
                        recordListener.onQueryVinfoFailed(record, vInfo);
                    }
                }
            });
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
    }

    @Override
    public void registerDownloadListener(ITDDownloadTaskListener listener) {
        // Does not call ensureBound; listeners can be added at any time and start receiving events
        // once a connection registers remoteTaskListener.
        downloadListeners.addListener(listener);
    }

    @Override
    public void unregisterDownloadListener(ITDDownloadTaskListener listener) {
        downloadListeners.removeListener(listener);
    }


    @Override
    public void registerLoadRecordDataListener(ITDLoadRecordDataListener listener) {
        // Binds if needed but does not wait. Results flow to this listener only after
        // remoteRecordListener is registered on connection.
        ensureBound();
        recordDataLoader.setListener(listener);
    }

    @Override
    public void removeDownloadRecord(TDDownloadRecord record) {
        // record is dereferenced for logging before anything else, so a null record throws here
        // rather than returning quietly.
        TDLogger.info("TDMainProcessDownloader", "removeDownloadRecord, taskId:" + record.getTaskId());
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            return;
        }

        try {
            remote.removeDownloadRecord(record);
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
    }

    public final void bindOfflineService() {
        Context context = ConfigState.getContext();
        Intent intent = new Intent(context, TDOfflineDownloadService.class);
        // Set before the bind attempt so that concurrent calls to ensureBound during the attempt
        // do not start another.
        binding.set(true);
        TDLogger.info("TDMainProcessDownloader", "bindOfflineService");
        try {
            try {
                // Starting the service as well as binding keeps it running independently of this
                // binding. A failure to start is logged, and binding is still attempted.
                context.startService(intent);
            } catch (Exception e) {
                TDLogger.logException("TDMainProcessDownloader", e);
            }
            // BIND_AUTO_CREATE creates the service if it is not running. Results arrive
            // asynchronously through serviceConnection.
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            TDLogger.logException("TDMainProcessDownloader", e);
            // A failed bind clears the flag so that the next ensureBound retries instead of
            // waiting for a callback that will never come.
            binding.set(false);
        }
    }

    public final void ensureBound() {
        // Binds only when there is neither a live binder nor a bind in progress. With a connected
        // binder this is a no-op.
        if (null == remoteService && !binding.get()) {
            bindOfflineService();
        }
    }

    /**
     * The pending list is copied and cleared before sending, so a parameter that setOptionalParam
     * queues again during the loop stays pending instead of modifying the list being looped over.
     */
    public final void flushPendingOptionalParams() {
        // Cheap unlocked check. A parameter added right after it returns waits for the next
        // connection.
        if (pendingOptionalParams.isEmpty()) {
            return;
        }

        List<TDOptionalParam> params;
        // Copying must hold the list's own lock, because iterating a synchronized list is not
        // atomic on its own.
        synchronized (pendingOptionalParams) {
            params = new ArrayList<TDOptionalParam>(pendingOptionalParams);
            pendingOptionalParams.clear();
        }
        for (TDOptionalParam param : params) {
            setOptionalParam(param);
        }
    }

    public final void resetConnection() {
        // Clearing the binder makes every API call fall back to its default result and rebind on
        // next use.
        remoteService = null;
        binding.set(false);
        // Parameters still queued from before this failure are discarded, not carried to the next
        // connection.
        pendingOptionalParams.clear();
        if (null != serviceConnectionListener) {
            serviceConnectionListener.onServiceDisconnected();
        }
    }

    @Override
    public void startDownloadTask(String taskId, int priority) {
        TDLogger.info("TDMainProcessDownloader", "startDownloadTask, taskId: " + taskId + ", priority: " + priority);
        ensureBound();
        ITDDownloadService remote = remoteService;
        if (null == remote) {
            return;
        }
        try {
            // Only sends setTaskPriority to the service; this overload does not call
            // remote.startDownloadTask itself.
            remote.setTaskPriority(taskId, priority);
        } catch (RemoteException e) {
            TDLogger.logException("TDMainProcessDownloader", e);
        }
    }
}
