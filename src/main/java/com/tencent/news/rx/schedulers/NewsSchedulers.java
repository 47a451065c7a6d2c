/*
 * Provides two process-wide RxJava schedulers, each an ExecutorScheduler with a "NewsSchedulers_"
 * prefix on its name: heavy over the IoThreadPool executor and light over the RunnableThreadPool
 * executor. The pair lives in a lazily created singleton held in an AtomicReference. The static
 * getters go through getInstance, while the create methods build fresh schedulers over the same
 * pools.
 */
package com.tencent.news.rx.schedulers;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.threadpool.IoThreadPool;
import com.tencent.news.task.threadpool.RunnableThreadPool;

import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;

/**
 * Rx 调度器：heavy 基于 IoThreadPool，light 基于 RunnableThreadPool
 * */

public class NewsSchedulers {

    public static final AtomicReference<NewsSchedulers> instanceRef;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32830, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            instanceRef = null;
        } else {
            // Starts empty; getInstance fills it on first use.
            instanceRef = new AtomicReference<>();
        }
    }

    public Scheduler heavy;
    public Scheduler light;

    public NewsSchedulers() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32830, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }

        // The names embed a notice telling readers to use the shared heavy and light schedulers;
        // with the prefix they read "NewsSchedulers_Warning_...".
        this.heavy = createHeavyScheduler("Warning_请使用NewsSchedulers.heavy");
        this.light = createLightScheduler("Warning_请使用NewsSchedulers.light");
    }


    public static NewsSchedulers getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32830, (short) 1);
        if (redirector != null) {
            return (NewsSchedulers) redirector.redirect((short) 1);
        }
        // Lock-free initialisation: racing threads may each construct an instance, but
        // compareAndSet publishes only the first. A losing thread loops, reads the winner and
        // returns it, so every caller gets the same object and the extra instance is dropped.
        for (;;) {
            NewsSchedulers instance = instanceRef.get();
            if (instance != null) {
                return instance;
            } else {
                instance = new NewsSchedulers();
                if (instanceRef.compareAndSet(null, instance)) {
                    return instance;
                }
            }
        }
    }

    public static Scheduler getHeavy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32830, (short) 3);
        if (redirector != null) {
            return (Scheduler) redirector.redirect((short) 3);
        }
        return getInstance().heavy;
    }

    /**
     * Each call returns a new scheduler, so its workers share no queues with heavy even though
     * they run on the same pool.
     */
    public static Scheduler createHeavyScheduler(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32830, (short) 5);
        if (redirector != null) {
            return (Scheduler) redirector.redirect((short) 5, name);
        }
        return new ExecutorScheduler(IoThreadPool.getInstance().getExecutor(), "NewsSchedulers_" + name);
    }

    public static Scheduler getLight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32830, (short) 4);
        if (redirector != null) {
            return (Scheduler) redirector.redirect((short) 4);
        }
        return getInstance().light;
    }

    /**
     * Same as createHeavyScheduler, but over the RunnableThreadPool executor used by light.
     */
    public static Scheduler createLightScheduler(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32830, (short) 6);
        if (redirector != null) {
            return (Scheduler) redirector.redirect((short) 6, name);
        }
        return new ExecutorScheduler(RunnableThreadPool.getInstance().getExecutor(), "NewsSchedulers_" + name);
    }
}
