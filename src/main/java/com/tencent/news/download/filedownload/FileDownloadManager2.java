/*
 * Coordinates file downloads: per-URL maps hold each download's info, task and listener, and a
 * two-slot run queue decides which tasks have threads running. The entry points build or reuse a
 * DownloadInfo and create a DownloadTask whose callback is this manager. They register the
 * caller's listener under the URL and hand the task to enqueueTask. There it is wrapped in a
 * QueueItem with its own thread, added to a priority queue, lets lower-priority running items be
 * cancelled and is started once a slot is free. The task's callbacks pass each state to the URL's
 * listener and, for most types, to DownloadNotifier. The two queues are guarded by the static
 * lock, while the maps are concurrent, and getInstance gives the shared instance.
 */
package com.tencent.news.download.filedownload;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import com.tencent.news.boss.FileDownloadReporter;
import com.tencent.news.download.filedownload.info.DownloadInfo;
import com.tencent.news.download.filedownload.info.DownloadProgress;
import com.tencent.news.download.filedownload.interfaces.DownloadCallback;
import com.tencent.news.download.filedownload.interfaces.DownloadNavigator;
import com.tencent.news.download.filedownload.interfaces.DownloadStateListener;
import com.tencent.news.download.filedownload.task.DownloadTask;
import com.tencent.news.download.filedownload.task.DownloadTaskRegistry;
import com.tencent.news.download.filedownload.task.PriorityTask;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.download.filedownload.util.ScreenStateMonitor;
import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.service.ApkLinkPolicy;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves as the DownloadCallback of every DownloadTask it builds, since each one is constructed
 * with this manager as its callback argument.
 */
public class FileDownloadManager2 implements DownloadCallback {
    /**
     * Created lazily by getInstance under the class monitor; releaseAll empties the maps but
     * leaves this reference in place.
     */
    public static FileDownloadManager2 instance = null;

    /**
     * Keyed by URL and filled by obtainInfo, so repeated lookups for one URL share a single
     * DownloadInfo object until cancelDownload or releaseAll removes it.
     */
    public ConcurrentHashMap<String, DownloadInfo> downloadInfos = new ConcurrentHashMap<>();
    /**
     * Keyed by URL; an entry here is what the start methods treat as an existing download, and
     * only removeTaskById and releaseAll take entries out.
     */
    public ConcurrentHashMap<String, PriorityTask> tasks = new ConcurrentHashMap<>();
    /**
     * Filled by enqueueDownload only when a run slot was free at the time the download was added.
     */
    public ConcurrentHashMap<String, PriorityTask> taskPaths = new ConcurrentHashMap<>();
    /**
     * Keyed by URL; callbacks look the listener up by info.url, so a listener only hears about the
     * download it was registered for, and registering again for a URL replaces it.
     */
    public ConcurrentHashMap<String, DownloadStateListener> listeners = new ConcurrentHashMap<>();
    /**
     * Used in both directions: addDownloadTask maps title to URL, startDownloadWithChecks maps URL
     * to package name, and cancelDownload removes by the info's md5.
     */
    public ConcurrentHashMap<String, String> urlMappings = new ConcurrentHashMap<>();

    /**
     * Created on the first onDownloadAdded and dropped again by releaseScreenMonitor.
     */
    public ScreenStateMonitor screenMonitor = null;
    /**
     * Set by suspendLowPriority and cleared by clearPause.
     */
    public boolean paused = false;

    /**
     * Items whose threads promoteQueue has started; guarded by lock and kept to at most two by
     * promoteQueue.
     */
    public List<QueueItem> activeTasks = new ArrayList<>();
    /**
     * The comparator orders by ascending priority, so poll hands out the smallest number first:
     * with pending priorities 2 and 100, the item with 2 starts first. The 20 is only an initial
     * capacity and the queue grows beyond it.
     */
    public Queue<QueueItem> pendingTasks = new PriorityQueue<>(20, new Comparator<QueueItem>() {
        @Override
        public int compare(QueueItem item1, QueueItem item2) {
            // Equal priorities compare as 0, and PriorityQueue keeps no insertion order among
            // ties.
            if (item1.getPriority() < item2.getPriority()) {
                return -1;
            } else if (item1.getPriority() > item2.getPriority()) {
                return 1;
            } else {
                return 0;
            }
        }
    });
    /**
     * Static, so it is shared with every instance; it guards both queues. QueueItem.cancel
     * re-enters it through removeItem while callers such as cancelByPriority still hold it, which
     * works because Java monitors are reentrant.
     */
    public static final Object lock = new Object();

    /**
     * Looked up once in the constructor; submitDownload treats a null reporter as meaning the
     * signature check is on.
     */
    public DownloadNavigator reporter;
    /**
     * Time of the last notifier progress report per fileKey, read and written only by
     * onDownloadProgress.
     */
    public Map<String, Long> lastReportTimes = new HashMap<>();

