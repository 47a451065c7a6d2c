/*
 * Lazily creates one shared executor for remote image work, backed by a job-queue pool of one to
 * THREAD_COUNT threads. The instance is built once through double-checked locking on the volatile
 * field.
 */
package com.tencent.news.managers.fresconet;

import com.tencent.news.job.jobqueue.JobQueue;
import com.tencent.news.job.jobqueue.config.JobConfig;
import com.tencent.news.utils.platform.DeviceType;

import java.util.concurrent.Executor;

public class ImageExecutor {
    /**
     * Four threads on large-memory devices and two otherwise, fixed at class load.
     */
    public static final int THREAD_COUNT = DeviceType.isLargeMemory() ? 4 : 2;
    public static volatile ImageExecutor instance = null;

    public static ImageExecutor getInstance() {
        if (instance == null) {
            synchronized (ImageExecutor.class) {
                if (instance == null) {
                    instance = new ImageExecutor();
                }
            }
        }
        return instance;
    }

    public final Executor executor;

    public ImageExecutor() {
        // The keepAlive of 120 is in the job config's own unit and applies to threads above the
        // minimum of one.
        JobConfig config = new JobConfig.JobConfigBuilder()
                .minThreads(1)
                .maxThreads(THREAD_COUNT)
                .loadFactor(1)
                .keepAlive(120)
                .name("imageRemote")
                .build();

        // Callers of getExecutor get the job queue's pool, sized and named by the config.
        executor = new JobQueue(config).executor;
    }

    public Executor getExecutor() {
        return executor;
    }
}
