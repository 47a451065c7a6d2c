/*
 * Holds one shared Handler on the main looper and runs or posts work onto the main thread through
 * a lazily created executor.
 */
package com.tencent.news.global.handler;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HandlerExecutor executor;

    public static Handler getHandler() {
        return getMainHandler();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static HandlerExecutor getExecutor() {
        if (executor == null) {
            executor = new MainHandlerExecutor();
        }
        return executor;
    }

    public static void runOnMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the runnable runs at once, before this method returns; on any other
        // thread it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getExecutor().post2(runnable);
        }
    }

    /**
     * Each method forwards to the shared main handler, so remove() cancels only runnables queued
     * on that handler.
     */
    public static class MainHandlerExecutor implements HandlerExecutor {
        @Override
        public void post2(Runnable runnable) {
            MainHandler.getHandler().post(runnable);
        }

        @Override
        public void postDelayed2(Runnable runnable, long delayTime) {
            MainHandler.getHandler().postDelayed(runnable, delayTime);
        }

        @Override
        public void remove(Runnable runnable) {
            MainHandler.getHandler().removeCallbacks(runnable);
        }
    }

    public interface HandlerExecutor {

        void post2(Runnable runnable);

        void postDelayed2(Runnable runnable, long delayTime);

        void remove(Runnable runnable);
    }
}