    /**
     * Drops the item from whichever queue holds it and then refills the free slots, so every
     * QueueItem.cancel also lets the next pending download start.
     */
    public final void removeItem(QueueItem item) {
        if (item == null) {
            return;
        }
        synchronized (lock) {
            if (activeTasks != null && activeTasks.contains(item)) {
                activeTasks.remove(item);
            }
            if (pendingTasks != null && pendingTasks.contains(item)) {
                pendingTasks.remove(item);
            }
        }
        // Called after the lock block ends; promoteQueue takes the lock itself.
        promoteQueue();
    }

    public DownloadTaskRegistry taskStore;

    public FileDownloadManager2() {
        // Services.instance() is called before each Services.get, the same order launchMarket
        // uses.
        Services.instance();
        this.reporter = Services.get(DownloadNavigator.class);
        // Supplies per-key objects through getStoredValue and is shut down in releaseAll.
        this.taskStore = new DownloadTaskRegistry();
    }

    /* The listener of downloads restarted where no page listens (from the notification): the states are logged. */
    private static final DownloadStateListener DEFAULT_LISTENER = new DownloadStateListener() {
        @Override
        public void downloadStateChanged(String fileKey, int state, long totalBytes, long downloadBytes) {
            SLog.i("FileDownloadManager", "download " + fileKey + " state " + state + " " + totalBytes + "/" + downloadBytes);
        }
    };

    public static DownloadStateListener getDefaultListener() {
        return DEFAULT_LISTENER;
    }

    /**
     * Synchronized on the class, so concurrent first calls create one instance.
     */
    public static synchronized FileDownloadManager2 getInstance() {
        if (instance == null) {
            instance = new FileDownloadManager2();
        }
        return instance;
    }

    /**
     * Unlike stopTask, this only takes the item out of the queues: the task is not cancelled and
     * its thread is not interrupted.
     */
    public void cancelTask(PriorityTask task) {
        if (task == null) {
            return;
        }
        QueueItem item = findQueueItem(task);
        if (item != null) {
            removeItem(item);
        }
    }

    public void removeListener(String key) {
        if (!StringUtil.isEmpty(key)) {
            listeners.remove(key);
        }
    }

    public void removeUrlMapping(String md5) {
        if (md5 != null) {
            urlMappings.remove(md5);
        }
    }

    /**
     * Null and empty URLs are checked directly here rather than through StringUtil.isEmpty as the
     * other removers do.
     */
    public final void removeInfo(String url) {
        if (url != null && !"".equals(url)) {
            downloadInfos.remove(url);
        }
    }

    public void removeTaskPath(String path) {
        if (!StringUtil.isEmpty(path)) {
            taskPaths.remove(path);
        }
    }

    public void removeTaskById(String key) {
        if (!StringUtil.isEmpty(key)) {
            tasks.remove(key);
        }
    }

    /**
     * Cancels every queued or running item with priority 0 or 1, that is, items that
     * classifyStatus gave to type 512 or to unknown types; tryStartDownload items have priority
     * 100 and are kept.
     */
    public void suspendLowPriority() {
        paused = true;
        cancelByPriority(1);
    }

    public void clearPause() {
        paused = false;
    }

    /**
     * Matches are collected first and cancelled afterwards, because each cancel goes through
     * removeItem and changes the lists being iterated, which would otherwise throw
     * ConcurrentModificationException.
     */
    public void cancelByPriority(int maxPriority) {
        ArrayList<QueueItem> matched = new ArrayList<>();
        synchronized (lock) {
            if (activeTasks != null) {
                for (QueueItem item : activeTasks) {
                    if (item.getPriority() <= maxPriority) {
                        matched.add(item);
                    }
                }
            }
            if (pendingTasks != null) {
                for (QueueItem item : pendingTasks) {
                    if (item.getPriority() <= maxPriority) {
                        matched.add(item);
                    }
                }
            }
            for (QueueItem item : matched) {
                item.cancel();
            }
        }
    }

    /**
     * The monitor is created once; when the screen goes off, resumeAllTasks cancels every queued
     * or running item that was not enqueued with the forced flag.
     */
    public final void startScreenMonitor() {
        if (screenMonitor == null) {
            screenMonitor = new ScreenStateMonitor(AppUtil.getGlobalApplication(), new ScreenStateMonitor.ScreenListener() {
                @Override
                public void onScreenOn() {
                }

                @Override
                public void onScreenOff() {
                    resumeAllTasks();
                }
            });
        }
    }

