package com.tencent.rmonitor.fd;

import android.os.Handler;
import android.os.Process;

import com.tencent.bugly.common.thread.ThreadManager;
import com.tencent.rmonitor.base.plugin.listener.IBaseListener;
import com.tencent.rmonitor.base.plugin.listener.PluginListenerRegistry;
import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.fd.analysis.FdAnalysisListener;
import com.tencent.rmonitor.fd.analysis.FdLeakAnalysis;
import com.tencent.rmonitor.fd.analysis.data.FdLeakIssueResult;
import com.tencent.rmonitor.fd.dump.FdDumper;
import com.tencent.rmonitor.fd.dump.FdLeakDumpResult;

import java.io.File;

/**
 * RMonitor's fd leak monitor: counts the process's open fds and, when they pass the threshold (or
 * a check is forced), dumps and analyses them on the monitor thread and tells the app's
 * FdLeakListeners. Started as a plugin, it checks every CHECK_INTERVAL_MS.
 */
public class FdLeakMonitor extends QAPMMonitorPlugin {

    private static final String TAG = "RMonitor_FdLeak_Monitor";

    private static final FdLeakMonitor instance = new FdLeakMonitor();

    /** Whether the leak detection the fd event channel asks for runs this time. */
    private static volatile boolean leakDetectEnabledThisTime = true;

    public static final long CHECK_INTERVAL_MS = 5 * 60 * 1000L;

    private volatile boolean analysing;
    private volatile boolean running;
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

    private final Runnable periodicCheck = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            runCheck(false);
            handler().postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    public static FdLeakMonitor getInstance() {
        return instance;
    }

    public static void nEnableLeakDetectThisTime(boolean enabled) {
        leakDetectEnabledThisTime = enabled;
    }

    public static boolean isLeakDetectEnabledThisTime() {
        return leakDetectEnabledThisTime;
    }

    /**
     * The number of fds this process has open; -1 when it can't be read.
     */
    public static int getOpenFdCount() {
        String[] fds = new File("/proc/self/fd").list();
        return fds == null ? -1 : fds.length;
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler().postDelayed(periodicCheck, CHECK_INTERVAL_MS);
    }

    @Override
    public void stop() {
        running = false;
        handler().removeCallbacks(periodicCheck);
    }

    public boolean isRunning() {
        return running;
    }

    public void checkLeak(final boolean force) {
        if (!force && !leakDetectEnabledThisTime) {
            return;
        }
        handler().post(new Runnable() {
            @Override
            public void run() {
                runCheck(force);
            }
        });
    }

    private void runCheck(boolean force) {
        int count = getOpenFdCount();
        int threshold = FdLeakConfig.getThreshold();
        int level = count >= threshold ? 1 : 0;
        for (IBaseListener listener : PluginListenerRegistry.INSTANCE.getListeners()) {
            if (listener instanceof FdLeakListener) {
                ((FdLeakListener) listener).onLeakCheck(level);
            }
        }
        if ((!force && level == 0) || analysing) {
            return;
        }
        analysing = true;
        try {
            Logger.INSTANCE.i(TAG, "fd count " + count + ", threshold " + threshold + ", analyse");
            FdAnalysisListener listener = new FdAnalysisListener() {
                @Override
                public void onIssueResult(FdLeakIssueResult issueResult) {
                    for (IBaseListener l : PluginListenerRegistry.INSTANCE.getListeners()) {
                        if (l instanceof FdLeakListener) {
                            ((FdLeakListener) l).onIssueResult(issueResult);
                        }
                    }
                }

                @Override
                public void onAnalysisStart() {
                    for (IBaseListener l : PluginListenerRegistry.INSTANCE.getListeners()) {
                        if (l instanceof FdLeakListener) {
                            ((FdLeakListener) l).onAnalysisStart();
                        }
                    }
                }

                @Override
                public void onDumpResult(int dumpType, FdLeakDumpResult dumpResult) {
                    for (IBaseListener l : PluginListenerRegistry.INSTANCE.getListeners()) {
                        if (l instanceof FdLeakListener) {
                            ((FdLeakListener) l).onDumpResult(dumpType, dumpResult);
                        }
                    }
                }

                @Override
                public void onDumpDone(int pid) {
                    for (IBaseListener l : PluginListenerRegistry.INSTANCE.getListeners()) {
                        if (l instanceof FdLeakListener) {
                            ((FdLeakListener) l).onDumpDone(pid);
                        }
                    }
                }
            };
            FdLeakDumpResult dump = FdDumper.dump(1, listener);
            new FdLeakAnalysis().analyze(Process.myPid(), level, dump, listener);
            listener.onDumpDone(Process.myPid());
        } catch (Throwable t) {
            Logger.INSTANCE.exception(TAG, t);
        } finally {
            analysing = false;
        }
    }
}
