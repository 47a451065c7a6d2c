/*
 * Four entry points for Task2.start: post variants serve async tasks, execute and schedule the
 * rest.
 */
package com.tencent.news.boot;

public interface TaskExecutor {
    void execute(Runnable r);

    void schedule(Runnable r, long delay);

    // 供 async 任务使用
    void post(Runnable r);

    void postDelayed(Runnable r, long delay);
}
