/*
 * Process-wide static holder for the boot flags, executor, statistics reporter and interceptor.
 * TaskManager's constructor fills it and Task2 reads it. Each Task2 constructor copies the
 * executor and reporter at construction time, so a task built earlier keeps whatever values were
 * set then, possibly null.
 */
package com.tencent.news.boot;

import com.tencent.news.boot.stat.StartupTracker;
import com.tencent.news.boot.stat.TaskInterceptor;

public class BootState {
    public static boolean debug;
    public static boolean strictMode;
    public static boolean traceEnabled;
    public static long startTime;
    public static TaskExecutor executor;
    public static StartupTracker statReporter;
    /**
     * Optional; the Task2 runnable checks it for null and calls execute7 directly when it is
     * absent.
     */
    public static TaskInterceptor interceptor;

    public static TaskExecutor getExecutor() {
        return executor;
    }

    public static TaskInterceptor getInterceptor() {
        return interceptor;
    }

    public static StartupTracker getStatReporter() {
        return statReporter;
    }

    /**
     * Holds the value given to TaskManager.Builder.setStartTime unchanged; nothing here converts
     * it.
     */
    public static long getStartTime() {
        return startTime;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isStrictMode() {
        return strictMode;
    }

    public static boolean isTraceEnabled() {
        return traceEnabled;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static void setStrictMode(boolean value) {
        strictMode = value;
    }

    public static void setTraceEnabled(boolean value) {
        traceEnabled = value;
    }

    public static void setExecutor(TaskExecutor value) {
        executor = value;
    }

    public static void setInterceptor(TaskInterceptor value) {
        interceptor = value;
    }

    public static void setStatReporter(StartupTracker value) {
        statReporter = value;
    }

    public static void setStartTime(long value) {
        startTime = value;
    }
}
