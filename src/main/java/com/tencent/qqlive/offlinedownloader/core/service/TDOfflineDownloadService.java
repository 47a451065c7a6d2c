/*
 * Exposes the offline downloader and the local download-record store to other processes as a bound
 * Android service. The constructor creates a callback dispatcher, takes the record data manager
 * singleton and builds one AIDL stub. onBind hands out that stub, and each stub call forwards to
 * either the downloader singleton or the record manager. Listener registrations are kept in the
 * dispatcher, which is also the callback for video-info queries. onDestroy releases the
 * dispatcher.
 */
package com.tencent.qqlive.offlinedownloader.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.tencent.qqlive.offlinedownloader.TDOfflineDownloader;
import com.tencent.qqlive.offlinedownloader.api.ITDRecordDataManager;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadParam;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord;
import com.tencent.qqlive.offlinedownloader.api.TDOptionalParam;
import com.tencent.qqlive.offlinedownloader.core.ITDDownloadService;
import com.tencent.qqlive.offlinedownloader.core.ITDRemoteDownloadTaskListener;
import com.tencent.qqlive.offlinedownloader.core.ITDRemoteRecordVInfoListener;
import com.tencent.qqlive.offlinedownloader.core.RemoteLoadRecordDataListener;
import com.tencent.qqlive.offlinedownloader.core.data.LocalRecordDataManager;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;

import java.util.List;

public class TDOfflineDownloadService extends Service {
    /**
     * Shared by the stub and onDestroy; it keeps the remote task, record and video-info listeners
     * registered through the binder.
     */
    public TDRemoteCallbackDispatcher listenerHub;
    /**
     * Built once per service instance in the constructor, so every client that binds reaches the
     * same stub and the same listener hub.
     */
    public Binder binder;
    /**
     * Singleton from LocalRecordDataManager; record queries and edits from all clients act on this
     * one shared store.
     */
    public ITDRecordDataManager recordDataManager;


    /**
     * The fields are set here, and the constructor runs before onCreate and onBind, so binder is
     * already non-null whenever the framework asks for it.
     */
    public TDOfflineDownloadService() {
        listenerHub = new TDRemoteCallbackDispatcher();
        recordDataManager = LocalRecordDataManager.getInstance();

        // Remote interface: task calls go to the downloader, record calls to the record data manager
        binder = new ITDDownloadService.Stub() {
            // For remote callers these stub methods run on binder threads, so the downloader and
            // record manager singletons can be called concurrently from several clients.
            @Override
            public String createDownloadTask(TDDownloadParam param) throws RemoteException {
                return TDOfflineDownloader.getInstance().createDownloadTask(param);
            }

            @Override
            public void startDownloadTask(String groupId) throws RemoteException {
                TDOfflineDownloader.getInstance().startDownloadTask(groupId);
            }

            @Override
            public void stopDownloadTask(String groupId) throws RemoteException {
                TDOfflineDownloader.getInstance().stopDownloadTask(groupId);
            }

            @Override
            public void stopAllDownloadTasks() throws RemoteException {
                TDOfflineDownloader.getInstance().stopAllDownloadTasks();
            }

            @Override
            public void startAllDownloadTasks() throws RemoteException {
                TDOfflineDownloader.getInstance().startAllDownloadTasks();
            }

            @Override
            public void removeDownloadTask(String groupId) throws RemoteException {
                TDOfflineDownloader.getInstance().removeDownloadTask(groupId);
            }

            @Override
            public void setOptionalParam(TDOptionalParam param) throws RemoteException {
                TDOfflineDownloader.getInstance().setOptionalParam(param);
            }

            @Override
            public void pushEvent(int eventCode) throws RemoteException {
                TDOfflineDownloader.getInstance().pushEvent(eventCode);
            }

            @Override
            public void setTaskPriority(String groupId, int priority) throws RemoteException {
                // The priority goes through the downloader's two-argument startDownloadTask
                // overload, so setting a priority takes the start path for that group.
                TDOfflineDownloader.getInstance().startDownloadTask(groupId, priority);
            }


            @Override
            public void registerTaskListener(final ITDRemoteDownloadTaskListener listener) throws RemoteException {
                // The listener is only stored in the hub, which relays task callbacks to it; the
                // stub offers no matching unregister call.
                listenerHub.registerDownloadListener(listener);
            }

            @Override
            public void registerEventListener(final RemoteLoadRecordDataListener listener) throws RemoteException {
                // The event listener is stored in the hub through registerRecordListener, so it is
                // kept alongside the record listeners.
                listenerHub.registerRecordListener(listener);
            }

            @Override
            public List<TDDownloadRecord> getAllRecords() throws RemoteException {
                return recordDataManager.getAllRecords();
            }

            @Override
            public TDDownloadRecord queryUnfinishedDownloadRecord(String vid) throws RemoteException {
                return recordDataManager.queryUnfinishedDownloadRecord(vid);
            }

            @Override
            public int updateExtDataForDownloadRecord(String vid, String localExtData) throws RemoteException {
                return recordDataManager.updateExtDataForDownloadRecord(vid, localExtData);
            }

            @Override
            public List<TDDownloadRecord> queryUnFinishedRecords() throws RemoteException {
                return recordDataManager.queryUnFinishedRecords();
            }

            @Override
            public List<TDDownloadRecord> queryFinishedRecords() throws RemoteException {
                return recordDataManager.queryFinishedRecords();
            }

            @Override
            public long getTotalRecordSize() throws RemoteException {
                return  recordDataManager.getTotalRecordSize();
            }

            @Override
            public void clearAllRecords() throws RemoteException {
                recordDataManager.clearAllRecords();
            }

            @Override
            public void removeDownloadRecord(TDDownloadRecord record) throws RemoteException {
                recordDataManager.removeDownloadRecord(record);
            }

            @Override
            public void requestRecordVInfo(TDDownloadRecord record, ITDRemoteRecordVInfoListener listener) throws RemoteException {
                // A null listener would leave the query result with no recipient, so the request
                // is dropped with a warning and no query starts.
                if (listener == null) {
                    TDLogger.warn("TDOfflineService", "queryVInfoAsync failed, listener is null.");
                    return;
                }
                // The listener is registered before the query is issued, so it is already in the
                // hub if the async result comes back quickly.
                listenerHub.registerVInfoListener(listener);
                // The hub itself is passed as the callback, so the result reaches the hub first
                // and is relayed to the registered video-info listeners.
                recordDataManager.queryVInfoAsync(record, listenerHub);
            }
        };
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // The same stub is returned for every intent, so every client shares one binder.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TDLogger.info("TDOfflineService", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the framework's own teardown and hands the listener hub its release call once
        // the service stops.
        listenerHub.release();
    }
}