    /**
     * A second call for a URL that already has a task stops that task instead of restarting it.
     * The tasks entry stays afterwards, so later calls keep taking the stop branch until
     * removeTaskById clears it.
     */
    public void startDownload(DownloadInfo info, DownloadStateListener listener) {
        PriorityTask existing = getTask(info.url);
        if (existing != null) {
            stopTask(existing);
        } else {
            DownloadProgress progress = createProgress(info);
            registerListener(info.url, listener);
            // Cleared before onDownloadAdded so that it skips the FileDownloadReporter progress
            // call.
            info.resumable = false;
            onDownloadAdded(info, progress);
            PriorityTask task = new DownloadTask(info.fileKey, 100, info, this);
            task.setResult(progress);
            // Stored before isGameDownload runs, because for type 516 that check looks the task up
            // by URL.
            putTask(info.url, task);
            // Example: type 516 gives priority 2, and it is marked forced only when the task
            // info's fileName is the game marker; type 517 is always forced.
            int priority = classifyStatus(info);
            boolean isGame = isGameDownload(info);
            enqueueTask(task, priority, isGame);
        }
    }

    /**
     * Like startDownload, except that when both run slots are taken the listener gets
     * handleFailed's states instead of onDownloadAdded's and no taskPaths entry is made. The task
     * is still enqueued either way and waits in pendingTasks.
     */
    public final void enqueueDownload(DownloadInfo info, DownloadStateListener listener) {
        PriorityTask existing = getTask(info.url);
        if (existing != null) {
            stopTask(existing);
        } else {
            DownloadProgress progress = createProgress(info);
            // Registered before the full-queue check so that handleFailed can find the listener.
            registerListener(info.url, listener);
            PriorityTask task = new DownloadTask(info.fileKey, 100, info, this);
            task.setResult(progress);
            if (isQueueFull()) {
                handleFailed(info, progress);
            } else {
                info.resumable = false;
                onDownloadAdded(info, progress);
                putTaskPath(info.url, task);
            }
            putTask(info.url, task);
            int priority = classifyStatus(info);
            boolean isGame = isGameDownload(info);
            enqueueTask(task, priority, isGame);
        }
    }

    /**
     * Returns false without changing anything when the URL already has a task. Otherwise it uses
     * the fixed priority 100 with the forced flag, so resumeAllTasks skips it and notifyQueued
     * cancels running items with priority below 100, which covers every priority classifyStatus
     * produces.
     */
    public boolean tryStartDownload(DownloadInfo info, DownloadStateListener listener) {
        PriorityTask existing = getTask(info.url);
        if (existing != null) {
            return false;
        }
        DownloadProgress progress = createProgress(info);
        registerListener(info.url, listener);
        info.resumable = false;
        onDownloadAdded(info, progress);
        PriorityTask task = new DownloadTask(info.fileKey, 100, info, this);
        task.setResult(progress);
        putTask(info.url, task);
        enqueueTask(task, 100, true);
        return true;
    }

    /**
     * Cancels the task, interrupts its thread and removes the item through QueueItem.cancel; a
     * task found in neither queue is left alone.
     */
    public void stopTask(PriorityTask task) {
        if (task == null) {
            return;
        }
        QueueItem item = findQueueItem(task);
        if (item != null) {
            item.cancel();
        }
    }

    @Override
    public void onDownloadAdded(DownloadInfo info, Object tag) {
        DownloadStateListener listener = getListener(info.url);
        DownloadProgress progress = (DownloadProgress) tag;
        if (listener != null) {
            listener.downloadStateChanged(info.fileKey, 774, progress.getDownloadedBytes(),
                    progress.getTotalBytes());
            listener.downloadStateChanged(info.fileKey, 777, progress.getDownloadedBytes(),
                    progress.getTotalBytes());
        }
        reportProgress(info, 774, progress.getDownloadedBytes(), progress.getTotalBytes());

        startScreenMonitor();
        // The start methods in this class all clear resumable before calling here, so the reporter
        // call only happens when other callers pass an info with it set.
        if (info.resumable) {
            FileDownloadReporter.onTaskProgress(info, progress);
        }
    }

    @Override
    @UiThread
    public void onDownloadStarted(DownloadInfo info, Object obj) {
        // Reports the start before the listener and notifier are told.
        FileDownloadReporter.onTaskStarted(info);
        DownloadStateListener listener = getListener(info.url);
        DownloadProgress progress = (DownloadProgress) obj;
        if (listener != null) {
            listener.downloadStateChanged(info.fileKey, 770, progress.getDownloadedBytes(),
                    progress.getTotalBytes());
        }
        reportProgress(info, 770, progress.getDownloadedBytes(), progress.getTotalBytes());
    }

    @Override
    @UiThread
    public void onDownloadProgress(DownloadInfo info, long downloaded, long total) {
        DownloadStateListener listener = getListener(info.url);
        if (listener != null) {
            listener.downloadStateChanged(info.fileKey, 774, downloaded, total);
        }
        switch (info.bufferSize) {
            case 517:
            case 513:
                // Throttle progress reports to at most one every 700 ms per file.
                long currentTime = System.currentTimeMillis();
                Long lastTime = this.lastReportTimes.get(info.fileKey);
                // Example: a report at 1000 ms is sent and stored; one at 1500 ms is dropped since
                // 500 is not over 700; one at 1701 ms is sent since 701 is, and becomes the new
                // stored time.
                if (lastTime != null) {
                    if (currentTime - lastTime > 700L) {
                        this.lastReportTimes.put(info.fileKey, currentTime);
                        reportProgress(info, 774, downloaded, total);
                    }
                } else {
                    // The first progress call for a file is always reported.
                    reportProgress(info, 774, downloaded, total);
                    this.lastReportTimes.put(info.fileKey, currentTime);
                }
                break;
        }
    }

