/*
 * Keeps one shared AdHttpExecutor, built in the static block, with two thread pools that are each
 * created on first use. execute hands runnables to the prepare pool, and getExecutor returns the
 * fodder pool so callers can submit work themselves. Both pools come from
 * AdDisplayHelper.createThreadPool and let core threads time out, so an idle pool keeps no threads
 * alive.
 */
package com.tencent.news.tad.common.http;

import android.os.Handler;
import android.os.Looper;

import com.tencent.news.tad.common.AdDisplayHelper;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public class AdHttpExecutor {

    public static final AdHttpExecutor instance;

    public ThreadPoolExecutor fodderExecutor;

    public ThreadPoolExecutor prepareExecutor;

    static {
        // A main-looper handler is created here but not kept.
        new Handler(Looper.getMainLooper());
        instance = new AdHttpExecutor();
    }

    public AdHttpExecutor() {
    }

    /**
     * Returns the object built at class load, so the lock plays no part in creating it.
     */
    public synchronized static AdHttpExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // Any Throwable from pool creation or from execute is swallowed, so a runnable the pool
        // rejects is dropped without notice.
        initPrepareExecutor();

        try {
            if (prepareExecutor != null) {
                prepareExecutor.execute(runnable);
            }
        } catch (Throwable t) {
        }
    }

    public Executor getExecutor() {
        initFodderExecutor();
        return fodderExecutor;
    }

    public final void initFodderExecutor() {
        try {
            if (fodderExecutor == null || fodderExecutor.isTerminated()) {
                // The field is checked once without the lock and again under the class lock, so
                // callers racing on first use build only one pool.
                synchronized (AdHttpExecutor.class) {
                    if (fodderExecutor == null) {
                        fodderExecutor = AdDisplayHelper.getInstance()
                                .createThreadPool(3, 5, 16, 30, "ad_fodderExecutor");
                        fodderExecutor.allowCoreThreadTimeOut(true);
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    public final void initPrepareExecutor() {
        try {
            if (prepareExecutor == null || prepareExecutor.isTerminated()) {
                synchronized (AdHttpExecutor.class) {
                    if (prepareExecutor == null) {
                        prepareExecutor = AdDisplayHelper.getInstance()
                                .createThreadPool(2, 3, 64, 30, "ad_prepareTaskExecutor");
                        prepareExecutor.allowCoreThreadTimeOut(true);
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

}
