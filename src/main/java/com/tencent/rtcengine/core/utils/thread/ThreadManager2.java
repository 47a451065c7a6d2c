package com.tencent.rtcengine.core.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 引擎线程管理：共用的后台线程池、主线程投递、各模块独立的 HandlerThread 的创建与释放。
 */
public class ThreadManager2 {

    private static volatile ThreadManager2 instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ThreadManager2 getInstance() {
        if (instance == null) {
            synchronized (ThreadManager2.class) {
                if (instance == null) {
                    instance = new ThreadManager2();
                }
            }
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 新建并启动一个 HandlerThread，返回时其 Looper 已可用。
     */
    public HandlerThread createHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    /**
     * 清掉 handler 上未处理的消息，并让线程在处理完当前消息后退出。
     */
    public void releaseHandlerThread(HandlerThread thread, Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