    @Override
    @UiThread
    public void onDownloadFailed(DownloadInfo info, Object tag) {
        FileDownloadReporter.onTaskFinished(info);
        DownloadStateListener listener = getListener(info.url);
        DownloadProgress progress = (DownloadProgress) tag;
        int bufferSize = info.bufferSize;
        if (listener != null) {
            listener.downloadStateChanged(info.fileKey, 772, progress.getDownloadedBytes(),
                    progress.getTotalBytes());
            int confirmRequest = info.bufferSize;
            if (confirmRequest != 512 && confirmRequest != 516) {
                if (!FileDownloadUtil.isFileValid(info.referer, info.md5)) {
                    listener.downloadStateChanged(info.fileKey, 769, 0L, 1L);
                }
                // The install event is sent for types 514 and 518 whether or not the file passed
                // the check above.
                if (isInstallState(info.bufferSize)) {
                    this.reporter.onDownloadEvent("boss_app_upgrade_download_install", info.title);
                }
            }
        } else if (bufferSize == 517) {
            // The check's result is not used here.
            FileDownloadUtil.isFileValid(info.referer, info.md5);
        } else if (isInstallState(bufferSize)) {
            FileDownloadUtil.isFileValid(info.referer, info.md5);
            this.reporter.onDownloadEvent("boss_app_upgrade_download_install", info.title);
        }
        reportProgress(info, 772, progress.getDownloadedBytes(), progress.getTotalBytes());
    }

    @Override
    public void onDownloadFinished(DownloadInfo info, Object tag) {
        FileDownloadReporter.onTaskFinished(info);
        DownloadStateListener listener = getListener(info.url);
        DownloadProgress progress = (DownloadProgress) tag;
        if (listener != null) {
            listener.downloadStateChanged(info.fileKey, 776, progress.getDownloadedBytes(),
                    progress.getTotalBytes());
        }
        reportProgress(info, 776, progress.getDownloadedBytes(), progress.getTotalBytes());
    }

    public void startNewDownload(String url, String title, String category, String referer,
                                 DownloadStateListener listener) {
        if (launchMarket(title)) {
            return;
        }
        DownloadInfo info = FileDownloadUtil.createDownloadInfo(url, title, category, referer, 516);
        info.bufferSize = 516;
        startDownload(info, listener);
    }

    /**
     * Notification ids are the task keys parsed as ints; a key that is not a number throws, the
     * exception is swallowed and that notification stays.
     */
    public void releaseAll() {
        for (Map.Entry<String, PriorityTask> entry : tasks.entrySet()) {
            try {
                int id = Integer.parseInt(entry.getValue().getTaskKey());
                DownloadNotifier.getInstance().cancelNotification(id);
            } catch (Exception e) {
            }
        }
        // Tasks are stopped before the maps are cleared, because stopAllTasks finds them through
        // the tasks map.
        stopAllTasks();
        releaseScreenMonitor();
        taskStore.shutdownAll();
        tasks.clear();
        taskPaths.clear();
        listeners.clear();
        downloadInfos.clear();
        urlMappings.clear();
    }

    /**
     * Wraps the task in a new QueueItem whose thread is created but not started, adds it to the
     * pending queue, cancels lower-priority running items, then fills free slots.
     */
    public void enqueueTask(PriorityTask task, int priority, boolean backgroundFlag) {
        if (task == null) {
            return;
        }
        synchronized (lock) {
            if (activeTasks.contains(task)) {
                return;
            }
            if (pendingTasks.contains(task)) {
                return;
            }
        }
        QueueItem item = new QueueItem(task, priority, backgroundFlag);
        synchronized (lock) {
            // Added before notifyQueued, so slots freed by the cancels are refilled from a queue
            // that already holds the new item.
            pendingTasks.add(item);
        }
        notifyQueued(item);
        promoteQueue();
    }

    public void registerListener(String key, DownloadStateListener listener) {
        if (!StringUtil.isEmpty(key) && listener != null) {
            listeners.put(key, listener);
        }
    }

    /**
     * Matches by task key rather than by object identity, searching running items before pending
     * ones and returning the first hit.
     */
    public final QueueItem findQueueItem(PriorityTask task) {
        if (task == null) {
            return null;
        }
        synchronized (lock) {
            if (activeTasks != null) {
                for (QueueItem item : activeTasks) {
                    if (item.matchesTask(task)) {
                        return item;
                    }
                }
            }
            if (pendingTasks != null) {
                for (QueueItem item : pendingTasks) {
                    if (item.matchesTask(task)) {
                        return item;
                    }
                }
            }
            return null;
        }
    }

