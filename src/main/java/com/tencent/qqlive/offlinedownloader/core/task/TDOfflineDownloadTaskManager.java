/*
 * Schedules offline downloads by task id over two lists: waitingQueue holds tasks in start order,
 * and runningQueue holds started tasks up to maxConcurrent. A single background loop, started by
 * the first non-null setOfflineTaskMgr, first moves excess running tasks back to the head of
 * waitingQueue, then starts waiting tasks until the cap is reached, then sleeps up to 3 s or until
 * notified. waitingQueue is both the lock and the wait/notify monitor for the two lists and
 * offlineTaskIds, and each queue-changing call notifies it. Starting a task only requests video
 * info; VInfoCallback later creates the transport task, whose events return through
 * onDownloadProgress, onDownloadFinished and onDownloadError. Per-task ReportListeners receive
 * numbered events through dispatchEvent.
 */
package com.tencent.qqlive.offlinedownloader.core.task;

import com.tencent.qqlive.offlinedownloader.config.ConfigState;
import com.tencent.qqlive.offlinedownloader.config.TDUserConfig;
import com.tencent.qqlive.offlinedownloader.core.data.LocalRecordDataManager;
import com.tencent.qqlive.offlinedownloader.core.data.RecordInfo;
import com.tencent.qqlive.offlinedownloader.report.DownloadStat;
import com.tencent.qqlive.offlinedownloader.report.ProgressReport;
import com.tencent.qqlive.offlinedownloader.report.ReportListener;
import com.tencent.qqlive.offlinedownloader.report.ReportListenerFactory;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;
import com.tencent.qqlive.offlinedownloader.utils.TDThreadPool;
import com.tencent.qqlive.offlinedownloader.vinfo.DelegatingVInfoLoader;
import com.tencent.qqlive.offlinedownloader.vinfo.DownloadRequest2;
import com.tencent.thumbplayer.core.datatransport.api.ITPDataTransportOfflineTaskMgr;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TDOfflineDownloadTaskManager
{
    /**
     * The stop, finish, error and create paths call this without a null check, so it has to be set
     * before tasks are scheduled; setOfflineTaskMgr ignores null.
     */
    public ITPDataTransportOfflineTaskMgr offlineTaskMgr = null;
    public TaskListener                  listener        = null;
    /**
     * Keeps the scheduler loop to one. It is set once and never reset, so later setOfflineTaskMgr
     * calls only swap the manager.
     */
    public boolean                       started         = false;
    /**
     * Bit set of pause reasons; the scheduler loop runs only while the value is exactly 0x01.
     * pauseScheduler ORs bits in and resumeScheduler clears them: pause(0x02) gives 0x03 and
     * blocks scheduling until resume(0x02) brings it back to 0x01.
     */
    public volatile int                  schedulerFlag   = 0x01;
    public volatile int                  bizId           = 0;
    /**
     * Holds at most one ReportListener per task id. attachCallback replaces it, and the removed,
     * finished and error paths detach and drop it, after which dispatchEvent for that id does
     * nothing.
     */
    public ConcurrentHashMap<String, ReportListener> taskCallbacks             = new ConcurrentHashMap<>();
    /**
     * Written in setMaxConcurrent and read by the scheduler, both while holding the waitingQueue
     * lock.
     */
    public int                           maxConcurrent   = 1;
    public LinkedList<String>            waitingQueue    = new LinkedList<>();
    public LinkedList<String>            runningQueue    = new LinkedList<>();
    /**
     * Maps a task id to the transport's offline task id. VInfoCallback fills it after a successful
     * start, and each path that stops that transport task removes the entry. getOfflineTaskId
     * reads an absent id as -1.
     */
    public Map<String, Integer>          offlineTaskIds  = new HashMap<>();

    /**
     * Host-facing state callbacks. All of them except onProgress are invoked from code that holds
     * the waitingQueue lock, so an implementation that waits on another thread needing that lock
     * would block the manager.
     */
    public interface TaskListener
    {
        void onStarted(String taskId);

        void onAwaited(String taskId);

        void onProgress(String taskId, long downloadedSize, int downloadSpeedKbps, long fileSize, String mp4FilePath);

        void onFinished(String taskId);

        void onError(String taskId, int errCode);

        void onFailed(String taskId, int errCode);

        void onStopped(String taskId);

        void onDetailUpdated(String taskId, String detail);
    }

    /**
     * Source-only marker for the int flags passed to pauseScheduler and resumeScheduler; it
     * defines no constants itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Workability
    {
    }

    /**
     * Null is ignored. The first non-null manager also starts the scheduler loop, and
     * synchronizing on this object lets only one caller do that.
     */
    public synchronized void setOfflineTaskMgr(ITPDataTransportOfflineTaskMgr offlineTaskMgr)
    {
        if (offlineTaskMgr != null)
        {
            this.offlineTaskMgr = offlineTaskMgr;

            if (!started)
            {
                started = true;

                startSchedulerThread();
            }
        }
    }

    public synchronized void setListener(TaskListener listener)
    {
        if (listener != null)
            this.listener = listener;
    }

    public synchronized void setBizId(int bizId)
    {
        this.bizId = bizId;
    }

    /**
     * Runs forever on a pooled thread. Any throwable inside an iteration is logged and the loop
     * goes on, so one failing task does not end scheduling.
     */
    public final void startSchedulerThread()
    {
        TDThreadPool.getGlobalExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {
                while (true)
                {
                    try
                    {
                        synchronized (waitingQueue)
                        {
                            // While any pause bit is set, the loop waits with no timeout until
                            // resumeScheduler or another notify wakes it, then rechecks from the
                            // top.
                            if (schedulerFlag != 0x01)
                            {
                                waitingQueue.wait();

                                continue;
                            }

                            // 处理正在下载的任务, 可能并行度已经调低
                            int runningCnt = runningQueue.size();
                            // If maxConcurrent was lowered, the oldest running tasks are stopped
                            // and put back at the head of waitingQueue. With running [A,B,C] and a
                            // cap of 1, A and then B are stopped, leaving waiting [B,A,...].
                            // stopTask re-enters the same lock, which Java allows.
                            while (runningCnt > maxConcurrent)
                            {
                                String taskId = runningQueue.poll();
                                stopTask(taskId);

                                // 重新入队列
                                if (!waitingQueue.contains(taskId))
                                    waitingQueue.add(0, taskId);

                                runningCnt--;
                            }

                            // 处理等待中的任务
                            runningCnt = runningQueue.size();
                            while (runningCnt < maxConcurrent && !waitingQueue.isEmpty())
                            {
                                String tid = waitingQueue.poll();
                                // startTask returns non-zero only when no RecordInfo exists for
                                // the id, and such a task is reported failed rather than requeued.
                                // Success only means video info was requested; VInfoCallback later
                                // checks runningQueue membership before creating the download.
                                int ret = startTask(tid);
                                if (ret != 0)
                                {
                                    TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "taskId:" + tid +
                                            ", start failed");
                                    onTaskFailed(tid, 10002);
                                }
                                else
                                {
                                    if (!runningQueue.contains(tid))
                                        runningQueue.add(tid);
                                    runningCnt += 1;
                                }
                            }

                            // 无任务时再等其他任务的唤醒, 但最多等3s自醒
                            // 添加任务, 修改并行度都会主动唤醒
                            try
                            {
                                // This is the monitor the loop already holds. wait releases it, so
                                // other calls can change the queues during the 3 s sleep.
                                synchronized (waitingQueue)
                                {
                                    waitingQueue.wait(3000);
                                }
                            }
                            catch (Throwable tr)
                            {
                                TDLogger.logException("TDOffline[TDOfflineDownloadTaskManager.java]", tr);
                            }
                        }
                    }
                    catch (Throwable tr)
                    {
                        TDLogger.logException("TDOffline[TDOfflineDownloadTaskManager.java]", tr);
                    }
                }
            }
        });
    }

    /**
     * Stops the transport task, fires the removal event and onStopped, and takes the id out of
     * both queues. The scheduler will not restart the task unless it is added again. Always
     * returns 0.
     */
    public int stopTask(String taskId)
    {
        TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "taskId:" + taskId + ", stop Task");
        synchronized (waitingQueue)
        {
            releaseTask(taskId);
            runningQueue.remove(taskId);
            waitingQueue.remove(taskId);

             waitingQueue.notify();
        }
        return 0;
    }

    /**
     * Same queue and transport handling as stopTask, but without the onStopped listener callback.
     */
    public void stopAndDeleteTask(String taskId)
    {
        TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "taskId:" + taskId + ", stopAndDeleteTask");
        synchronized (waitingQueue)
        {
            stopDownload(taskId);
            runningQueue.remove(taskId);
            waitingQueue.remove(taskId);

            waitingQueue.notify();
        }
    }

    /**
     * Releases every waiting and then every running task, emptying both queues. The scheduler
     * keeps running and finds nothing to start. Always returns 0.
     */
    public int stopAllTasks()
    {
        TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "stop All Task, ");
        synchronized (waitingQueue)
        {
            while (!waitingQueue.isEmpty())
            {
                String taskId = waitingQueue.poll();
                releaseTask(taskId);
            }

            while (!runningQueue.isEmpty())
            {
                String taskId = runningQueue.poll();
                releaseTask(taskId);
            }
            waitingQueue.notify();
        }
        return 0;
    }

    /**
     * Ids already waiting or running are ignored without callbacks. Otherwise the id joins the
     * tail of waitingQueue and the listener gets onAwaited. Always returns 0.
     */
    public int addTask(String taskId)
    {
        TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "taskId:" + taskId + ", addTask");
        synchronized (waitingQueue)
        {
            if (!waitingQueue.contains(taskId) && !runningQueue.contains(taskId))
            {
                waitingQueue.add(taskId);
                onTaskAwaited(taskId);

                waitingQueue.notify();
            }

            return 0;
        }
    }

    /**
     * Moves the task to the head of waitingQueue so the scheduler starts it next, making room by
     * bumping a running task when the cap is reached. A task that is already running is left as it
     * is.
     */
    public int addTaskAndStart(String taskId)
    {
        TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "taskId:" + taskId + ", addTaskAndStart");
        synchronized (waitingQueue)
        {
            if (runningQueue.contains(taskId))
                return 0;

            waitingQueue.remove(taskId);
            waitingQueue.add(0, taskId);
            onTaskAwaited(taskId);

            if (!runningQueue.contains(taskId))
            {
                // 并行度已达最大值, 将第一个任务停止, 插入到waiting队列中本任务之后, 加速本任务
                if (runningQueue.size() == maxConcurrent && !runningQueue.isEmpty())
                {
                    String tid = runningQueue.getFirst();

                    int pos = waitingQueue.indexOf(taskId);
                    runningQueue.remove(tid);
                    waitingQueue.add(pos + 1, tid);

                    // Unlike stopDownload, this path fires no removal event and leaves A's
                    // ReportListener attached; the next attachCallback for A replaces it.
                    int downloadId = getOfflineTaskId(tid);
                    if (downloadId > 0)
                    {
                        offlineTaskMgr.stopOfflineTask(downloadId);

                        TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "taskId:" + tid + ", stop download");
                        offlineTaskIds.remove(tid);
                    }
                    onTaskAwaited(tid);
                }
            }

            waitingQueue.notify();

            return 0;
        }
    }

    /**
     * Wakes the scheduler only when tasks are waiting and fewer are running than the new cap, for
     * example when raising the cap from 1 to 3 with one running and two waiting. A lowered cap
     * takes effect at the scheduler's next wake, within 3 s unless paused.
     */
    public void setMaxConcurrent(int maxConcurrent)
    {
        // 设置并行度, 主动唤醒, 及时处理
        int runningCnt;
        int waitingCnt;
        synchronized (waitingQueue)
        {
            this.maxConcurrent = maxConcurrent;
            runningCnt = runningQueue.size();
            waitingCnt = waitingQueue.size();
        }

        // 无等待, 或正在运行大于等于并行度, 忽略
        if (waitingCnt == 0 || (runningCnt >= maxConcurrent))
        {
            return;
        }

        try
        {
            synchronized (waitingQueue)
            {
                waitingQueue.notify();
            }
        }
        catch (Exception e)
        {
            TDLogger.logException("TDOffline[TDOfflineDownloadTaskManager.java]", e);
        }
    }

    /**
     * Sets the given pause bits and moves every running task back to the head of waitingQueue,
     * stopping its transport task. Polling from the tail and inserting at index 0 keeps their
     * order: running [A,B] becomes waiting [A,B,...].
     */
    public void pauseScheduler(@Workability int flag)
    {
        synchronized (waitingQueue)
        {
            int oldFlag = schedulerFlag;

            schedulerFlag |= flag;

            TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "stop process scheduler, oldFlag: " +
                    oldFlag + ", newFlag: " + schedulerFlag);

            // 停用正在运行的任务
            while (!runningQueue.isEmpty())
            {
                String taskId = runningQueue.pollLast();
                stopDownload(taskId);

                waitingQueue.add(0, taskId);
                onTaskAwaited(taskId);
            }

             waitingQueue.notify();
        }
    }

    /**
     * Bits are cleared only when all of them are currently set, so resuming a reason that is not
     * fully paused leaves the flag unchanged. 0x03 resumed with 0x02 becomes 0x01, and the notify
     * restarts scheduling.
     */
    public void resumeScheduler(@Workability int flag)
    {
        synchronized (waitingQueue)
        {
            int oldFlag = schedulerFlag;

            if ((schedulerFlag & flag) == flag)
                schedulerFlag ^= flag;

            TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "start process scheduler, " + "oldFlag: " +
                    oldFlag + ", newFlag: " + schedulerFlag);

             waitingQueue.notify();
        }
    }

    /**
     * Does nothing, not even the removal event, when no RecordInfo exists for the id. Otherwise it
     * stops any live transport task, then fires event 111 and detaches the ReportListener through
     * onTaskRemoved. It does not touch the queues.
     */
    public final void stopDownload(String taskId)
    {
        RecordInfo recordInfo = (RecordInfo) LocalRecordDataManager.getInstance().getInfo("record_info_type", taskId);
        if (null == recordInfo)
            return;

        int downloadId = getOfflineTaskId(taskId);
        if (downloadId > 0)
        {
            offlineTaskMgr.stopOfflineTask(downloadId);
            TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "taskId:" + taskId + ", stop download");
            offlineTaskIds.remove(taskId);
        }

        onTaskRemoved(taskId);
    }

    /**
     * Returns -1 when the record is missing. Otherwise it fires onStarted, attaches a fresh
     * ReportListener, starts an asynchronous video info fetch and returns 0. The record's current
     * fileId is captured here so VInfoCallback can detect a changed file.
     */
    public int startTask(String taskId)
    {
        TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "taskId:" + taskId + ", startTask");

        RecordInfo recordInfo = (RecordInfo) LocalRecordDataManager.getInstance().getInfo("record_info_type", taskId);
        if (null == recordInfo)
            return -1;

        onTaskStarted(taskId);

        attachCallback(taskId);

        String fileId = recordInfo.getFileId();
        DownloadRequest2 build = new DownloadRequest2.Builder(recordInfo.getThumbPath())
                .setSavePath(recordInfo.getLocalPath())
                .setType(recordInfo.getType())
                .setExtra(TDUserConfig.getString("user_upc"))
                .setUin("")
                .setFormat(TDUserConfig.getAppId())
                .setAppId(TDUserConfig.getSdkVersion())
                .setLoginCookie(TDUserConfig.getString("user_cookie"))
                .setNeedCharge(false)
                .setHeaders(recordInfo.getExtras()).build();

        DelegatingVInfoLoader delegatingVInfoLoader = new DelegatingVInfoLoader(ConfigState.getContext());

        delegatingVInfoLoader.fetchVideoInfo(build, new VInfoCallback(this, taskId, recordInfo, fileId));

        return 0;
    }

    public void onTaskStarted(String taskId)
    {
        synchronized (waitingQueue)
        {
            TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "taskId:" + taskId + ", state: started!");
            if (listener != null)
                listener.onStarted(taskId);
        }
    }

    /**
     * Called for transport progress without taking the waitingQueue lock. It forwards to the
     * listener, then reports event 106 with the sizes and speed.
     */
    public void onDownloadProgress(String taskId, long downLoadSize, int downLoadSpeedKbps, long totalSize, String mp4FilePath)
    {
        if (listener != null)
            listener.onProgress(taskId, downLoadSize, downLoadSpeedKbps, totalSize, mp4FilePath);

        reportDownloadStats(taskId, downLoadSize, totalSize, downLoadSpeedKbps);
    }

    public void onTaskDetailUpdated(String taskId, String vid)
    {
        if (listener != null)
            listener.onDetailUpdated(taskId, vid);
    }

    /**
     * Drops the task from runningQueue without requeueing it, so it is not retried automatically;
     * the notify lets the scheduler fill the freed slot. The error event and listener detach run
     * after the lock is released.
     */
    public void onDownloadError(String taskId, int errCode)
    {
        synchronized (waitingQueue)
        {
            TDLogger.error("TDOffline[TDOfflineDownloadTaskManager.java]", "taskId:" + taskId +
                    " download error, errcode:" + errCode);

            int downloadId = getOfflineTaskId(taskId);
            if (downloadId > 0)
                offlineTaskMgr.stopOfflineTask(downloadId);

            offlineTaskIds.remove(taskId);
            runningQueue.remove(taskId);

            waitingQueue.notify();

            if (listener != null)
                listener.onError(taskId, errCode);
        }

        notifyTaskError(taskId, errCode);
    }

    /**
     * Stops and forgets the transport task, removes the id from runningQueue and wakes the
     * scheduler to fill the slot. Event 110 then reaches the ReportListener just before it is
     * detached.
     */
    public void onDownloadFinished(String taskId)
    {
        synchronized (waitingQueue)
        {
            TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "taskId:" + taskId + " download finished!");

            int tid = getOfflineTaskId(taskId);
            if (tid > 0)
                offlineTaskMgr.stopOfflineTask(tid);

            offlineTaskIds.remove(taskId);
            runningQueue.remove(taskId);

            waitingQueue.notify();

            if (listener != null)
                listener.onFinished(taskId);
        }

        onTaskFinished(taskId);
    }

    public final void onTaskAwaited(String taskId)
    {
        synchronized (waitingQueue)
        {
            TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "taskId:" + taskId + ", state: awaited!");

            if (listener != null)
                listener.onAwaited(taskId);
        }
    }

    public void onTaskStopped(String taskId)
    {
        synchronized (waitingQueue)
        {
            TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "taskId:" + taskId + ", state: stoped!");

            if (listener != null)
                listener.onStopped(taskId);
        }
    }

    /**
     * Unlike onDownloadError, this leaves both queues and offlineTaskIds unchanged; it only
     * notifies the listener and then reports event 112.
     */
    public void onTaskFailed(String taskId, int errCode)
    {
        synchronized (waitingQueue)
        {
            TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "taskId:" + taskId + ", state: failed!, " + "errorcode:" + errCode);

            if (listener != null)
                listener.onFailed(taskId, errCode);
        }

        notifyTaskError(taskId, errCode);
    }

    /**
     * Through stopDownload, the removal event and detach happen before the listener hears
     * onStopped.
     */
    public final void releaseTask(String taskId)
    {
        stopDownload(taskId);
        onTaskStopped(taskId);
    }

    /**
     * Returns -1 for unknown ids; callers treat only positive values as live transport tasks.
     */
    public final int getOfflineTaskId(String taskId)
    {
        Integer instanceId = offlineTaskIds.get(taskId);
        return (instanceId == null) ? -1 : instanceId;
    }

    /**
     * Detaches any previous listener first, so a restarted task never has two attached. The new
     * listener is registered before onAttach runs.
     */
    public final void attachCallback(String taskId)
    {
        ReportListener last = taskCallbacks.remove(taskId);
        if (last != null)
            last.onDetach();

        ReportListener listener = ReportListenerFactory.create(taskId);
        taskCallbacks.put(taskId, listener);
        listener.onAttach();
    }

    public final void onTaskRemoved(String taskId)
    {
        // The event is dispatched before the listener is removed, so it still arrives. After this,
        // events for the id are dropped until the next attachCallback.
        dispatchEvent(taskId, 111, 0, 0, null);

        ReportListener listener = taskCallbacks.remove(taskId);
        if (listener != null)
            listener.onDetach();
    }

    public final void onTaskFinished(String taskId)
    {
        dispatchEvent(taskId, 110, 0, 0, null);

        ReportListener listener = taskCallbacks.remove(taskId);
        if (listener != null)
            listener.onDetach();
    }

    public final void notifyTaskError(String taskId, int errCode)
    {
        // Shared by onDownloadError and onTaskFailed; errCode travels as arg1 of event 112.
        dispatchEvent(taskId, 112, errCode, 0, null);

        ReportListener listener = taskCallbacks.remove(taskId);
        if (listener != null)
            listener.onDetach();
    }

    public final void reportRecordStat(RecordInfo recordInfo)
    {
        // Event 101 is keyed by getFilePath, so it reaches a listener only when that value matches
        // an id in taskCallbacks.
        String taskId = recordInfo.getFilePath();

        DownloadStat stat = new DownloadStat();
        stat.videoId = recordInfo.getThumbPath();
        stat.fileName = recordInfo.getLocalPath();
        stat.filePath = recordInfo.getCoverId();
        stat.finished = recordInfo.getDrm();
        stat.startTime = recordInfo.getDuration();
        stat.endTime = recordInfo.getFileSize();
        stat.totalBytes = recordInfo.getDownloadSize();
        stat.errorCode = recordInfo.getBitrate();
        stat.retryCount = recordInfo.getEncrypt();
        stat.priority = recordInfo.getType();
        stat.status = recordInfo.getDownloadSpeedKbps();

        dispatchEvent(taskId, 101, 0, 0, stat);
    }

    /**
     * Event 106 carries the downloaded and total bytes, with the speed placed in the report's
     * state field.
     */
    public final void reportDownloadStats(String taskId, long downLoadSize, long totalSize, int speed)
    {
        ProgressReport report = new ProgressReport();
        report.downloaded = downLoadSize;
        report.total = totalSize;
        report.state = speed;

        dispatchEvent(taskId, 106, 0, 0, report);
    }

    /**
     * Drops events for ids with no attached listener. taskCallbacks is a ConcurrentHashMap, so
     * this lookup can run outside the waitingQueue lock, as it does from onDownloadProgress.
     */
    public final void dispatchEvent(String taskId, int what, int arg1, int arg2, Object extra)
    {
        ReportListener listener = taskCallbacks.get(taskId);
        if (listener != null)
            listener.onEvent(what, arg1, arg2, extra);
    }
}
