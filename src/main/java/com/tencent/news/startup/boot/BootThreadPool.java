/*
 * Provides one lazily created executor for boot work. Tasks are renamed with a BootExecutor
 * prefix, optionally wrapped for monitoring, and run on a pool of 2 to 4 threads with an 80-slot
 * queue. When both the pool and the queue are full, LoggingRejectHandler logs the overflow and
 * moves the task to a separate single-thread executor whose queue has no capacity bound.
 * Overflowing tasks therefore still run, one at a time. Both singletons use the holder-class
 * idiom: each is built on first access, and JVM class initialization serializes concurrent first
 * calls.
 */
package com.tencent.news.startup.boot;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.task.threadpool.MonitorThreadPoolExecutor;
import com.tencent.news.task.threadpool.NamedThreadFactory2;
import com.tencent.news.task.threadpool.NumberedThreadFactory;
import com.tencent.news.task.threadpool.PoolUtil;
import com.tencent.news.task.threadpool.RunnableThreadPool;
import com.tencent.news.task.threadpool.ThreadMonitor;
import com.tencent.news.task.threadpool.ThreadPoolFlags;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BootThreadPool {
    /**
     * Read only by the constructor, to size the executor's bounded queue.
     */
    public int queueCapacity;
    public MonitorThreadPoolExecutor executor;

    public static class InstanceHolder {
        public static BootThreadPool instance;

        static {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3391, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3);
            } else {
                // Class initialization runs once, on first access to the holder, so the pool and
                // its threads are created lazily.
                instance = new BootThreadPool();
            }
        }

        public static BootThreadPool getInstance() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3391, (short) 2);
            return iPatchRedirector != null ? (BootThreadPool) iPatchRedirector.redirect((short) 2) : instance;
        }
    }

    public BootThreadPool() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3394, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        this.queueCapacity = 80;
        // Worked example with 2 core threads, 4 max threads and an 80-slot queue, for a burst of
        // 85 long tasks. Tasks 1 and 2 start the core threads, 3 to 82 fill the queue, 83 and 84
        // start the two extra threads, and task 85 goes to LoggingRejectHandler.
        this.executor = new MonitorThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<>(this.queueCapacity), new NamedThreadFactory2("BootExecutor"), new LoggingRejectHandler("BootExecutor"));
        this.executor.setPoolName("BootExecutor");
        // Core threads also end after 30 idle seconds, so an idle pool shrinks to zero threads.
        this.executor.allowCoreThreadTimeOut(true);
    }

    public static BootThreadPool getInstance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3394, (short) 3);
        return iPatchRedirector != null ? (BootThreadPool) iPatchRedirector.redirect((short) 3) : InstanceHolder.getInstance();
    }

    public void execute(NamedPriorityTask namedPriorityTask) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3394, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) namedPriorityTask);
        } else if (namedPriorityTask != null) {
            // The caller's task object is renamed in place before any wrapping, so both the
            // wrapper and the running thread see the prefixed name.
            namedPriorityTask.setThreadName(PoolUtil.formatThreadName("BootExecutor", namedPriorityTask.getThreadName()));
            NamedPriorityTask namedPriorityTask2 = namedPriorityTask;
            if (TaskBridge.getLogger().isMonitorEnabled()) {
                // Two switches decide the wrapping. Monitoring must be enabled on the TaskBridge
                // logger. Then ThreadPoolFlags.wrapTasks picks the named wrapper when true and the
                // timer wrapper when false.
                namedPriorityTask2 = !ThreadPoolFlags.wrapTasks ? ThreadMonitor.wrapTimerRunnable(namedPriorityTask2) : ThreadMonitor.wrapNamedRunnable(namedPriorityTask2);
            }
            // When the pool and queue are full, the task goes to LoggingRejectHandler instead of
            // raising an exception.
            this.executor.execute(namedPriorityTask2);
        }
    }

    /**
     * Installed as the boot pool's rejection handler; it neither drops the task nor throws, but
     * hands it to the shared reject executor.
     */
    public static class LoggingRejectHandler implements RejectedExecutionHandler {
        public String poolName;

        public LoggingRejectHandler(String str) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3392, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, (Object) this, (Object) str);
            } else {
                this.poolName = str;
            }
        }

        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3392, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, (Object) this, (Object) runnable, (Object) threadPoolExecutor);
                return;
            }
            LogFacade.error("BootExecutor", "too much execute reject called " + this.poolName);
            // The task runs later on the single reject thread, in arrival order with the other
            // overflow tasks.
            RejectExecutorHolder.getRejectExecutor().execute(runnable);
        }
    }

    /**
     * Fallback pool whose class initializes on the first rejected task, so it costs nothing while
     * the boot pool keeps up.
     */
    public static class RejectExecutorHolder {
        public static ThreadPoolExecutor rejectExecutor;
        public static LinkedBlockingQueue<Runnable> rejectQueue;

        static {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3393, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3);
            } else {
                rejectQueue = new LinkedBlockingQueue<>();
                // One core thread, one max thread and a queue with no capacity bound, so this pool
                // never grows and overflow tasks run strictly one after another.
                rejectExecutor = new MonitorThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, rejectQueue, new NumberedThreadFactory("reject"), new RunnableThreadPool.FallbackRejectionHandler("reject"));
            }
        }

        public static ThreadPoolExecutor getRejectExecutor() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3393, (short) 2);
            return iPatchRedirector != null ? (ThreadPoolExecutor) iPatchRedirector.redirect((short) 2) : rejectExecutor;
        }
    }
}