    /**
     * A null md5 is ignored; a null url would make ConcurrentHashMap throw NullPointerException.
     */
    public void putUrlMapping(String md5, String url) {
        if (md5 != null) {
            urlMappings.put(md5, url);
        }
    }

    public DownloadStateListener getListener(String key) {
        if (!StringUtil.isEmpty(key)) {
            return listeners.get(key);
        }
        return null;
    }

    /**
     * Both null checks matter, since ConcurrentHashMap rejects null keys and values.
     */
    public final void putInfo(String url, DownloadInfo info) {
        if (url != null && info != null) {
            downloadInfos.put(url, info);
        }
    }

    public String getUrlMapping(String md5) {
        if (md5 != null) {
            return urlMappings.get(md5);
        }
        return null;
    }

    /**
     * A null task would make ConcurrentHashMap.put throw NullPointerException.
     */
    public void putTaskPath(String path, PriorityTask task) {
        if (!StringUtil.isEmpty(path)) {
            taskPaths.put(path, task);
        }
    }

    public DownloadInfo getInfo(String url) {
        if (url == null) {
            return null;
        }
        return downloadInfos.get(url);
    }

    /**
     * Same rule as putTaskPath: empty ids are skipped and a null task would throw.
     */
    public void putTask(String id, PriorityTask task) {
        if (!StringUtil.isEmpty(id)) {
            tasks.put(id, task);
        }
    }

    /**
     * Returns the registry's per-key lock object for the key.
     */
    public Object getStoredValue(String key) {
        return taskStore.lockFor(key);
    }

    /**
     * Gives the queue priority by type: 512 gives 1; 513, 514, 516, 517 and 518 give 2; a null
     * info or any other type, for example 515, gives 0.
     */
    public int classifyStatus(DownloadInfo info) {
        if (info == null) {
            return 0;
        }
        switch (info.bufferSize) {
            case 512:
                return 1;
            case 513:
            case 514:
            case 516:
            case 517:
            case 518:
                return 2;
            default:
                return 0;
        }
    }

    public PriorityTask getTask(String id) {
        if (id == null) {
            return null;
        }
        PriorityTask task = tasks.get(id);
        return task;
    }

    /**
     * The key set of a ConcurrentHashMap is weakly consistent, so stopping tasks while iterating
     * throws no ConcurrentModificationException.
     */
    public void stopAllTasks() {
        for (String id : tasks.keySet()) {
            stopTaskById(id);
        }
    }

    /**
     * Downloaded bytes are the current length of the file at info.category, and the total is a
     * number read from the file at info.extra. Example: a 4096-byte partial file and a size file
     * reading 10240 give 4096 of 10240. A missing file gives 0, and an empty or non-numeric size
     * file leaves the total at 0, the latter being logged.
     */
    public final DownloadProgress createProgress(DownloadInfo info) {
        DownloadProgress progress = new DownloadProgress();
        File file = new File(info.category);
        long downloaded = file.exists() ? file.length() : 0L;
        long total = 0L;
        String sizeStr = FileDownloadUtil.readFileToStringSync(info.extra);
        if (sizeStr != null && !sizeStr.equals("")) {
            try {
                total = Long.valueOf(sizeStr);
            } catch (NumberFormatException e) {
                SLog.logException(e);
            }
        }
        progress.setDownloadedBytes(downloaded);
        progress.setTotalBytes(total);
        progress.setState(2);
        return progress;
    }

    public void stopTaskById(String id) {
        PriorityTask task = tasks.get(id);
        if (task != null) {
            stopTask(task);
        }
    }

    /**
     * Cancels every queued or running item not enqueued with the forced flag; forced items keep
     * running.
     */
    public void resumeAllTasks() {
        for (String id : tasks.keySet()) {
            PriorityTask task = tasks.get(id);
            if (task != null) {
                QueueItem item = findQueueItem(task);
                if (item != null && !item.isForced()) {
                    item.cancel();
                }
            }
        }
    }

    /**
     * A copy is iterated because each cancel goes through removeItem and changes activeTasks.
     * Example: running priorities 0 and 2 with a candidate of 2 cancel only the 0 item.
     */
    public final void notifyQueued(QueueItem candidate) {
        if (candidate == null) {
            return;
        }
        synchronized (lock) {
            if (activeTasks == null) {
                return;
            }
            ArrayList<QueueItem> snapshot = new ArrayList<>(activeTasks);
            for (QueueItem active : snapshot) {
                active.cancelIfLower(candidate);
            }
        }
    }

