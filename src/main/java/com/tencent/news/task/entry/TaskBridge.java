/*
 * Static hub that posts work either to the Android main thread or to one lazily started background
 * HandlerThread, and that holds the optional host logger. DefaultTaskDispatcher is what
 * getDispatcher returns unless a host has already assigned the dispatcher field. It routes every
 * main-thread call to mainHandler and every background call to the Handler from getWorkerHandler.
 * getLogger falls back to noopLogger, whose disabled monitor flag makes the thread pools skip task
 * wrapping and timing until setLogger installs a real logger.
 */
package com.tencent.news.task.entry;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;

import androidx.annotation.NonNull;

import com.tencent.news.perf.hook.ThreadEx;

public class TaskBridge {

    /**
     * Host hook for diagnostics: isMonitorEnabled gates the pools' task wrapping and
     * MonitorThreadPoolExecutor's timing, and log receives messages such as RunnableThreadPool's
     * rejection notice.
     */
    public interface TaskLogger {
        boolean isMonitorEnabled();
        void log(String tag, String content);

        /**
         * Whether TimerTaskManager may hold timer tasks weakly (scheduleTimerTaskInternal's useWeak);
         * off unless the host's logger turns it on.
         */
        default boolean useWeakTimerTask() {
            return false;
        }
    }

    /**
     * Bound to the main Looper at class load, so posts from any thread run on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler workerHandler;

    /**
     * Default logger: monitoring is off and log discards everything.
     */
    public static TaskLogger noopLogger = new TaskLogger() {
        @Override
        public boolean isMonitorEnabled() {
            return false;
        }
        @Override
        public void log(String tag, String content) {

        }
    };
    public static TaskLogger logger;
    public static TaskDispatcher dispatcher;

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Handler getTaskHandler() {
        return getWorkerHandler();
    }

    @NonNull
    public static TaskDispatcher getDispatcher() {
        // Lazy default without locking; a dispatcher assigned to the public field beforehand is
        // kept.
        if (dispatcher == null) {
            dispatcher = new DefaultTaskDispatcher();
        }
        return dispatcher;
    }

    /** The bridge's task dispatcher (same as getDispatcher). */
    public static TaskDispatcher getInstance() {
        return getDispatcher();
    }

    public static synchronized Handler getWorkerHandler() {
        // Synchronized lazy start: concurrent first calls share a single HandlerThread and Handler.
        if (workerHandler == null) {
            HandlerThread handlerThread = ThreadEx.newHandlerThread("TaskBridge");
            handlerThread.start();
            // The worker thread lives for the rest of the process, and every background post and
            // removal goes through this one Handler, so background tasks run one at a time.
            workerHandler = new Handler(handlerThread.getLooper());
        }
        return workerHandler;
    }

    @NonNull
    public static TaskLogger getLogger() {
        if (logger == null) {
            // Caches the no-op logger so later calls return it until setLogger replaces it.
            logger = noopLogger;
        }
        return logger;
    }

    public static void setLogger(TaskLogger logger) {
        // Passing null is tolerated: the next getLogger call replaces it with the no-op logger.
        TaskBridge.logger = logger;
    }

    public static class DefaultTaskDispatcher implements TaskDispatcher {

        @Override
        public void post(Runnable runnable) {
            TaskBridge.getMainHandler().post(runnable);
        }

        @Override
        public void postDelayed(Runnable runnable, long delayMills) {
            TaskBridge.getMainHandler().postDelayed(runnable, delayMills);
        }

        @Override
        public void removeCallbacks(Runnable runnable) {
            TaskBridge.getMainHandler().removeCallbacks(runnable);
        }

        @Override
        public void addIdleHandler(final MessageQueue.IdleHandler handler) {
            // Looper exposes getQueue only from API 23, so older systems take the posted path
            // below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Looper.getMainLooper().getQueue().addIdleHandler(handler);
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, so myQueue is the main queue; the handler is
                        // registered only when this message runs, not when addIdleHandler returns.
                        Looper.myQueue().addIdleHandler(handler);
                    }
                });
            }
        }

        @Override
        public void removeIdleHandler(final MessageQueue.IdleHandler handler) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Looper.getMainLooper().getQueue().removeIdleHandler(handler);
            } else {
                // Posted like the add path, so on older systems an add followed by a remove is
                // applied in that order on the main queue.
                post(new Runnable() {
                    @Override
                    public void run() {
                        Looper.myQueue().removeIdleHandler(handler);
                    }
                });
            }
        }

        @Override
        public void postToBackground(Runnable runnable) {
            TaskBridge.getTaskHandler().post(runnable);
        }

        @Override
        public void postDelayedToBackground(Runnable runnable, long delayMills) {
            TaskBridge.getTaskHandler().postDelayed(runnable, delayMills);
        }

        @Override
        public void removeBackgroundCallbacks(Runnable runnable) {
            TaskBridge.getTaskHandler().removeCallbacks(runnable);
        }
    }
}
