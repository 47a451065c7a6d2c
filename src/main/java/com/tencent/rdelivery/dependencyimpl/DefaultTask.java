package com.tencent.rdelivery.dependencyimpl;

import com.tencent.raft.standard.task.IRTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the remote config client's work one task at a time on its own background thread.
 */
public class DefaultTask implements IRTask {

    private final ExecutorService mExecutor;

    public DefaultTask() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), r -> new Thread(r, "rdelivery_task"));
        executor.allowCoreThreadTimeOut(true);
        mExecutor = executor;
    }

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }

    @Override
    public void startTask(TaskType taskType, Task task) {
        execute(task::run);
    }
}
