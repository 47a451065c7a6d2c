/*
 * Runs one file download as a prioritized task and reports its outcome to a DownloadCallback on
 * the TaskBridge dispatcher. run holds a lock object that FileDownloadManager2 stores for the URL
 * and registers the task there. It then either settles on a result without downloading, or hands
 * info to a FileDownloader whose progress flows back through ProgressCallback. cancel may come
 * from another thread; it reads the worker's sizes, stops it and reports through notifyFinished.
 * notifyFinished maps the result state to one listener callback, then removes the task from the
 * manager's URL registries.
 */
package com.tencent.news.download.filedownload.task;

import android.text.TextUtils;

import com.tencent.news.download.filedownload.FileDownloadManager2;
import com.tencent.news.download.filedownload.info.DownloadInfo;
import com.tencent.news.download.filedownload.info.DownloadProgress;
import com.tencent.news.download.filedownload.interfaces.DownloadCallback;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.file.FileUtil2;

/**
 * 文件下载任务
 *
 */
public class DownloadTask extends PriorityTask {

    /**
     * volatile so a cancel from another thread is seen by run and by the progress callback without
     * further locking.
     */
    public volatile boolean cancelled;

    public DownloadInfo info;

    public DownloadCallback listener;

    /**
     * Null until run reaches the download branch; cancel checks it to decide whether there are
     * sizes to report.
     */
    public FileDownloader worker;

    /**
     * createTime is stamped here, at construction, not when the task starts running.
     */
    public DownloadTask(String taskKey, int priority, DownloadInfo info, DownloadCallback listener) {
        this.cancelled = false;
        super.taskKey = taskKey;
        super.priority = priority;
        this.info = info;
        this.listener = listener;
        super.createTime = System.currentTimeMillis();
    }

    @Override
    public void cancel() {
        this.cancelled = true;
        // With a worker, the downloaded and total sizes are captured before worker.cancel(), so
        // the reported result shows where the transfer stopped.
        if (worker != null) {
            cancelled = true;
            result = new DownloadProgress();
            result.setDownloadedBytes(worker.getCurrentSize());
            result.setTotalBytes(worker.getTotalSize());
            // state 2: cancelled
            result.setState(2);
            worker.cancel();
        } else if (result == null) {
            result = new DownloadProgress();
            result.setState(2);
        }
        notifyFinished();
    }

    @Override
    public void run() {
        // All work happens under the lock object the manager returns for info.url, so tasks that
        // get the same object run one after another.
        synchronized (FileDownloadManager2.getInstance().getStoredValue(info.url)) {
            // A task cancelled while waiting for the lock exits without a callback, since cancel
            // has already reported.
            if (cancelled)
                return;
            status = 1;
            FileDownloadManager2.getInstance().putTaskPath(info.url, this);
            String folderName = "";
            // The referer is used as the folder only when it is non-empty and names an existing
            // path; a blank referer gives folder equal to title.
            if (TextUtils.isEmpty(info.referer) || !FileUtil2.pathExists(info.referer)) {
                folderName = info.title;
            } else {
                folderName = info.referer;
            }
            // A 0 from checkFileIntegrity ends with a state 0 result and no download; a download
            // that info.status does not allow ends with state 2.
            if (FileDownloadUtil.checkFileIntegrity(folderName, info.fileName, info.notifyEnabled, info.forceRedownload) == 0) {
                result = new DownloadProgress();
                result.setState(0);
            } else if (!FileDownloadUtil.isDownloadAllowed(info.status)) {
                result = new DownloadProgress();
                result.setState(2);
            } else {
                // Checked again because cancel may land during the integrity check; returning here
                // skips both the download and the finish report.
                if (cancelled)
                    return;
                notifyRunning();
                worker = new FileDownloader(info);
                FileDownloader.ProgressListener callback = createProgressCallback();
                worker.setProgressListener(callback);
                // downloadWithRetry blocks this thread until it ends, and its returned progress
                // becomes the final result.
                result = worker.downloadWithRetry();
            }
            // When cancelled mid-download, cancel has already called notifyFinished, so it is not
            // repeated here.
            if (!cancelled) {
                notifyFinished();
            }
        }
    }

    public final FileDownloader.ProgressListener createProgressCallback() {
        return new ProgressCallback(this);
    }

    public final void notifyRunning() {
        // Posts only when a result already exists; the posted runnable marks info resumable on the
        // dispatcher thread before calling onDownloadAdded.
        if (listener != null && result != null) {
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    info.resumable = true;
                    listener.onDownloadAdded(info, result);
                }
            });
        }
    }

    /**
     * 分发消息
     */
    public final void notifyFinished() {
        // State 0 posts onDownloadFailed, state 2 posts onDownloadStarted, states 1 and 3 post
        // onDownloadFinished, and any other state posts nothing.
        if (listener != null && result != null) {
            Runnable event = null;
            if (result.getState() == 0) {
                event = new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadFailed(info, result);
                    }
                };
            } else if (result.getState() == 2) {
                event = new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadStarted(info, result);
                    }
                };
            } else if (result.getState() == 1
                    || result.getState() == 3) {
                event = new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadFinished(info, result);
                    }
                };
            }
            if (event != null)
                TaskBridge.getDispatcher().post(event);
        }
        // Cleanup runs whether or not an event was posted: status becomes 2 and the task is
        // dropped from the manager by URL and by instance.
        this.status = 2;
        FileDownloadManager2.getInstance().removeTaskById(info.url);
        FileDownloadManager2.getInstance().removeTaskPath(info.url);
        FileDownloadManager2.getInstance().cancelTask(this);
    }

    public static class ProgressCallback implements FileDownloader.ProgressListener {

        private final DownloadTask task;

        public ProgressCallback(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void onProgress(long already, long total) {
            // New progress stops being posted once cancelled is set, but runnables already posted
            // still deliver.
            if (task.listener != null && !task.cancelled) {
                TaskBridge.getDispatcher().post(new ProgressNotifyTask(this, already, total));
            }
        }

        public static class ProgressNotifyTask implements Runnable {
            private final ProgressCallback callback;
            
            private final long already;
            
            private final long total;

            public ProgressNotifyTask(ProgressCallback callback, long already, long total) {
                this.callback = callback;
                this.already = already;
                this.total = total;
            }

            @Override
            public void run() {
                // Runs on the dispatcher thread; listener was non-null when this runnable was
                // posted.
                callback.task.listener.onDownloadProgress(callback.task.info, already, total);
            }
        }
    }
}