    /**
     * A file status of 772 is returned as it is. Otherwise a task status of 1 or 2 gives 774, 0
     * gives 775, and no task (-1) or any other status falls back to the file status. Creates and
     * caches the DownloadInfo for the URL as a side effect.
     */
    public int checkDownloadStatus(String url, String title, String category, String referer,
                                   int type, String extra, boolean saveToDb,
                                   boolean showProgress, boolean silentInstall) {
        DownloadInfo info = obtainInfo(url, title, category, referer, type, extra, saveToDb,
                showProgress, silentInstall);
        int result = FileDownloadUtil.getFileStatus(info);
        if (result == 772) {
            return result;
        }
        int state = getTaskState(url, title, category, referer, type);
        switch (state) {
            case 1:
            case 2:
                return 774;
            case 0:
                return 775;
            default:
                return result;
        }
    }

    /**
     * Returns -1 when no task exists for the URL; the DownloadInfo is still created and cached.
     */
    public int getTaskState(String url, String title, String category, String referer, int type) {
        DownloadInfo info = getOrCreateInfo(url, title, category, referer, type);
        if (info != null) {
            PriorityTask task = getTask(info.url);
            if (task != null) {
                return task.getStatus();
            }
        }
        return -1;
    }

    public int getProgressById(String id) {
        PriorityTask task = getTask(id);
        return task == null ? -1 : task.getStatus();
    }

