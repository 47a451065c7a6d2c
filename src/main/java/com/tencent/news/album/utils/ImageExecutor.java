/*
 * Runs album image tasks on a small shared thread pool. getInstance returns the single
 * ImageExecutor built when InstanceHolder is first loaded. execute prefixes each task's thread
 * name with the pool name before handing the task to the pool. Methods delegate to a
 * PatchRedirectCenter redirector when one is returned.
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

/**
 * 用于图片处理的线程池
 */
public class ImageExecutor {
    public int queueCapacity;
    public MonitorThreadPoolExecutor executor;

    public static ImageExecutor getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9743, (short) 2);
        if (redirector != null) {
            return (ImageExecutor) redirector.redirect((short) 2);
        }
        return ImageExecutor.InstanceHolder.getInstance();
    }

    public void execute(final NamedPriorityTask task) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9743, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, task);
            return;
        }
        if (task == null) return;
        task.setThreadName(PoolUtil.formatThreadName("AlbumImageExecutor", task.getThreadName()));
        executor.execute(task);
    }

    public ImageExecutor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9743, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        queueCapacity = 300;
        // Two core threads, at most three threads, a 30-second keep-alive and a 300-slot queue. A
        // ThreadPoolExecutor adds threads beyond the core only when the queue is full, so a third
        // thread starts only once 300 tasks are waiting. When the queue is full and three threads
        // are busy, DiscardOldestPolicy silently drops the oldest queued task, and a dropped
        // ImageLoadTask never calls its callback.
        executor = new MonitorThreadPoolExecutor(2, 3, 30, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(queueCapacity), new NamedThreadFactory2("AlbumImageExecutor"),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        executor.setPoolName("AlbumImageExecutor");
        // Core threads also exit after 30 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static class InstanceHolder {
        public static final ImageExecutor INSTANCE;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9742, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                INSTANCE = null;
            } else {
                INSTANCE = new ImageExecutor();
            }
        }

        public static ImageExecutor getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9742, (short) 2);
            if (redirector != null) {
                return (ImageExecutor) redirector.redirect((short) 2);
            }
            return INSTANCE;
        }
    }
}
