package com.tencent.rmonitor.base.reporter;

import android.os.Handler;

import com.tencent.bugly.common.reporter.data.ReportData;
import com.tencent.bugly.common.thread.ThreadManager;
import com.tencent.rmonitor.common.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * RMonitor's reporting: runs report work on the monitor thread and hands reports to the uploader
 * the host sets. Without an uploader (no server in reach) reports are kept, at most MAX_PENDING,
 * until one is set.
 */
public class ReporterConfig {

    public static final ReporterConfig INSTANCE = new ReporterConfig();

    public static final int MAX_PENDING = 100;

    private static final String TAG = "RMonitor_Reporter";

    public interface Uploader {
        void upload(ReportData data, ReportCallback callback);
    }

    public interface ReportCallback {
        void onSuccess();

        void onFailure(int errorCode, String message);
    }

    private final List<ReportData> pending = new ArrayList<>();
    private volatile Uploader uploader;
    private volatile boolean configReady;
    private volatile Handler handler;

    private Handler handler() {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    handler = new Handler(ThreadManager.getMonitorThreadLooper());
                }
            }
        }
        return handler;
    }

    public void post(Runnable runnable) {
        handler().post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }

    /**
     * Whether the plugins' config has arrived.
     */
    public boolean isConfigReady() {
        return configReady;
    }

    public void setConfigReady(boolean ready) {
        configReady = ready;
    }

    public void setUploader(Uploader newUploader) {
        uploader = newUploader;
        if (newUploader == null) {
            return;
        }
        List<ReportData> waiting;
        synchronized (pending) {
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        for (ReportData data : waiting) {
            newUploader.upload(data, null);
        }
    }

    public void reportNow(ReportData data, ReportCallback callback) {
        if (data == null) {
            return;
        }
        Uploader current = uploader;
        if (current != null) {
            current.upload(data, callback);
            return;
        }
        synchronized (pending) {
            if (pending.size() >= MAX_PENDING) {
                pending.remove(0);
            }
            pending.add(data);
        }
        Logger.INSTANCE.d(TAG, "no uploader, keep report " + data.getEventName());
        if (callback != null) {
            callback.onFailure(-1, "no uploader");
        }
    }
}
