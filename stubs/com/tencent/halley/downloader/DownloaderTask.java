package com.tencent.halley.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Halley download SDK's download task (outside code): fetches the address over
 * HTTP into saveDir/fileName (through a ".tmp" file, resuming it with a Range request), keeps the
 * sizes, time and failure, and tells the listener of each step on the download thread and then on
 * the main thread.
 */
public class DownloaderTask {
    private static final int PENDING = 0;
    private static final int STARTED = 1;
    private static final int PAUSED = 2;
    private static final int FAILED = 3;
    private static final int COMPLETED = 4;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String saveDir;
    private final String fileName;
    private final DownloaderTaskListener listener;
    private final Starter starter;
    private volatile DownloaderTaskPriority priority = DownloaderTaskPriority.NORMAL;
    private volatile int state = PENDING;
    private volatile boolean stopRequested;
    private volatile long totalLength = -1;
    private volatile long receivedLength;
    private volatile long costTime;
    private volatile int failCode;
    private volatile String failInfo;
    private int progressInterval = 500;

    /**
     * Hands a task (back) to its downloader's threads.
     */
    public interface Starter {
        void start(DownloaderTask task);
    }

    public DownloaderTask(String url, String saveDir, String fileName, DownloaderTaskListener listener, Starter starter) {
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.listener = listener;
        this.starter = starter;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSavePath() {
        return new File(saveDir, fileName).getAbsolutePath();
    }

    public DownloaderTaskPriority getPriority() {
        return priority;
    }

    public void setPriority(DownloaderTaskPriority priority) {
        this.priority = priority;
    }

    public void setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
    }

    public boolean isCompleted() {
        return state == COMPLETED;
    }

    public boolean isRunning() {
        return state == STARTED;
    }

    public boolean isPaused() {
        return state == PAUSED;
    }

    public boolean isFailed() {
        return state == FAILED;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getReceivedLength() {
        return receivedLength;
    }

    /**
     * Milliseconds spent downloading.
     */
    public long getCostTime() {
        return costTime;
    }

    /**
     * Bytes a second over the time spent.
     */
    public long getAverageSpeed() {
        return costTime > 0 ? receivedLength * 1000 / costTime : 0;
    }

    public int getFailCode() {
        return failCode;
    }

    public String getFailInfo() {
        return failInfo;
    }

    /**
     * Starts the task again unless it is running or done.
     */
    public void resume() {
        if (state == STARTED || state == COMPLETED) {
            return;
        }
        stopRequested = false;
        state = PENDING;
        post(true, l -> l.onTaskPendingMainloop(this));
        starter.start(this);
    }

    public void pause() {
        stopRequested = true;
    }

    /**
     * Stops the task for good, removing its partial (and, when asked, its finished) file.
     */
    public void cancel(boolean deleteFile) {
        stopRequested = true;
        new File(saveDir, fileName + ".tmp").delete();
        if (deleteFile) {
            new File(saveDir, fileName).delete();
        }
    }

    /**
     * Runs the download on the calling (download) thread.
     */
    public void run() {
        if (stopRequested) {
            return;
        }
        state = STARTED;
        post(false, l -> l.onTaskStartedSubloop(this));
        post(true, l -> l.onTaskStartedMainloop(this));
        long begin = System.currentTimeMillis();
        File dir = new File(saveDir);
        File tmp = new File(dir, fileName + ".tmp");
        HttpURLConnection conn = null;
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("can not create " + saveDir);
            }
            long existing = tmp.exists() ? tmp.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setInstanceFollowRedirects(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (existing > 0) {
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                fail(code, "http " + code, begin);
                return;
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL && existing > 0;
            long length = conn.getContentLengthLong();
            receivedLength = append ? existing : 0;
            totalLength = length >= 0 ? length + receivedLength : -1;
            post(false, l -> l.onTaskDetectedSubloop(this));
            post(true, l -> l.onTaskDetectedMainloop(this));
            long lastReport = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp, append)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (stopRequested) {
                        costTime += System.currentTimeMillis() - begin;
                        state = PAUSED;
                        post(false, l -> l.onTaskPausedSubloop(this));
                        post(true, l -> l.onTaskPausedMainloop(this));
                        return;
                    }
                    out.write(buffer, 0, n);
                    receivedLength += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= progressInterval) {
                        lastReport = now;
                        post(false, l -> l.onTaskReceivedSubloop(this));
                        post(true, l -> l.onTaskReceivedMainloop(this));
                    }
                }
            }
            File target = new File(dir, fileName);
            if (target.exists()) {
                target.delete();
            }
            if (!tmp.renameTo(target)) {
                throw new IOException("can not move " + tmp + " to " + target);
            }
            if (totalLength < 0) {
                totalLength = receivedLength;
            }
            costTime += System.currentTimeMillis() - begin;
            state = COMPLETED;
            post(false, l -> l.onTaskReceivedSubloop(this));
            post(false, l -> l.onTaskCompletedSubloop(this));
            post(true, l -> l.onTaskCompletedMainloop(this));
        } catch (Exception e) {
            fail(-1, e.toString(), begin);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void fail(int code, String info, long begin) {
        failCode = code;
        failInfo = info;
        costTime += System.currentTimeMillis() - begin;
        state = FAILED;
        post(false, l -> l.onTaskFailedSubloop(this));
        post(true, l -> l.onTaskFailedMainloop(this));
    }

    private interface Call {
        void on(DownloaderTaskListener listener);
    }

    private void post(boolean onMain, Call call) {
        if (listener == null) {
            return;
        }
        if (onMain) {
            MAIN.post(() -> call.on(listener));
        } else {
            call.on(listener);
        }
    }
}
