package com.tencent.okweb.thread;

/**
 * Thread utils.
 */
public class OkWebThread {

    /**
     * One shared dispatcher for the process; init must run before postBackground, since its
     * executor is created in start.
     */
    public static ThreadDispatcher threadDispatcher = new ThreadDispatcher();

    public static void init() {
        threadDispatcher.start();
    }

    /**
     * handler token.
     * use with hashCode().
     */
    public interface Token {}

    /**
     * All main-thread posts share this token, so they share one Handler and removeMain can find
     * them.
     */
    public static Token defaultToken = new Token() {};

    /**
     * OkWebThread.postBackground.
     *
     * @param runnable Runnable
     */
    public static void postBackground(Runnable runnable) {
        // A zero delay skips the timer thread and goes straight to the executor queue at normal
        // priority.
        threadDispatcher.dispatch(runnable, 0, false);
    }

    /**
     * OkWebThread.postBackgroundWithPriority.
     *
     * @param runnable    Runnable
     * @param highPriority true to run before normal priority tasks.
     */
    public static void postBackgroundWithPriority(Runnable runnable, boolean highPriority) {
        threadDispatcher.dispatch(runnable, 0, highPriority);
    }

    /**
     * OkWebThread.postMain.
     *
     * @param runnable Runnable
     */
    public static void postMain(Runnable runnable) {
        threadDispatcher.postOnHandler(defaultToken, runnable, 0, false);
    }

    /**
     * OkWebThread.postMainDelayed.
     *
     * @param runnable    Runnable
     * @param delayMillis delay time in millis
     */
    public static void postMainDelayed(Runnable runnable, long delayMillis) {
        // Zero or negative delays behave like postMain.
        threadDispatcher.postOnHandler(defaultToken, runnable, delayMillis, false);
    }

    /**
     * OkWebThread.postMainWithPriority.
     *
     * @param runnable    Runnable
     * @param highPriority should post at front of queue.
     */
    public static void postMainWithPriority(Runnable runnable, boolean highPriority) {
        threadDispatcher.postOnHandler(defaultToken, runnable, 0, highPriority);
    }

    /**
     * OkWebThread.removeMain.
     *
     * @param runnable    Runnable
     */
    public static void removeMain(Runnable runnable) {
        // Removes only pending runs posted through the default token with this same Runnable
        // instance.
        threadDispatcher.removeFromHandler(defaultToken, runnable);
    }

}
