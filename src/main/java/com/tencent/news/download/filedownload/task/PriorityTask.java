/*
 * Base for runnable download tasks that a priority executor can order by priority and creation
 * time. Subclasses supply run and cancel.
 */
package com.tencent.news.download.filedownload.task;

import com.tencent.news.download.filedownload.info.DownloadProgress;

/**
 * 优先级任务抽象类。
 * <p>
 * 子类实现 {@link #run()} 定义具体任务执行逻辑。
 * 支持优先级排序，可用于优先级线程池调度。
 * </p>
 */
public abstract class PriorityTask implements Runnable, PriorityExecutor.Prioritized {

    /**
     * The fields are public and are set directly by callers; priority and createTime default to 0.
     */
    public String taskKey;
    public int priority = 0;
    public long createTime = 0;
    public int status = 0;

    /**
     * Holds the DownloadProgress given through setResult.
     */
    public DownloadProgress result;

    public PriorityTask() {
    }

    /**
     * 获取任务的创建时间。
     *
     * @return 创建任务的时间
     */
    @Override
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 获取任务的优先级。
     * <p>
     * 优先级用于任务调度时决定执行顺序。
     * </p>
     *
     * @return 任务优先级
     */
    @Override
    public int getPriority() {
        return priority;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public int getStatus() {
        return this.status;
    }

    public void setResult(DownloadProgress result) {
        this.result = result;
    }

    /**
     * 取消正在运行的任务的方法
     */
    public abstract void cancel();

    /**
     * 执行任务的方法。
     * <p>
     * 实现类需覆写此方法完成具体任务。
     * </p>
     */
    @Override
    public abstract void run();
}
