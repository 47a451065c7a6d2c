/*
 * Runs image-save tasks on one shared, lazily created thread pool. getInstance reaches the single
 * instance through the nested holder class, and submit renames each task's thread before handing
 * the task to the pool. Every method first asks PatchRedirectCenter for a redirector; if one is
 * returned, the call is delegated to it and the method's own body is skipped.
 */
package com.tencent.news.album.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.threadpool.MonitorThreadPoolExecutor;
import com.tencent.news.task.threadpool.NamedThreadFactory2;
import com.tencent.news.task.threadpool.PoolUtil;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageSaveExecutor {
    public int queueCapacity;
    public MonitorThreadPoolExecutor threadPoolExecutor;

    /**
     * The JVM runs this class's static initializer once, on first use, so the instance is created
     * lazily without explicit locking; in the redirected branch INSTANCE stays null.
     */
    public static class InstanceHolder {
        public static final ImageSaveExecutor INSTANCE;

        static {
            IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(9757, (short) 3);
            if (iRedirector != null) {
                iRedirector.redirect((short) 3);
                INSTANCE = null;
            } else {
                INSTANCE = new ImageSaveExecutor();
            }
        }

        public static ImageSaveExecutor getInstance() {
            IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(9757, (short) 2);
            if (iRedirector != null) {
                return (ImageSaveExecutor) iRedirector.redirect((short) 2);
            }
            return INSTANCE;
        }
    }

    public static ImageSaveExecutor getInstance() {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(9758, (short) 2);
        if (iRedirector != null) {
            return (ImageSaveExecutor) iRedirector.redirect((short) 2);
        }
        return InstanceHolder.getInstance();
    }

    public void submit(NamedPriorityTask namedPriorityTask) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(9758, (short) 3);
        if (iRedirector != null) {
            iRedirector.redirect((short) 3, (Object) this, (Object) namedPriorityTask);
            return;
        }
        // Null tasks are dropped without error.
        if (namedPriorityTask == null) {
            return;
        }
        // PoolUtil combines the pool name with the task's own thread name before the task is
        // queued.
        namedPriorityTask.setThreadName(PoolUtil.formatThreadName("SaveImageExecutor", namedPriorityTask.getThreadName()));
        this.threadPoolExecutor.execute(namedPriorityTask);
    }

    public ImageSaveExecutor() {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(9758, (short) 1);
        if (iRedirector != null) {
            iRedirector.redirect((short) 1, (Object) this);
            return;
        }
        // The capacity must be set before the queue is built, because changing the field later
        // does not resize the queue.
        this.queueCapacity = 300;
        // 2 core threads, at most 3, with a 30 s keep-alive. Because the queue is bounded, a third
        // thread starts only once 300 tasks are waiting; when that thread is busy too, the oldest
        // queued task is discarded to make room.
        MonitorThreadPoolExecutor monitorThreadPoolExecutor = new MonitorThreadPoolExecutor(2, 3, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue(this.queueCapacity), new NamedThreadFactory2("SaveImageExecutor"), new ThreadPoolExecutor.DiscardOldestPolicy());
        this.threadPoolExecutor = monitorThreadPoolExecutor;
        monitorThreadPoolExecutor.setPoolName("SaveImageExecutor");
        // Idle core threads also exit after 30 s, so the pool can shrink to zero threads.
        this.threadPoolExecutor.allowCoreThreadTimeOut(true);
    }
}
