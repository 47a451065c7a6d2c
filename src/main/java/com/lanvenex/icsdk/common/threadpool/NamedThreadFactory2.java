/*
 * Builds threads for an executor, naming each from the given prefix plus a shared counter, such as
 * "ThreadPool-thread-1" and then "ThreadPool-thread-2". Each thread is created through ThreadEx in
 * one group and then set to non-daemon at normal priority.
 */
package com.lanvenex.icsdk.common.threadpool;

import com.tencent.news.perf.hook.ThreadEx;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 带名字的线程工厂子线程
 *
 */
public class NamedThreadFactory2 implements ThreadFactory {

    private static final int DEFAULT_PRIORITY = Thread.NORM_PRIORITY;

    public final AtomicInteger threadNumber = new AtomicInteger(1);  //线程编号，从1开始
    public final ThreadGroup group;
    public final String namePrefix;   //名字的前缀

    /**
     *
     * @param name 线程名字
     */
    public NamedThreadFactory2(String name) {
        SecurityManager s = System.getSecurityManager();
        // Threads join the security manager's group when one is installed, and otherwise the group
        // of the thread running the constructor.
        group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        namePrefix = name + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = ThreadEx.newThreadWithStackSize(group, r, namePrefix + threadNumber.getAndIncrement(), 0L);
        // Resetting the daemon flag and priority means new threads never take on those settings
        // from the thread that creates them.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != DEFAULT_PRIORITY) {
            t.setPriority(DEFAULT_PRIORITY);
        }  //Thread.NORM_PRIORITY： 线程默认优先级，为5
        return t;
    }
}
