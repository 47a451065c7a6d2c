/*
 * Serves ITDDownloader and ITDRecordDataManager calls by delegation: task operations go to the
 * TDOfflineDownloader singleton, and record operations go to the LocalRecordDataManager singleton.
 * Events flow the other way. The constructor registers two relay listeners with those singletons,
 * and each relay forwards every callback to a local dispatcher. Callers attach their own listeners
 * to those dispatchers through registerDownloadListener and registerLoadRecordDataListener. Each
 * method and relay callback first asks PatchRedirectCenter for a redirector; when one is returned,
 * the call goes to it and any body after the check is skipped.
 */
package com.tencent.qqlive.offlinedownloader.core.process;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.TDOfflineDownloader;
import com.tencent.qqlive.offlinedownloader.api.ITDDownloadTaskListener;
import com.tencent.qqlive.offlinedownloader.api.ITDLoadRecordDataListener;
import com.tencent.qqlive.offlinedownloader.api.ITDRecordDataManager;
import com.tencent.qqlive.offlinedownloader.api.ITDRecordVInfoListener;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadParam;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord;
import com.tencent.qqlive.offlinedownloader.api.TDOptionalParam;
import com.tencent.qqlive.offlinedownloader.api.TDProgressInfo;
import com.tencent.qqlive.offlinedownloader.core.RecordDataDispatcher;
import com.tencent.qqlive.offlinedownloader.core.TaskListenerDispatcher;
import com.tencent.qqlive.offlinedownloader.core.data.LocalRecordDataManager;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;

import java.util.List;

public class TDOfflineProcessDownloader implements ProcessDownloader {
    // Download Task 监听器
    private TaskListenerDispatcher downloadTaskDispatcher;

    // 读取下载记录的监听器
    private RecordDataDispatcher recordDataLoader ;

    // Record 管理器
    private ITDRecordDataManager recordDataManager;

