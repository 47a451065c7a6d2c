/*
 * Runs an offline video download engine as a single shared object: getInstance wraps one
 * downloader in a DownloaderProxyHandler proxy built around the downloader's own worker looper.
 * init must run before anything else; it registers the biz id and data directory, gives the task
 * manager the offline task manager and a TaskCallback, loads stored records and starts network
 * monitoring. The public calls create, start, stop and remove download records held in
 * LocalRecordDataManager, and setOptionalParam routes keyed settings to the native proxy, the
 * scheduler, the speed controller and TDUserConfig. TaskCallback turns task-manager events into
 * record updates and listener notifications through TaskListenerDispatcher. Network changes are
 * posted to the worker looper, and they pause or resume the scheduler. Each method first asks
 * PatchRedirectCenter for a redirector; when one is returned, the method passes its arguments to
 * it and skips its own body.
 */
package com.tencent.qqlive.offlinedownloader;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.annotation.TDThreadSwitch;
import com.tencent.qqlive.offlinedownloader.api.ITDDownloadTaskListener;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadParam;
import com.tencent.qqlive.offlinedownloader.api.TDOfflineDownloaderEngine;
import com.tencent.qqlive.offlinedownloader.api.TDOptionalParam;
import com.tencent.qqlive.offlinedownloader.api.TDProgressInfo;
import com.tencent.qqlive.offlinedownloader.config.TDUserConfig;
import com.tencent.qqlive.offlinedownloader.core.DownloaderProxyHandler;
import com.tencent.qqlive.offlinedownloader.core.TaskListenerDispatcher;
import com.tencent.qqlive.offlinedownloader.core.data.DownloadRecordConverter;
import com.tencent.qqlive.offlinedownloader.core.data.LocalRecordDataManager;
import com.tencent.qqlive.offlinedownloader.core.data.RecordInfo;
import com.tencent.qqlive.offlinedownloader.core.data.VideoInfo2;
import com.tencent.qqlive.offlinedownloader.core.task.TDOfflineDownloadTaskManager;
import com.tencent.qqlive.offlinedownloader.datatransport.DownloadUtils;
import com.tencent.qqlive.offlinedownloader.datatransport.ProxyFilePath;
import com.tencent.qqlive.offlinedownloader.utils.TDDownloadUtils;
import com.tencent.qqlive.offlinedownloader.utils.TDKeyMapUtil;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;
import com.tencent.qqlive.offlinedownloader.utils.TDNetworkChangeMonitor;
import com.tencent.qqlive.offlinedownloader.utils.TDThreadPool;
import com.tencent.thumbplayer.core.datatransport.api.ITPDataTransportOfflineTaskMgr;
import com.tencent.thumbplayer.core.datatransport.api.TPDataTransportMgr;
import com.tencent.thumbplayer.core.downloadproxy.jni.TPDownloadProxyNative;

import org.json.JSONObject;

/**
 * Holds the state that every call shares: the worker thread and looper created in the constructor,
 * bizId and offlineTaskMgr set in init, the task scheduler and the listener hub.
 */
public class TDOfflineDownloader implements ITDDownloadEngine {