    /**
     * True whenever a task is stored under the id, whatever its status.
     */
    public boolean isTaskExisting(String id) {
        if (getProgressById(id) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Creates and caches the info if needed, then asks FileDownloadUtil for the progress.
     */
    public int getFileProgress(String url, String title, String category, String referer, int type) {
        return FileDownloadUtil.getDownloadProgressOf(getOrCreateInfo(url, title, category, referer, type));
    }

    /**
     * The policy's link value picks the route: "1" opens a market details intent and falls back to
     * the store's web page if that throws; "2" opens the web page directly. A missing policy,
     * empty value or "0" returns false. Any other value returns true without launching anything,
     * so callers still skip their download.
     */
    public boolean launchMarket(String packageName) {
        Services.instance();
        ApkLinkPolicy apkLinkPolicy = Services.get(ApkLinkPolicy.class);
        String channel = "0";
        if (apkLinkPolicy != null) {
            channel = apkLinkPolicy.getLinkUrl();
        }

        if (TextUtils.isEmpty(channel) || "0".equals(channel)) {
            return false;
        }
        boolean shouldUseMarket = "1".equals(channel);
        boolean shouldUseGooglePlay = "2".equals(channel);
        Context context = AppUtil.getGlobalApplication();
        boolean needMarket = shouldUseMarket;
        boolean needGooglePlay = shouldUseGooglePlay;

        if (needMarket) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                needGooglePlay = true;
            } catch (Exception e1) {
                SLog.logException(e1);
                needGooglePlay = true;
            }
        }

        if (needGooglePlay) {
            // Not wrapped in a try, so an exception from this startActivity reaches the caller.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }

    /**
     * Unregisters the receiver and clears the field, so a later onDownloadAdded builds a new
     * monitor.
     */
    public final void releaseScreenMonitor() {
        if (this.screenMonitor != null) {
            this.screenMonitor.unregisterReceiver();
            this.screenMonitor = null;
        }
    }

    /**
     * True exactly when getTaskState finds a task for the URL.
     */
    public boolean isDownloading(String url, String title, String category, String referer, int type) {
        if (getTaskState(url, title, category, referer, type) == -1) {
            return false;
        }
        return true;
    }

    /**
     * Type 517 is always a game download. Type 516 counts as one only when the stored task's info
     * carries the game marker as its fileName, so the task must already be in tasks.
     */
    public boolean isGameDownload(DownloadInfo info) {
        if (info == null) {
            return false;
        }
        if (info.bufferSize == 517) {
            return true;
        }
        if (info.bufferSize == 516) {
            PriorityTask task = getTask(info.url);
            if (task instanceof DownloadTask) {
                // The extra info handed to submitDownload is kept in the task info's fileName.
                DownloadInfo extra = ((DownloadTask) task).info;
                if (extra != null) {
                    return "news_news_game".equals(extra.fileName);
                }
            }
        }
        return false;
    }

    /**
     * The md5 mapping is removed before the info, because it is read from that info. The task
     * itself is neither stopped nor removed from tasks.
     */
    public void cancelDownload(String url) {
        if (url != null && !url.equals("")) {
            DownloadInfo info = getInfo(url);
            if (info != null) {
                removeUrlMapping(info.md5);
            }
            removeInfo(url);
            removeListener(url);
        }
    }

    /**
     * Used when no run slot is free: the listener gets 775 while the notifier gets 774, unless
     * reportProgress skips the type.
     */
    public void handleFailed(DownloadInfo info, Object obj) {
        DownloadStateListener listener = getListener(info.url);
        DownloadProgress progress = (DownloadProgress) obj;
        if (listener != null) {
            FileDownloadUtil.calcProgressPercent(progress.getDownloadedBytes(), progress.getTotalBytes());
            listener.downloadStateChanged(info.fileKey, 775, progress.getDownloadedBytes(),
                    progress.getTotalBytes());
        }
        reportProgress(info, 774, progress.getDownloadedBytes(), progress.getTotalBytes());
    }

    public final boolean isInstallState(int value) {
        return 514 == value || 518 == value;
    }

    /**
     * Two running items count as full, which matches the limit promoteQueue keeps.
     */
    public final boolean isQueueFull() {
        synchronized (lock) {
            return activeTasks.size() >= 2;
        }
    }

    /**
     * Finished items, those with no thread or whose thread has its interrupt flag set, are pruned
     * first; pending items are then polled in priority order until two are running.
     */
    public final void promoteQueue() {
        synchronized (lock) {
            if (activeTasks == null) {
                return;
            }
            Iterator<QueueItem> iterator = activeTasks.iterator();
            while (iterator.hasNext()) {
                QueueItem item = iterator.next();
                if (item.isFinished()) {
                    iterator.remove();
                }
            }
            if (pendingTasks == null) {
                return;
            }
            // At most two downloads run at the same time.
            while (activeTasks.size() < 2 && pendingTasks.size() > 0) {
                QueueItem next = pendingTasks.poll();
                if (next != null) {
                    next.start();
                }
                activeTasks.add(next);
            }
        }
    }

    /**
     * Pairs a task with the thread that runs it. As an inner class, its cancel can reach the
     * manager's removeItem.
     */
    public class QueueItem {
        public PriorityTask task = null;
        public Thread thread = null;
        public int priority;
        public boolean forced = false;

        /**
         * A null task leaves every field at its default, so the item has no thread, priority 0, is
         * not forced and counts as finished.
         */
        public QueueItem(PriorityTask task, int priority, boolean flag) {
            if (task == null) {
                return;
            }
            this.task = task;
            this.thread = ThreadEx.newThreadWithTarget(task);
            this.priority = priority;
            this.forced = flag;
        }

        /**
         * Cancels this item only when its priority is strictly lower than the other's; equal
         * priorities are left running.
         */
        public void cancelIfLower(QueueItem other) {
            if (this.priority < other.priority) {
                cancel();
            }
        }

        /**
         * Cancels the task, interrupts its thread, then removes the item from the queues and
         * starts the next pending one.
         */
        public void cancel() {
            if (this.task != null) {
                this.task.cancel();
            }
            if (this.thread != null) {
                this.thread.interrupt();
            }
            FileDownloadManager2.this.removeItem(this);
        }

        public int getPriority() {
            return this.priority;
        }

        public boolean isFinished() {
            if (this.thread == null) {
                return true;
            }
            return this.thread.isInterrupted();
        }

        public boolean isForced() {
            return this.forced;
        }

        /**
         * The thread is only built here if the constructor did not build one; a Thread object can
         * be started once only, so a second start throws IllegalThreadStateException.
         */
        public void start() {
            if (this.thread == null && this.task != null) {
                this.thread = ThreadEx.newThreadWithTarget(this.task);
            }

            if (this.thread != null) {
                this.thread.start();
            }
        }

        /**
         * Compares by task key, so two distinct task objects with the same key match.
         */
        public boolean matchesTask(PriorityTask other) {
            if (other == null) {
                return false;
            }
            return other.getTaskKey().equals(this.task.getTaskKey());
        }
    }

    /**
     * Needs non-empty url, category, title and desc. The size string goes into the referer slot,
     * so it is part of the lookups. If the URL already has a task, addDownloadTask reaches
     * enqueueDownload and stops that task.
     */
    public void submitDownload(String url, String category, String extra, String title, String desc,
                               String size, int type, DownloadStateListener listener) {
        if (url != null && !"".equals(url) && category != null && !"".equals(category) && title != null && !""
                .equals(title) && desc != null && !"".equals(desc)) {
            if (this.launchMarket(title)) {
                return;
            }
            // The same value is passed as both showProgress and silentInstall below.
            boolean isChecking = reporter != null ? reporter.isCheckSignature() : true;
            if (!this.isDownloading(url, title, category, size, type)) {
                // A size that cannot be parsed is treated as 0 bytes.
                int state = FileDownloadUtil.checkAvailableSpace(StringUtil.parseIntOrZero(size));
                if (state == 771) {
                    FileDownloadUtil.launchApp(title);
                } else {
                    state = this.checkDownloadStatus(url, title, category, size, type, extra, false, isChecking, isChecking);
                    if (state == 772) {
                        // The extra string is passed only when the title equals the app's own
                        // package name; otherwise an empty string is passed.
                        FileDownloadUtil.isApkVerified(url, title, category, size, type, AppUtil.getPackageName3().equals(title) ? extra : "");
                        this.reporter.onDownloadEvent("boss_app_upgrade_download_install", size);
                    } else {
                        addDownloadTask(url, title, category, size, type, desc, null, null, listener, extra,
                                false, isChecking, isChecking);
                    }
                }
            } else {
                addDownloadTask(url, title, category, size, type, desc, null, null, listener, extra, false, isChecking, isChecking);
            }
        }
    }

    /**
     * Same as startDownloadWithChecks without a listener.
     */
    public void startDownload(String url, String referer, String packageName, String appName, String version,
                              Context context, String from, boolean needMobileConfirm, String groupId) {
        startDownloadWithChecks(url, referer, packageName, appName, version, context, from, needMobileConfirm, groupId, null);
    }

    /**
     * An app already on the device is opened instead. On a mobile network the download waits for
     * the user's yes when needMobileConfirm is set. Tasks are keyed by package name, as
     * checkDownloadStatus is for pages (type 517, the page name as the last key part).
     */
    public void startDownloadWithChecks(final String url, final String referer, final String packageName,
                                        final String appName, final String version, Context context,
                                        final String from, boolean needMobileConfirm, final String groupId,
                                        final DownloadStateListener listener) {
        if (StringUtil.isEmpty(url) || StringUtil.isEmpty(packageName)) {
            return;
        }
        // If the installed app cannot be launched, the download goes ahead.
        if (FileDownloadUtil.isPackageInstalled(packageName) && FileDownloadUtil.launchApp(packageName)) {
            return;
        }
        // Stored before addDownloadTask, which receives the URL in its title slot and so finds
        // this mapping present and leaves it. The mapping stays even if the user declines the
        // dialog.
        putUrlMapping(url, packageName);
        // The dialog only appears with a non-null context off Wi-Fi; choosing cancel adds nothing.
        if (needMobileConfirm && context != null && !NetStatusHelper.isWifi()) {
            DialogBuilder.createDialogBuilder(context)
                    .setMessage(com.tencent.news.R.string.download_mobile_network_confirm)
                    .setPositiveButton(com.tencent.news.R.string.confirm, (dialog, which) -> addDownloadTask(packageName, url,
                            appName, from, 517, referer, groupId, null, listener, version, false, true, false))
                    .setNegativeButton(com.tencent.news.R.string.cancel, null)
                    .show();
            return;
        }
        // By position: package name as key, download URL as title, app name as category, from as
        // referer, the group id and the version as meta; showProgress is true and silentInstall
        // false.
        addDownloadTask(packageName, url, appName, from, 517, referer, groupId, null, listener, version, false, true, false);
    }

    /**
     * Same as tryStartDownload.
     */
    public boolean startIfIdle(DownloadInfo info, DownloadStateListener listener) {
        return tryStartDownload(info, listener);
    }

    /**
     * Empty URLs are ignored. A cached info is reused, and its type, description and mimeType are
     * then overwritten, so the latest call's values win for those fields.
     */
    public void addDownloadTask(String url, String title, String category, String referer, int type,
                                String extra, String groupId, String taskId, DownloadStateListener listener,
                                String meta, boolean saveToDb, boolean showProgress, boolean silentInstall) {
        if (url != null && !url.equals("")) {
            if (launchMarket(title)) {
                return;
            }
            DownloadInfo info = obtainInfo(url, title, category, referer, type, meta, saveToDb,
                    showProgress, silentInstall);
            info.bufferSize = type;
            info.description = extra;
            info.mimeType = groupId;
            // Only the first URL for a title is kept.
            if (getUrlMapping(title) == null) {
                putUrlMapping(title, url);
            }
            enqueueDownload(info, listener);
        }
    }

    /**
     * Only the first call for a URL builds the info; later calls with other titles, paths or flags
     * get the cached object unchanged. A null url gives null.
     */
    public final DownloadInfo obtainInfo(String url, String title, String category, String referer,
                                         int type, String extra, boolean saveToDb,
                                         boolean showProgress, boolean silentInstall) {
        if (url != null) {
            DownloadInfo info = downloadInfos.get(url);
            if (info == null) {
                info = FileDownloadUtil.createTaskInfo(url, title, category, referer, type, extra,
                        saveToDb, silentInstall, showProgress);
                putInfo(url, info);
            }
            return info;
        }
        return null;
    }

    /**
     * Uses an empty extra and all three flags false when an info has to be created.
     */
    public final DownloadInfo getOrCreateInfo(String url, String title, String category, String referer, int type) {
        return obtainInfo(url, title, category, referer, type, "", false, false, false);
    }

    /**
     * Types 512 and 516 never reach the notifier; every other type is passed on with its state and
     * byte counts.
     */
    public final void reportProgress(DownloadInfo info, int state, long downloaded, long total) {
        switch (info.bufferSize) {
            case 512:
            case 516:
                return;
        }
        DownloadNotifier.getInstance().updateTaskState(info, state, downloaded, total);
    }
}
