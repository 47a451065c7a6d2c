/*
 * Supplies the library's threads: started HandlerThreads with a checked priority, and one lazily
 * built, process-wide ThreadPoolExecutor. The executor uses NamedThreadFactory2 to create
 * numbered, non-daemon, normal-priority workers. It uses BlockingRejectHandler so that submissions
 * beyond its capacity wait for queue space instead of failing. The static threadCounter and
 * globalExecutor are shared by all callers. getGlobalExecutor creates the executor on its first
 * call and returns that same instance afterwards.
 */
package com.tencent.qqlive.offlinedownloader.utils;

import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.perf.hook.ThreadEx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TDThreadPool {

    // Blocks the submitting thread until the rejected task fits into the queue.
    public static class BlockingRejectHandler implements RejectedExecutionHandler {

        public BlockingRejectHandler() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38225, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, (Object) this);
            }
        }

        @Override
        public void rejectedExecution(Runnable runnable,
                ThreadPoolExecutor threadPoolExecutor) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38225, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, (Object) this, (Object) runnable,
                        (Object) threadPoolExecutor);
            } else {
                try {
                    // put waits while the queue is full, so the thread that called execute stalls
                    // until a worker takes a queued task. This holds back new work instead of
                    // dropping it.
                    threadPoolExecutor.getQueue().put(runnable);
                    TDLogger.info("TDThreadPool", "rejectedExecution put task to queue");
                } catch (InterruptedException e) {
                    // If interrupted while waiting, the task is never queued; the interrupt is
                    // restored and the caller gets a RejectedExecutionException.
                    TDLogger.logExceptionWithMessage("TDThreadPool", e,
                            "TDThreadPool rejectedExecution :" + e.toString());
                    Thread.currentThread().interrupt();
                    throw new RejectedExecutionException(e);
                }
            }
        }
    }

    /**
     * Creates the pool's worker threads. All threads from one factory share the thread group
     * chosen at construction and a single counter.
     */
    public static class NamedThreadFactory2 implements ThreadFactory {

        public AtomicInteger threadNumber;
        public String namePrefix;
        public ThreadGroup group;

        public NamedThreadFactory2(String name) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38065, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, (Object) this, (Object) name);
            } else {
                threadNumber = new AtomicInteger(0);
                this.namePrefix = name;

                // The group comes from the SecurityManager when one is installed, and otherwise
                // from the thread that constructs the factory.
                SecurityManager s = System.getSecurityManager();
                group = (s != null) ? s.getThreadGroup()
                        : Thread.currentThread().getThreadGroup();
            }
        }

        @Override
        // Each new thread created with this factory is named with an increasing number,
        // starting from 0.
        // The thread name is composed of the factory prefix followed by the thread number.
        public Thread newThread(@NonNull Runnable runnable) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38065, (short) 2);
            if (redirector != null) {
                return (Thread) redirector.redirect((short) 2, (Object) this, (Object) runnable);
            } else {
                Thread t = ThreadEx.newThreadWithStackSize(group, runnable,
                        namePrefix + threadNumber.getAndIncrement(), 0L);
                // A new Thread inherits daemon status and priority from the thread that creates
                // it. Both are reset so workers are non-daemon at normal priority, whichever
                // caller triggered their creation.
                if (t.isDaemon()) {
                    t.setDaemon(false);
                }
                if (t.getPriority() != Thread.NORM_PRIORITY) {
                    t.setPriority(Thread.NORM_PRIORITY);
                }
                return t;
            }
        }

    }

    public static HandlerThread newHandlerThread(String taskName,
            int threadPriority) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38066, (short) 3);
        if (redirector != null) {
            return (HandlerThread) redirector.redirect((short) 3, (Object) taskName,
                    (Object) threadPriority);
        } else {
            int priority = threadPriority;
            // Values above 19 or below -19 are replaced by 0 with a warning. For example, 20
            // becomes 0, while 19 and -19 pass through unchanged.
            if ((threadPriority > 19)
                    || (threadPriority < -19)) {
                priority = 0;
                TDLogger.warn("TDThreadPool", "priority is invalid, setting default.");
            }
            // A null or empty name gets a numbered default from the shared threadCounter, for
            // example TD-HandlerThread0 and then TD-HandlerThread1.
            final String threadName = TextUtils.isEmpty(taskName) ?
                    "TD-HandlerThread" + threadCounter.getAndIncrement() :
                    taskName;
            HandlerThread thread = ThreadEx.newHandlerThreadWithPriority(threadName, priority);
            // The thread is started before it is returned, so callers can ask it for its looper at
            // once.
            thread.start();
            return thread;
        }
    }


    public static AtomicInteger threadCounter;

    /**
     * volatile, so a thread that sees a non-null value also sees a fully constructed executor in
     * the double-checked lock below.
     */
    public static volatile ExecutorService globalExecutor;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38066, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            threadCounter = new AtomicInteger(0);
            globalExecutor = null;
        }
    }

    public TDThreadPool() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38066, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    public static HandlerThread createHandlerThread(String taskName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38066, (short) 2);
        if (redirector != null) {
            return (HandlerThread) redirector.redirect((short) 2, (Object) taskName);
        } else {
            return newHandlerThread(taskName, 0);
        }
    }

    public static ExecutorService getGlobalExecutor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38066, (short) 4);
        if (redirector != null) {
            return (ExecutorService) redirector.redirect((short) 4);
        } else {
            // Checked once without the lock as a fast path and again inside it, so two concurrent
            // first callers create only one executor.
            if (globalExecutor == null) {
                synchronized (TDThreadPool.class) {
                    if (globalExecutor == null) {
                        // Two core threads, at most three threads, a queue of five, and a 60 s
                        // idle timeout for the thread beyond the core. With every thread busy,
                        // tasks 1-2 start core threads, tasks 3-7 wait in the queue and task 8
                        // starts the third thread. Task 9 goes to BlockingRejectHandler and blocks
                        // its caller until a slot frees.
                        globalExecutor = new ThreadPoolExecutor(2,
                                3,
                                60L, TimeUnit.SECONDS,
                                new LinkedBlockingDeque<Runnable>(5),
                                new NamedThreadFactory2("TD-global-"),
                                new BlockingRejectHandler());
                    }
                }
            }
            return globalExecutor;
        }
    }


}