    /**
     * Builds the two relays and two dispatchers and then subscribes the relays; the relays read
     * the dispatcher fields only when a callback fires.
     */
    public TDOfflineProcessDownloader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 1);
        // When redirected, none of the setup below runs: no dispatcher is created and no relay is
        // registered.
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }

        // Download Task 监听器回调
        downloadTaskListener = new ITDDownloadTaskListener() {
            {
                // Instance initializer of the task relay; the redirector receives both the relay
                // and its enclosing TDOfflineProcessDownloader, and there is nothing after it to
                // skip.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38172, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, TDOfflineProcessDownloader.this);
                }
            }

            @Override
            public void onDownloadTaskAwaited(String taskId) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38172, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, taskId);
                    return;
                }
                // downloadTaskDispatcher is read when the event arrives, not when the relay is
                // built. That is why the constructor assigns the dispatchers before it registers
                // the relays with the singletons.
                downloadTaskDispatcher.onDownloadTaskAwaited(taskId);
            }

            @Override
            public void onDownloadTaskFinished(String taskId, TDDownloadRecord downloadRecord) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38172, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, taskId, downloadRecord);
                    return;
                }
                // The finished event carries the TDDownloadRecord along with the task id, and both
                // are relayed unchanged.
                downloadTaskDispatcher.onDownloadTaskFinished(taskId, downloadRecord);
            }

            @Override
            public void onDownloadTaskStarted(String taskId) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38172, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, taskId);
                    return;
                }
                // Started, stopped and removed events carry only the task id and are relayed as
                // is.
                downloadTaskDispatcher.onDownloadTaskStarted(taskId);
            }

            @Override
            public void onDownloadTaskStopped(String taskId) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38172, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, taskId);
                    return;
                }
                downloadTaskDispatcher.onDownloadTaskStopped(taskId);
            }

            @Override
            public void onDownloadTaskRemoved(String taskId) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38172, (short) 6);
                if (redirector != null) {
                    redirector.redirect((short) 6, this, taskId);
                    return;
                }
                downloadTaskDispatcher.onDownloadTaskRemoved(taskId);
            }

            @Override
            public void onDownloadTaskError(String taskId, int errorCode, String errorMessage) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38172, (short) 7);
                if (redirector != null) {
                    // This call has four values to pass, so they go in one Object array, with
                    // errorCode boxed to Integer.
                    redirector.redirect((short) 7, new Object[]{this, taskId, errorCode, errorMessage});
                    return;
                }
                downloadTaskDispatcher.onDownloadTaskError(taskId, errorCode, errorMessage);
            }

            @Override
            public void onDownloadTaskProgress(String taskId, TDProgressInfo progressInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38172, (short) 8);
                if (redirector != null) {
                    redirector.redirect((short) 8, this, taskId, progressInfo);
                    return;
                }
                // The relay passes on the same TDProgressInfo reference it received.
                downloadTaskDispatcher.onDownloadTaskProgress(taskId, progressInfo);
            }
        };

        // 读取下载记录监听器
        loadRecordDataListener = new ITDLoadRecordDataListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38173, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, TDOfflineProcessDownloader.this);
                }
            }

            @Override
            public void onLoadRecordDataSuccess(String dbName) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38173, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, dbName);
                    return;
                }
                // Load results are keyed by database name and go to recordDataLoader, which holds
                // the listener given to registerLoadRecordDataListener.
                recordDataLoader.onLoadRecordDataSuccess(dbName);
            }

            @Override
            public void onLoadRecordDataFailed(String dbName, int errorCode) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38173, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, dbName, errorCode);
                    return;
                }
                // Failures carry the database name and an error code, and they reach the same
                // recordDataLoader.
                recordDataLoader.onLoadRecordDataFailed(dbName, errorCode);
            }
        };

        TDLogger.info("TDOfflineProcessDownloader", "TDOfflineProcessDownloader constructor");

        // The same LocalRecordDataManager singleton backs every record query below and also
        // receives the load relay at the end of the constructor.
        recordDataManager = LocalRecordDataManager.getInstance();
        // Both dispatchers are created after the relays exist but before the relays are
        // registered, so events from these registrations do not meet an unassigned dispatcher
        // field.
        downloadTaskDispatcher = new TaskListenerDispatcher();
        recordDataLoader = new RecordDataDispatcher();

        // Only the relay is registered with TDOfflineDownloader; outside listeners hear its events
        // through downloadTaskDispatcher.
        TDOfflineDownloader.getInstance().registerDownloadListener(downloadTaskListener);
        // Passing the relay as the load listener is what routes record-load results into
        // recordDataLoader.
        LocalRecordDataManager.getInstance().setLoadRecordDataListener(loadRecordDataListener);
    }

    // Download Task 监听器回调
    private ITDDownloadTaskListener downloadTaskListener;

    // 读取下载记录监听器
    private ITDLoadRecordDataListener loadRecordDataListener;

    @Override
    public String createDownloadTask(TDDownloadParam downloadParam) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 4);
        if (redirector != null) {
            // The redirected result is cast to String, so the redirector must return a String or
            // null.
            return (String) redirector.redirect((short) 4, this, downloadParam);
        }
        // The returned String is exactly what TDOfflineDownloader.createDownloadTask returns.
        return TDOfflineDownloader.getInstance().createDownloadTask(downloadParam);
    }

    @Override
    public void registerDownloadListener(ITDDownloadTaskListener downloadListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, downloadListener);
            return;
        }
        // The listener never reaches TDOfflineDownloader directly; unregisterDownloadListener
        // undoes this through the same dispatcher.
        downloadTaskDispatcher.addListener(downloadListener);
    }

    @Override
    public void unregisterDownloadListener(ITDDownloadTaskListener downloadListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, downloadListener);
            return;
        }
        downloadTaskDispatcher.removeListener(downloadListener);
    }

    @Override
    public void startDownloadTask(String taskId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, taskId);
            return;
        }
        // Without a priority, the call goes to TDOfflineDownloader's single-argument overload.
        TDOfflineDownloader.getInstance().startDownloadTask(taskId);
    }

    @Override
    public void startDownloadTask(String taskId, int priority) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, taskId, priority);
            return;
        }
        // The priority value is passed through without any range check here.
        TDOfflineDownloader.getInstance().startDownloadTask(taskId, priority);
    }

    @Override
    public void stopDownloadTask(String taskId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, taskId);
            return;
        }
        // Stop and start calls, for one task or for all, go straight to TDOfflineDownloader; this
        // class keeps no task state of its own.
        TDOfflineDownloader.getInstance().stopDownloadTask(taskId);
    }

    @Override
    public void stopAllDownloadTasks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        TDOfflineDownloader.getInstance().stopAllDownloadTasks();
    }

    @Override
    public void startAllDownloadTasks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        TDOfflineDownloader.getInstance().startAllDownloadTasks();
    }

    @Override
    public void removeDownloadTask(String taskId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, taskId);
            return;
        }
        // Removing a task goes to TDOfflineDownloader by task id, whereas removeDownloadRecord
        // takes a record object and goes to recordDataManager.
        TDOfflineDownloader.getInstance().removeDownloadTask(taskId);
    }

    @Override
    public void setOptionalParam(TDOptionalParam optionalParam) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, optionalParam);
            return;
        }
        // optionalParam is handed on as is, and no reference to it is kept here.
        TDOfflineDownloader.getInstance().setOptionalParam(optionalParam);
    }

    @Override
    public void pushEvent(int eventId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, eventId);
            return;
        }
        // eventId is forwarded untouched to TDOfflineDownloader.pushEvent.
        TDOfflineDownloader.getInstance().pushEvent(eventId);
    }

    @Override
    public void registerLoadRecordDataListener(ITDLoadRecordDataListener loadRecordDataListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, loadRecordDataListener);
            return;
        }
        // Uses setListener on recordDataLoader, whereas download listeners go through addListener.
        recordDataLoader.setListener(loadRecordDataListener);
    }

    @Override
    public List<TDDownloadRecord> getAllRecords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 14);
        if (redirector != null) {
            // The redirected result is cast unchecked to List<TDDownloadRecord>, so a wrong
            // element type would only fail when an element is read.
            return (List<TDDownloadRecord>) redirector.redirect((short) 14, this);
        }
        // Every record query from here on reads from the LocalRecordDataManager singleton assigned
        // in the constructor.
        return recordDataManager.getAllRecords();
    }

    @Override
    public List<TDDownloadRecord> queryUnFinishedRecords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 17);
        if (redirector != null) {
            return (List<TDDownloadRecord>) redirector.redirect((short) 17, this);
        }
        // Unfinished and finished records come from two separate queries on recordDataManager.
        return recordDataManager.queryUnFinishedRecords();
    }

    @Override
    public List<TDDownloadRecord> queryFinishedRecords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 18);
        if (redirector != null) {
            return (List<TDDownloadRecord>) redirector.redirect((short) 18, this);
        }
        return recordDataManager.queryFinishedRecords();
    }

    @Override
    public TDDownloadRecord queryUnfinishedDownloadRecord(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 15);
        if (redirector != null) {
            return (TDDownloadRecord) redirector.redirect((short) 15, this, key);
        }
        // key is passed through unchanged, with no null or empty check here.
        return recordDataManager.queryUnfinishedDownloadRecord(key);
    }

    @Override
    public int updateExtDataForDownloadRecord(String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 16);
        if (redirector != null) {
            // The redirected result is unboxed from Integer, so a redirector that returns null
            // would throw NullPointerException.
            return (Integer) redirector.redirect((short) 16, this, key, value);
        }
        // The int count or status comes back exactly as recordDataManager reports it.
        return recordDataManager.updateExtDataForDownloadRecord(key, value);
    }

    @Override
    public void clearAllRecords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        // Clears only through recordDataManager; no task in TDOfflineDownloader is stopped or
        // removed here.
        recordDataManager.clearAllRecords();
    }

    @Override
    public long getTotalRecordSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 19);
        if (redirector != null) {
            // The result is unboxed from Long, so the redirector must return a non-null Long.
            return (Long) redirector.redirect((short) 19, this);
        }
        return recordDataManager.getTotalRecordSize();
    }

    @Override
    public void queryVInfoAsync(TDDownloadRecord tdDownloadRecord, ITDRecordVInfoListener vInfoListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, tdDownloadRecord, vInfoListener);
            return;
        }
        // The listener goes straight to recordDataManager and is not wrapped by a dispatcher.
        recordDataManager.queryVInfoAsync(tdDownloadRecord, vInfoListener);
    }

    @Override
    public void removeDownloadRecord(TDDownloadRecord record) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, record);
            return;
        }
        // The record object is passed as is to recordDataManager.
        recordDataManager.removeDownloadRecord(record);
    }

    @Override
    public void setServiceListener(ServiceConnectionListener connectionListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38174, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, connectionListener);
        }
    }
}