    /**
     * Set in init from the value that registerBizId returns. The task manager, removeOfflineTask
     * and updateOfflinePath all use it, so those paths depend on init having run.
     */
    public int bizId;
    /**
     * Created once per downloader in the constructor and never replaced.
     */
    public HandlerThread workerThread;
    /**
     * Read from workerThread once in the constructor. WorkerLooperSupplier hands it to the proxy,
     * and network callbacks post their work to it.
     */
    public Looper workerLooper;
    /**
     * Proxy target that tells DownloaderProxyHandler which looper to use. getLooper reads the
     * looper from the wrapped downloader on each call instead of caching it.
     */
    public static class WorkerLooperSupplier extends DownloaderProxyHandler.ProxyTarget<TDOfflineDownloader> {
        public WorkerLooperSupplier(TDOfflineDownloader downloader) {
            super(downloader);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38073, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, downloader);
            }
        }

        @NonNull
        @Override
        public Looper getLooper() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38073, (short) 2);
            if (redirector != null) {
                return (Looper) redirector.redirect((short) 2, this);
            }
            return getTarget().getWorkerLooper();
        }
    }

    /**
     * Lazily filled by getInstance with the proxy object, not the raw downloader, so outside
     * callers always go through DownloaderProxyHandler.
     */
    public static ITDDownloadEngine instance;

    /**
     * Null until init runs. setVipUser checks it for null, but removeDownloadTask and
     * switchVideoStorage dereference it directly.
     */
    public ITPDataTransportOfflineTaskMgr offlineTaskMgr;

    // 是否允许蜂窝网络下载
    public boolean mobileDownloadAllowed;

    /**
     * Scheduler for the actual transfers. Records live in LocalRecordDataManager and are keyed by
     * the same task id that is passed here.
     */
    public TDOfflineDownloadTaskManager taskManager;

    /**
     * Fans task events out to every ITDDownloadTaskListener added through
     * registerDownloadListener.
     */
    public TaskListenerDispatcher taskListenerHub;

    /**
     * Builds the collaborators before init. HandlerThread.getLooper returns null for a thread that
     * was never started, so this depends on createHandlerThread returning a started thread.
     */
    public TDOfflineDownloader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Cellular download starts as allowed. Only setMobileDownloadAllowed changes this flag,
        // and only onNetTypeChanged reads it.
        mobileDownloadAllowed = true;
        taskManager = new TDOfflineDownloadTaskManager();
        taskListenerHub = new TaskListenerDispatcher();
        workerThread = TDThreadPool.createHandlerThread("TD-Worker");
        workerLooper = workerThread.getLooper();
    }

    /**
     * Check-then-create: the first call builds a downloader, wraps it in WorkerLooperSupplier and
     * DownloaderProxyHandler, and caches the proxy. Later calls return that same object.
     */
    public static ITDDownloadEngine getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 2);
        if (redirector != null) {
            return (ITDDownloadEngine) redirector.redirect((short) 2);
        }
        if (instance == null) {
            instance = (ITDDownloadEngine) new DownloaderProxyHandler<>(
                    new WorkerLooperSupplier(new TDOfflineDownloader())).createProxy();
        }
        return instance;
    }

    /**
     * Called by WorkerLooperSupplier.getLooper to get the looper that the proxy works on.
     */
    public Looper getWorkerLooper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 3);
        if (redirector != null) {
            return (Looper) redirector.redirect((short) 3, this);
        }
        return workerLooper;
    }

    @Override
    public void init(@NonNull Context context, @NonNull String videoStorageId, TDOfflineDownloaderEngine.Option option) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, videoStorageId, option);
            return;
        }
        TDLogger.info("TDOffline[TDOfflineDownloader.java]", "init " + Thread.currentThread().getName());
        // The data directory is stored in TDUserConfig under the storage id itself, and it is read
        // back below to load records from it. switchVideoStorage writes the same kind of entry.
        String dir = ProxyFilePath.getDataDir(videoStorageId);
        TDUserConfig.putStringValue(videoStorageId,dir);

        int assignedId = option.getBizId();
        // registerBizId may hand back a different id than the one requested. The mismatch is only
        // logged, and the returned id is used from then on: for example, if 5 is requested and 7
        // comes back, bizId is 7 for the task manager and all native calls.
        bizId = TPDataTransportMgr.registerBizId(assignedId, dir);
        if (bizId != assignedId) {
            TDLogger.error("TDOffline[TDOfflineDownloader.java]",
                "registerBizId error: assigned = " + assignedId + ", ret id = " + bizId + ", dir = " + dir);
        }

        // Wires the task manager to the native offline manager, the biz id and a TaskCallback.
        // From then on, every task event updates records through this instance.
        offlineTaskMgr = TPDataTransportMgr.getOfflineTaskMgr();
        taskManager.setBizId(bizId);
        taskManager.setOfflineTaskMgr(offlineTaskMgr);
        taskManager.setListener(new TaskCallback());

        // init Local Record
        String tempRecordPath = TDUserConfig.getStringValue(videoStorageId);
        // The path was just written from getDataDir, so records are loaded only when that
        // directory came back non-empty.
        if (!TextUtils.isEmpty(tempRecordPath)) {
            LocalRecordDataManager.getInstance().loadRecordData(videoStorageId, tempRecordPath);
        }
        // Resets only the stored max_simultaneous_downloads value to 1 on each init; taskManager
        // is not told. setMaxSimultaneousDownloads later overwrites the value and also applies it
        // to the scheduler.
        TDUserConfig.putLong("max_simultaneous_downloads", 1L);

        // Must come after the task manager is wired, because network callbacks call pauseScheduler
        // and resumeScheduler on it.
        registerNetworkMonitor(context);
    }

    /**
     * Registers the monitor and adds one new callback on every call. The callback only logs and
     * then re-posts the event to the worker looper.
     */
    public final void registerNetworkMonitor(@NonNull Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        TDNetworkChangeMonitor.getInstance().register(context);
        TDNetworkChangeMonitor.getInstance().addCallback(new TDNetworkChangeMonitor.NetChangeCallback() {
            @Override
            public void onNetChanged(int oldNetStatus, int netStatus, int oldNetSubType, int netSubType) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38071, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, Integer.valueOf(oldNetStatus), Integer.valueOf(netStatus),
                            Integer.valueOf(oldNetSubType), Integer.valueOf(netSubType));
                    return;
                }

                TDLogger.info("TDOffline[TDOfflineDownloader.java]", "network changed, oldNetStatus:" + oldNetStatus
                        + ", netStatus:" + netStatus + ", oldNetSubType:" + oldNetSubType
                        + ", netSubType:" + netSubType);

                // 强制切换线程
                Handler handler = new Handler(workerLooper);
                // A fresh Handler on workerLooper makes onNetworkChanged, and the scheduler calls
                // it makes, run on the worker thread instead of the thread that reported the
                // change.
                handler.post(() -> TDOfflineDownloader.this.onNetworkChanged(oldNetStatus, netStatus));
            }
        });
    }

    @Override
    public void registerDownloadListener(ITDDownloadTaskListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, listener);
            return;
        }
        // Listeners added here receive every event that TaskCallback forwards through the hub.
        taskListenerHub.addListener(listener);
    }

    @Override
    public void unregisterDownloadListener(ITDDownloadTaskListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, listener);
            return;
        }
        // Removes a listener that was previously added through registerDownloadListener.
        taskListenerHub.removeListener(listener);
    }

    @Override
    @TDThreadSwitch(checkArgs = true)
    public String createDownloadTask(TDDownloadParam downloadParam) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, downloadParam);
        }
        TDLogger.info("TDOffline[TDOfflineDownloader.java]", "createDownloadTask: " + downloadParam);

        // The task id is built from the download parameters. An empty key means the parameters are
        // invalid, and the method returns an empty string instead of an id.
        String taskId = TDDownloadUtils.buildVideoKey(downloadParam);
        if (TextUtils.isEmpty(taskId)) {
            TDLogger.info("TDOffline[TDOfflineDownloader.java]", "createDownloadTask failed, download param is invalid.");
            return "";
        }
        RecordInfo _recordInfo = (RecordInfo)LocalRecordDataManager.getInstance().getInfo("record_info_type", taskId);
        // A repeat request does not create a second record. filePath holds the task id (set
        // below), so a duplicate call returns the same id that the first call returned.
        if (_recordInfo != null) {
            TDLogger.info("TDOffline[TDOfflineDownloader.java]", "createDownloadTask failed, taskId:" + taskId + "  already exist");
            return _recordInfo.getFilePath();
        }
        final RecordInfo recordInfo = new RecordInfo();
        // The record fields are reused as storage: filePath holds the task id, thumbPath the vid,
        // localPath the definition and coverId the cid. Width starts at 2, and startDownloadTask
        // later resets it to 0.
        recordInfo.setFilePath(taskId);
        recordInfo.setThumbPath(downloadParam.getVid());
        recordInfo.setLocalPath(downloadParam.getDefinition());
        recordInfo.setWidth(2);
        recordInfo.setCoverId(downloadParam.getCid());
        recordInfo.setType(3);
        // The record is first added to memory with addInfo and then persisted with insertInfo. A
        // nonzero result from either step ends the call with an empty id.
        int ret = LocalRecordDataManager.getInstance().addInfo("record_info_type", recordInfo);
        if (ret != 0) {
            recordInfo.setLevel(ret);
            TDLogger.info("TDOffline[TDOfflineDownloader.java]", "createDownloadTask failed, error:" + ret);
            return "";
        }
        recordInfo.setLevel(0);
        // The title is set after the in-memory add but before the insert. Both steps share the
        // same record object, so the stored record still carries the extData.
        recordInfo.setTitle(downloadParam.getExtData());
        ret = LocalRecordDataManager.getInstance().insertInfo("record_info_type", recordInfo);
        if (ret != 0) {
            recordInfo.setLevel(ret);
            TDLogger.info("TDOffline[TDOfflineDownloader.java]", "createDownloadTask failed, error:" + ret);
            return "";
        }
        TDLogger.info("TDOffline[TDOfflineDownloader.java]", "createDownloadTask success, taskId:" + taskId);
        return taskId;
    }

    @Override
    @TDThreadSwitch
    public void startAllDownloadTasks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        TDLogger.info("TDOffline[TDOfflineDownloader.java]", "startAllDownloadTasks");

        // Starts every unfinished record by its task id. Unlike startDownloadTask, it neither
        // checks nor resets width and level, and it always uses startTask, never addTaskAndStart.
        for (RecordInfo record : LocalRecordDataManager.getInstance().getUnfinishedRecords()) {
            taskManager.startTask(record.getFilePath());
        }
    }

    @Override
    @TDThreadSwitch
    public void startDownloadTask(String taskId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, taskId);
            return;
        }
        // Priority 0 means the call takes the plain startTask branch below.
        startDownloadTask(taskId, 0);
    }

    @Override
    @TDThreadSwitch
    public void startDownloadTask(String taskId, int priority) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, taskId, priority);
            return;
        }
        TDLogger.info("TDOffline[TDOfflineDownloader.java]", "startDownloadTask, taskId: " + taskId
                + ", priority: " + TDKeyMapUtil.getTaskPriorityName(priority));

        RecordInfo recordInfo = (RecordInfo)LocalRecordDataManager.getInstance()
                .getInfo("record_info_type", taskId);
        if (null == recordInfo) {
            TDLogger.error("TDOffline[TDOfflineDownloader.java]", "startDownloadTask failed, get record is null");
            return;
        }
        // Width 3 is only set by TaskCallback.onFinished, so a finished record cannot be started
        // again here.
        if (recordInfo.getWidth() == 3) {
            TDLogger.error("TDOffline[TDOfflineDownloader.java]", "startDownloadTask failed, state invalid. " + recordInfo.getWidth());
            return;
        }
        // Level and width are reset on the cached record without calling updateInfo. They are
        // saved by the next callback that calls updateInfo, such as onAwaited or onStarted.
        recordInfo.setLevel(0);
        recordInfo.setWidth(0);
        TDLogger.info("TDOffline[TDOfflineDownloader.java]", "startDownloadTask success, taskId:" + taskId);

        // Priority 20 goes through addTaskAndStart, and any other value, including the 0 used by
        // the one-argument overload, goes through startTask.
        if (priority == 20) {
            taskManager.addTaskAndStart(taskId);
        } else {
            taskManager.startTask(taskId);
        }

    }

    @Override
    @TDThreadSwitch
    public void stopDownloadTask(String taskId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, taskId);
            return;
        }
        TDLogger.info("TDOffline[TDOfflineDownloader.java]", "stopDownloadTask, taskId: " + taskId);
        // Only asks the scheduler to stop the task. The record's width changes to 2 when
        // TaskCallback.onStopped is reported.
        taskManager.stopTask(taskId);
    }

    @Override
    @TDThreadSwitch
    public void stopAllDownloadTasks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        TDLogger.info("TDOffline[TDOfflineDownloader.java]", "stopAllDownloadTasks");
        // Stops every task in the scheduler. Record state is updated per task by
        // TaskCallback.onStopped.
        taskManager.stopAllTasks();
    }

    @Override
    @TDThreadSwitch
    public void removeDownloadTask(String taskId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, taskId);
            return;
        }
        TDLogger.info("TDOffline[TDOfflineDownloader.java]", "removeDownloadTask, taskId: " + taskId);

        RecordInfo recordInfo = (RecordInfo)LocalRecordDataManager.getInstance().getInfo("record_info_type", taskId);
        // A missing record ends the call before the scheduler is touched.
        if (recordInfo == null) {
            TDLogger.error("TDOffline[TDOfflineDownloader.java]", "removeDownloadTask success, taskId: " + taskId + ", get record is null");
            return;
        }
        // The task is stopped and removed from the scheduler first, so no further transfer runs
        // while its cached data and records are being deleted.
        taskManager.stopAndDeleteTask(taskId);

        String fileId = recordInfo.getFileId();
        // Native cached data is removed only when some bytes were downloaded: a record with
        // download size 0 skips removeOfflineTask.
        if (recordInfo.getDownloadSize() > 0) {
            // A nonzero result from any removal step returns early. The later steps are skipped
            // and listeners are not told that the task was removed.
            int err = offlineTaskMgr.removeOfflineTask(bizId, fileId);
            if (err != 0) {
                TDLogger.info("TDOffline[TDOfflineDownloader.java]", "removeDownloadTask failed, taskId:" + taskId + ", remove failed! ret:" + err);
                return;
            }
        }
        // The record is removed from memory first and then deleted from the database, the reverse
        // of the add-then-insert order used in createDownloadTask.
        int err = LocalRecordDataManager.getInstance().removeInfo("record_info_type", taskId);
        if (err != 0) {
            TDLogger.info("TDOffline[TDOfflineDownloader.java]",  "removeDownloadTask failed, taskId:" + taskId + ", removeRecordFromMemory failed! ret:" + err);
            return;
        }
        err = LocalRecordDataManager.getInstance().deleteInfo("record_info_type", taskId);
        if (err != 0) {
            TDLogger.info("TDOffline[TDOfflineDownloader.java]",   "removeDownloadTask failed, taskId:" + taskId + ", deleteRecordFromDb failed! ret:" + err);
            return;
        }
        // The results of removing the video info stored by onDetailUpdated under the same id are
        // ignored, so a missing entry does not block the removal notice.
        LocalRecordDataManager.getInstance().removeInfo("offline_video_info_type", taskId);
        LocalRecordDataManager.getInstance().deleteInfo("offline_video_info_type", taskId);
        TDLogger.info("TDOffline[TDOfflineDownloader.java]",  "removeDownloadTask success , taskId:" + taskId + " fileId:" + fileId + " removed!");
        taskListenerHub.onDownloadTaskRemoved(taskId);
    }

    @Override
    @TDThreadSwitch(checkArgs = true)
    public void setOptionalParam(TDOptionalParam param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, param);
            return;
        }
        TDLogger.info("TDOffline[TDOfflineDownloader.java]", "setOptionalParam: " + param);

        // Each key maps to one setter and reads the value type that setter needs. Keys not listed
        // here are ignored without a log entry.
        switch (param.getKey()) {
            case 1:
                setCarrierPseudoCode(param);
                break;
            case 2:
                // The long value is narrowed to int with a cast. Key 12 below does the same.
                setCarrierPseudoState((int) param.getParamLong().value);
                break;
            case 3:
                setUserCookie(param.getParamString().value);
                break;
            case 4:
                setAutoStartEnabled(param.getParamBoolean().value);
                break;
            case 5:
                setVipUser(param.getParamBoolean().value);
                break;
            case 11:
                switchVideoStorage(param.getParamString().value);
                break;
            case 12:
                setMaxSimultaneousDownloads((int) param.getParamLong().value);
                break;
            case 13:
                setAutoDownloadEnabled(param.getParamBoolean().value);
                break;
            case 14:
                setMobileDownloadAllowed(param.getParamBoolean().value);
                break;
            case 15:
                setUserDownloadAllowed(param.getParamBoolean().value);
                break;
        }
    }

    @TDThreadSwitch(checkArgs = true)
    @Override
    public void pushEvent(int eventKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, eventKey);
            return;
        }
        TDLogger.info("TDOffline[TDOfflineDownloader.java]", "pushEvent: " + TDKeyMapUtil.getPushEventName(eventKey));

        // The engine's event key is translated by DownloadUtils.toEventCode before it reaches the
        // native proxy.
        TPDownloadProxyNative.getInstance().pushEvent(DownloadUtils.toEventCode(eventKey));
    }
    /**
     * 设置运营商伪码
     *
     * @param param 数据结构中key，value中String类型为伪码字符串。
     */
    public final void setCarrierPseudoCode(TDOptionalParam param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, param);
            return;
        }
        // The value is always passed to the native proxy, even when empty, but it is stored in
        // TDUserConfig only when it is non-empty.
        String parmStr = param.getParamString().value;
        TPDownloadProxyNative.getInstance().setUserData("carrier_pesudo_code", parmStr);
        if (!TextUtils.isEmpty(parmStr)) {
            TDUserConfig.putString("user_upc", parmStr);
        }
    }


    /**
     * 设置伪码状态
     *
     * 与setCarrierPseudoCode搭配使用，用于设置运营商伪码的状态。
     *
     * @param state 伪码状态
     */
    public final void setCarrierPseudoState(int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, state);
            return;
        }
        // The same state goes to the native proxy as a decimal string and into TDUserConfig as a
        // long.
        TPDownloadProxyNative.getInstance().setUserData("carrier_pesudo_state", String.valueOf(state));
        TDUserConfig.putLong("user_upc_state", state);
    }

    /**
     * 设置用户Cookie，为空时不保存
     *
     * @param cookie 用户的Cookie
     */
    public final void setUserCookie(String cookie) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, cookie);
            return;
        }
        if (!TextUtils.isEmpty(cookie)) {
            TDUserConfig.putString("user_cookie", cookie);
        }
    }

    /**
     * 设置自动下载是否启用，目前不做任何处理
     *
     * @param enabled true：启用，false：禁用
     */
    public final void setAutoDownloadEnabled(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, enabled);
        }
    }

    /**
     * 设置用户VIP信息
     *
     * @param isVip 是否是VIP
     */
    public final void setVipUser(boolean isVip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, isVip);
            return;
        }
        // The native proxy receives the VIP flag only after init has set offlineTaskMgr. The speed
        // controller and the stored config are updated in either case.
        if (offlineTaskMgr != null) {
            TPDownloadProxyNative.getInstance().setUserData("qq_is_vip", String.valueOf(isVip));
        }

        TDSpeedController.getInstance().setFixedRate(isVip);

        TDUserConfig.putBoolean("user_is_vip", isVip);
    }

    /**
     * 是否自动开始下载，开启时启用速度控制的自动调整
     *
     * @param enabled true：启用，false:禁用
     */
    public final void setAutoStartEnabled(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, enabled);
            return;
        }
        // Only switches TDSpeedController's automatic adjustment; nothing about starting tasks is
        // changed here.
        TDSpeedController.getInstance().setAutoAdjust(enabled);
    }

    /**
     * 设置最大同时下载个数
     *
     * @param maxCount 最大同时下载个数
     */
    public final void setMaxSimultaneousDownloads(int maxCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, maxCount);
            return;
        }
        // Applies the limit to the scheduler and stores it, replacing the value 1 that init
        // writes.
        taskManager.setMaxConcurrent(maxCount);
        TDUserConfig.putLong("max_simultaneous_downloads", maxCount);
    }

    /**
     * 设置移动网络下载
     *
     * @param allowed 移动网络是否允许下载
     */
    public final void setMobileDownloadAllowed(boolean allowed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, allowed);
            return;
        }
        mobileDownloadAllowed = allowed;
        TDLogger.info("TDOffline[TDOfflineDownloader.java]", "mobile download is allowed, " + allowed);
        // Re-checks the current network type at once, so the change takes effect without waiting
        // for a network event. For example, on type 3 with allowed false the scheduler is paused
        // with 4; setting allowed to true then resumes it with 4.
        onNetTypeChanged(TDNetworkChangeMonitor.getNetType());
        TDUserConfig.putBoolean("user_mobile_download_allowed", allowed);
    }

    public final void onNetTypeChanged(long netType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, netType);
            return;
        }
        // Type 3, which the log calls mobile, pauses the scheduler when mobileDownloadAllowed is
        // false. Type 2 or an allowed type 3 resumes it, and any other type leaves the scheduler
        // unchanged.
        if (3L == netType && !mobileDownloadAllowed) {
            TDLogger.info("TDOffline[TDOfflineDownloader.java]", "net status is mobile, pause all task~");
            taskManager.pauseScheduler(4);
        } else if (2L == netType || 3L == netType) {
            TDLogger.info("TDOffline[TDOfflineDownloader.java]", "net status is wifi or allowed mobile download, resume all task~");
            taskManager.resumeScheduler(4);
        }
    }

    /**
     * 设置是否允许用户下载，不允许时暂停任务
     *
     * @param allowed 是否允许下载
     */
    public final void setUserDownloadAllowed(boolean allowed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, allowed);
            return;
        }
        // Uses the argument 2, while the network paths use 4, so this user switch and the network
        // handling pass different values to pauseScheduler and resumeScheduler.
        if (allowed) {
            taskManager.resumeScheduler(2);
        } else {
            taskManager.pauseScheduler(2);
        }
        TDLogger.info("TDOffline[TDOfflineDownloader.java]", "download is allowed, " + allowed);
        TDUserConfig.putBoolean("user_download_allowed", allowed);
    }

    /**
     * 切换视频存储
     *
     * @param storageId 存储Id
     */
    public final void switchVideoStorage(String storageId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, storageId);
            return;
        }
        // As in init, the data directory is stored under the storage id before
        // LocalRecordDataManager switches to that storage.
        String path = ProxyFilePath.getDataDir(storageId);
        TDUserConfig.putStringValue(storageId,path);
        TDLogger.info("TDOffline[TDOfflineDownloader.java]", "handleSwitchVideoStorage storageId:" + storageId
                + ", path:" + path);

        int ret = LocalRecordDataManager.getInstance().initStorage(storageId);
        // If initStorage fails, the native offline path and the loaded records are left unchanged.
        if (0 != ret) {
            TDLogger.info("TDOffline[TDOfflineDownloader.java]", "TDDataManager handleSwitchVideoStorage failed, error: " + ret);
            return;
        }
        // The native offline path is moved and records are reloaded only when a directory was
        // resolved for the new storage.
        if (!TextUtils.isEmpty(path)) {
            offlineTaskMgr.updateOfflinePath(bizId, path);
            LocalRecordDataManager.getInstance().loadRecordData(storageId, path);
        }
    }

    public final void onNetworkChanged(int oldNetStatus, int netStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38074, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, new Object[]{this, Integer.valueOf(oldNetStatus), Integer.valueOf(netStatus)});
            return;
        }
        // A change from any nonzero status to 1, which the log calls unavailable, pauses the
        // scheduler with 4. Every other change passes netStatus on as a net type: for example, old
        // 0 and new 1 reaches onNetTypeChanged(1), which matches neither of its branches, so
        // nothing happens.
        if (oldNetStatus != 0 && netStatus == 1) {
            // not available
            TDLogger.info("TDOffline[TDOfflineDownloader.java]", "network unavailable, forbidden task manager");
            taskManager.pauseScheduler(4);
        } else {
            onNetTypeChanged(netStatus);
        }
    }

    /**
     * Installed by init as the task manager's listener. Each event looks up the record by the id
     * it reports, logs and returns if no record exists, and otherwise updates the record, persists
     * it and notifies listeners.
     */
    public class TaskCallback implements TDOfflineDownloadTaskManager.TaskListener {
        public TaskCallback() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38072, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, TDOfflineDownloader.this);
            }
        }

        @Override
        public void onDetailUpdated(String fileName, String vinfo) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38072, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, this, fileName, vinfo);
                return;
            }
            TDLogger.info("TDOffline[TDOfflineDownloader.java]", "recordId:" + fileName + " vinfo success!");

            // Keeps the reported vinfo as a VideoInfo2 under the record id, tagged with the
            // current storage id. removeDownloadTask deletes it under the same id, and the add and
            // insert results are not checked.
            VideoInfo2 videoInfo = new VideoInfo2(fileName, "xml_vinfo", vinfo, LocalRecordDataManager.getInstance().getStorageId());
            LocalRecordDataManager.getInstance().addInfo("offline_video_info_type", videoInfo);
            LocalRecordDataManager.getInstance().insertInfo("offline_video_info_type", videoInfo);
        }

        @Override
        public void onStarted(String fileId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38072, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, fileId);
                return;
            }
            RecordInfo recordInfo = (RecordInfo) LocalRecordDataManager.getInstance()
                    .getInfo("record_info_type", fileId);
            if (null == recordInfo) {
                TDLogger.error("TDOffline[TDOfflineDownloader.java]", "onDownloadStarted get record is null");
                return;
            }
            TDLogger.info("TDOffline[TDOfflineDownloader.java]", "recordId:" + fileId + " onStarted");

            // Width 1 is set only here, when the scheduler reports that the task has started.
            recordInfo.setWidth(1);
            LocalRecordDataManager.getInstance().updateInfo("record_info_type", recordInfo);
            taskListenerHub.onDownloadTaskStarted(fileId);
        }

        @Override
        public void onProgress(String fileName, long progress, int speed, long totalSize, String progressJsonData) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38072, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, fileName, Long.valueOf(progress), Integer.valueOf(speed),
                        Long.valueOf(totalSize), progressJsonData);
                return;
            }
            RecordInfo recordInfo = (RecordInfo) LocalRecordDataManager.getInstance()
                    .getInfo("record_info_type", fileName);

            TDLogger.debug("TDOffline[TDOfflineDownloader.java]", "progress:" + progress + ", fileSize:" + totalSize);

            if (null == recordInfo) {
                TDLogger.error("TDOffline[TDOfflineDownloader.java]", "get record is null");
                return;
            }
            // Sizes are set before parsing, so they are still saved if the JSON turns out to be
            // bad.
            recordInfo.setDownloadSize(progress);
            recordInfo.setFileSize(totalSize);

            int accelerateSpeed = 0;
            String globalId = "";
            int canPlayDuration = 0;

            try {
                // getJSONObject throws when the recordCallback key is missing, and optInt and
                // optString fall back to 0 and an empty string for absent fields. On any failure,
                // the record keeps its earlier accelerate, duration and global id values, while
                // the progress sent to listeners uses 0.
                JSONObject jsonObject = new JSONObject(progressJsonData);

                JSONObject recordCallback = jsonObject.getJSONObject("recordCallback");
                accelerateSpeed = recordCallback.optInt("accelerateSpeed");
                globalId = recordCallback.optString("globalId");
                canPlayDuration = recordCallback.optInt("canPlayDuration");

                recordInfo.setAccelerateSpeed(accelerateSpeed);
                recordInfo.setCanPlayDuration(canPlayDuration);
                recordInfo.setGlobalId(globalId);
            } catch (Throwable e) {
                TDLogger.error("TDOffline[TDOfflineDownloader.java]", "recordId: " + fileName + " json parse failed, error:" + e.toString());
            }

            // speed is forwarded as the normal speed in KBps, and accelerateSpeed comes from the
            // JSON or is 0 when parsing failed.
            TDProgressInfo progressInfo = new TDProgressInfo();
            progressInfo.setNormalSpeedKBps(speed);
            progressInfo.setAccelerateSpeedKBps(accelerateSpeed);
            progressInfo.setCompletedSize(progress);
            progressInfo.setFileSize(totalSize);
            progressInfo.setPlayableDurationSec(canPlayDuration);

            // Listeners are notified before the record is saved, with the same values that
            // updateInfo then persists.
            taskListenerHub.onDownloadTaskProgress(fileName, progressInfo);
            LocalRecordDataManager.getInstance().updateInfo("record_info_type", recordInfo);
        }

        /**
         * Only forwards the level to listeners. The record's width and level stay unchanged,
         * unlike in onFailed.
         */
        @Override
        public void onError(String fileId, int level) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38072, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, fileId, level);
                return;
            }
            RecordInfo recordInfo = (RecordInfo) LocalRecordDataManager.getInstance()
                    .getInfo("record_info_type", fileId);
            // The record is only checked for existence; when it is missing, no error reaches the
            // listeners.
            if (null == recordInfo) {
                TDLogger.error("TDOffline[TDOfflineDownloader.java]", "get record is null");
                return;
            }

            taskListenerHub.onDownloadTaskError(fileId, level, TDKeyMapUtil.getErrorCodeName(level));
        }

        @Override
        public void onFailed(String fileName, int errcode) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38072, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, fileName, errcode);
                return;
            }
            RecordInfo recordInfo = (RecordInfo) LocalRecordDataManager.getInstance()
                    .getInfo("record_info_type", fileName);
            if (null == recordInfo) {
                TDLogger.error("TDOffline[TDOfflineDownloader.java]", "get record is null");
                return;
            }

            TDLogger.error("TDOffline[TDOfflineDownloader.java]", "recordId:" + fileName + " download error, errcode:" + errcode);

            // The error code is stored as the record's level, and width becomes 2, the same value
            // that onStopped and new records use. Listeners receive the stored level together with
            // its name.
            recordInfo.setLevel(errcode);
            recordInfo.setWidth(2);
            LocalRecordDataManager.getInstance().updateInfo("record_info_type", recordInfo);
            taskListenerHub.onDownloadTaskError(fileName, recordInfo.getLevel(), TDKeyMapUtil.getErrorCodeName(recordInfo.getLevel()));
        }

        @Override
        public void onAwaited(String fileName) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38072, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this, fileName);
                return;
            }
            RecordInfo recordInfo = (RecordInfo) LocalRecordDataManager.getInstance().getInfo("record_info_type", fileName);

            if (null == recordInfo) {
                TDLogger.error("TDOffline[TDOfflineDownloader.java]", "onDownloadAwaited get record is null");
                return;
            }

            // Resets width and level to 0, the same values startDownloadTask puts in, and saves
            // them because startDownloadTask does not.
            recordInfo.setWidth(0);
            recordInfo.setLevel(0);
            TDLogger.info("TDOffline[TDOfflineDownloader.java]", "recordId:" + fileName + " on waiting");
            LocalRecordDataManager.getInstance().updateInfo("record_info_type", recordInfo);
            taskListenerHub.onDownloadTaskAwaited(fileName);
        }

        @Override
        public void onStopped(String fileName) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38072, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, fileName);
                return;
            }
            RecordInfo recordInfo = (RecordInfo) LocalRecordDataManager.getInstance()
                    .getInfo("record_info_type", fileName);
            if (null == recordInfo) {
                TDLogger.error("TDOffline[TDOfflineDownloader.java]", "get record is null");
                return;
            }
            TDLogger.info("TDOffline[TDOfflineDownloader.java]", "recordId:" + fileName + " onStoped");
            // Only width changes to 2; level keeps whatever error was last stored.
            recordInfo.setWidth(2);
            LocalRecordDataManager.getInstance().updateInfo("record_info_type", recordInfo);
            taskListenerHub.onDownloadTaskStopped(fileName);
        }

        @Override
        public void onFinished(String fileName) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38072, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, fileName);
                return;
            }
            RecordInfo recordInfo = (RecordInfo) LocalRecordDataManager.getInstance()
                    .getInfo("record_info_type", fileName);
            if (null == recordInfo) {
                TDLogger.error("TDOffline[TDOfflineDownloader.java]","get record is null");
                return;
            }
            TDLogger.info("TDOffline[TDOfflineDownloader.java]", "recordId:" + fileName + " download finished!");
            recordInfo.setLevel(0);
            // The download size is raised to the file size, so a finished record reports full size
            // even if the last progress report was lower.
            recordInfo.setDownloadSize(recordInfo.getFileSize());
            // Width 3 marks the record as finished and makes startDownloadTask refuse it from then
            // on.
            recordInfo.setWidth(3);
            LocalRecordDataManager.getInstance().updateInfo("record_info_type", recordInfo);
            // Listeners receive the saved record after conversion by DownloadRecordConverter.
            taskListenerHub.onDownloadTaskFinished(fileName, DownloadRecordConverter.toDownloadRecord(recordInfo));
        }
    }
}
