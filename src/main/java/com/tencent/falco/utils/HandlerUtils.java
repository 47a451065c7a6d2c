package com.tencent.falco.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 线程切换工具: 主线程、后台线程和按名字创建的工作线程.
 * 带target的任务以target为token投递, 可以按target整体移除.
 */
public class HandlerUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final Map<String, Handler> THREAD_HANDLERS = new HashMap<>();

    private static final String BACKGROUND_THREAD = "HandlerUtils-background";

    /**
     * 以自身为target投递任务的对象, 销毁时可以按target整体移除
     */
    public interface HandlerTarget {
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    /**
     * 新建一个工作线程并返回它的Handler
     */
    public static Handler createHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper());
    }

    /**
     * 同名线程只创建一次
     */
    public static Handler getThreadHandler(String threadName) {
        synchronized (THREAD_HANDLERS) {
            Handler handler = THREAD_HANDLERS.get(threadName);
            if (handler == null) {
                handler = createHandler(threadName);
                THREAD_HANDLERS.put(threadName, handler);
            }
            return handler;
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // ---- 主线程 ----

    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void post(Object target, Runnable runnable) {
        postDelayed(target, runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Object target, Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postAtTime(runnable, target, SystemClock.uptimeMillis() + Math.max(0, delayMillis));
    }

    public static void postDelayedForTarget(Object target, Runnable runnable, long delayMillis) {
        postDelayed(target, runnable, delayMillis);
    }

    public static void postTask(Object target, Runnable runnable, long delayMillis) {
        postDelayed(target, runnable, delayMillis);
    }

    /**
     * 已在主线程时直接执行
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnUiThread(Object target, Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            post(target, runnable);
        }
    }

    public static void runOnUi(Object target, Runnable runnable) {
        runOnUiThread(target, runnable);
    }

    public static void runOnMainThread(Object target, Runnable runnable) {
        runOnUiThread(target, runnable);
    }

    public static void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    // ---- 工作线程 ----

    public static void post(Runnable runnable, String threadName) {
        getThreadHandler(threadName).post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis, String threadName) {
        getThreadHandler(threadName).postDelayed(runnable, delayMillis);
    }

    public static void remove(Runnable runnable, String threadName) {
        getThreadHandler(threadName).removeCallbacks(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        getThreadHandler(BACKGROUND_THREAD).post(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        runInBackground(runnable);
    }

    public static void removeBackgroundTask(Runnable runnable) {
        getThreadHandler(BACKGROUND_THREAD).removeCallbacks(runnable);
    }

    public static void runInNewThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    public static void runInNewThread(Runnable runnable, String threadName) {
        new Thread(runnable, threadName).start();
    }

    // ---- 移除 ----

    /**
     * 从主线程和所有工作线程中移除该任务, 不论它带不带target
     */
    public static void removeCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        MAIN_HANDLER.removeCallbacks(runnable);
        synchronized (THREAD_HANDLERS) {
            for (Handler handler : THREAD_HANDLERS.values()) {
                handler.removeCallbacks(runnable);
            }
        }
    }

    public static void remove(Runnable runnable) {
        removeCallbacks(runnable);
    }

    public static void cancel(Runnable runnable) {
        removeCallbacks(runnable);
    }

    public static void removeCallbacks(Object target, Runnable runnable) {
        if (runnable == null) {
            return;
        }
        MAIN_HANDLER.removeCallbacks(runnable, target);
    }

    public static void cancelTask(Object target, Runnable runnable) {
        removeCallbacks(target, runnable);
    }

    public static void removeTask(Object target, Runnable runnable) {
        removeCallbacks(target, runnable);
    }

    /**
     * 移除target投递的全部任务
     */
    public static void removeCallbacks(Object target) {
        if (target == null) {
            return;
        }
        MAIN_HANDLER.removeCallbacksAndMessages(target);
    }

    public static void removeAll(Object target) {
        removeCallbacks(target);
    }

    public static void removeAllCallbacks(Object target) {
        removeCallbacks(target);
    }

    public static void removeCallbacksForTarget(Object target) {
        removeCallbacks(target);
    }

    public static void removeTarget(Object target) {
        removeCallbacks(target);
    }

    public static void removeTasks(Object target) {
        removeCallbacks(target);
    }

    public static void unregister(Object target) {
        removeCallbacks(target);
    }

    public static void release(Object target) {
        removeCallbacks(target);
    }
}
