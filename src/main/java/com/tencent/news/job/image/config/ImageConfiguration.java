/*
 * Holds what the image loader shares: a cache manager, an executor and two job queues, one for
 * remote loads and one for local loads. The builder starts from an empty configuration, and
 * build() fills in only the members that are still null, so anything already set is kept. The
 * static get and set helpers read and write the fields, and each setter returns the value it
 * stores. The remote queue's concurrency comes from a static thread count that is computed on
 * first use from device memory.
 */
package com.tencent.news.job.image.config;

import android.content.Context;

import com.tencent.news.job.image.cache.ImageCacheManager;
import com.tencent.news.job.jobqueue.JobQueue;
import com.tencent.news.job.jobqueue.config.JobConfig;
import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.news.task.threadpool.PoolUtil;
import com.tencent.news.utils.platform.DeviceType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ImageConfiguration {

    public JobQueue remoteQueue;
    public JobQueue localQueue;

    public ImageCacheManager imageCache;
    public ExecutorService executor;

    /**
     * Zero means not yet computed; resolveThreadCount fills it on first use and returns the stored
     * value after that.
     */
    public static int threadCount = 0;

    /**
     * 根据设备类型决定远程图片加载的并发数
     */
    public static int resolveThreadCount() {
        // Computed once: large-memory devices get 4 and all others get 2. A nonzero value that is
        // already set is returned unchanged.
        if (ImageConfiguration.threadCount == 0) {
            ImageConfiguration.threadCount = DeviceType.isLargeMemory() ? 4 : 2;
        }
        return ImageConfiguration.threadCount;
    }

    public ImageCacheManager getImageCache() {
        return this.imageCache;
    }

    public ExecutorService getExecutor() {
        return this.executor;
    }

    public static JobQueue getRemoteQueue(ImageConfiguration imageConfiguration) {
        return imageConfiguration.remoteQueue;
    }

    public static JobQueue setRemoteQueue(ImageConfiguration imageConfiguration, JobQueue jobQueue) {
        imageConfiguration.remoteQueue = jobQueue;
        return jobQueue;
    }

    public static JobQueue getLocalQueue(ImageConfiguration imageConfiguration) {
        return imageConfiguration.localQueue;
    }

    public static JobQueue setLocalQueue(ImageConfiguration imageConfiguration, JobQueue jobQueue) {
        imageConfiguration.localQueue = jobQueue;
        return jobQueue;
    }

    public static ImageCacheManager getImageCache(ImageConfiguration imageConfiguration) {
        return imageConfiguration.imageCache;
    }

    public static ImageCacheManager setImageCache(ImageConfiguration imageConfiguration, ImageCacheManager cacheManager) {
        imageConfiguration.imageCache = cacheManager;
        return cacheManager;
    }

    public static ExecutorService getExecutor(ImageConfiguration imageConfiguration) {
        return imageConfiguration.executor;
    }

    public static ExecutorService setExecutor(ImageConfiguration imageConfiguration, ExecutorService executorService) {
        imageConfiguration.executor = executorService;
        return executorService;
    }

    /**
     * Gives the same result as resolveThreadCount; the default remote queue reads its concurrency
     * through this method.
     */
    public static int getThreadCount() {
        return resolveThreadCount();
    }

    public ImageConfiguration() {

    }

    public static final class ImageConfigurationBuilder {
        public ImageConfiguration config;
        public Context context;

        public ImageConfigurationBuilder(Context context) {
            // Keeps the application context instead of the context that was passed in, for example
            // an activity, so the cache manager created later gets the app-wide one.
            this.context = context.getApplicationContext();
            config = new ImageConfiguration();
        }

        /**
         * Defaults are applied only here; a config read from the public field before build() may
         * still have null members.
         */
        public ImageConfiguration build() {
            applyDefaults();
            return config;
        }

        /**
         * Fills the cache, then the executor, then the queues, and touches only members that are
         * null.
         */
        public final void applyDefaults() {
            if (ImageConfiguration.getImageCache(config) == null) {
                ImageConfiguration.setImageCache(config, new ImageCacheManager(context));
            }

            if (ImageConfiguration.getExecutor(config) == null) {
                // A fixed pool with one thread, so tasks submitted to this executor run one at a
                // time in the order they were submitted.
                ImageConfiguration.setExecutor(config, Executors.newFixedThreadPool(1, new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return ThreadEx.newNamedThread(r, PoolUtil.formatThreadName("ImageConfiguration", "taskDistributor"));
                    }
                }));
            }

            /**
             * 已有队列直接返回
             */
            if (ImageConfiguration.getRemoteQueue(config) != null && ImageConfiguration.getLocalQueue(config) != null) {
                // When both queues are already set, the method returns early; otherwise the checks
                // below create only the queue that is missing.
                return;
            }

            /**
             * 远程队列默认初始化
             */
            if (ImageConfiguration.getRemoteQueue(config) == null) {
                // Remote queue: no delay, concurrency of 4 or 2 from getThreadCount, three
                // retries, and a timeout of 120 in whatever unit JobConfig uses.
                JobConfig jobConfig = new JobConfig.JobConfigBuilder()
                        .setDelay(0)
                        .setConcurrency(ImageConfiguration.getThreadCount())
                        .setRetryCount(3)
                        .setTimeout(120)
                        .setName("imageRemote")
                        .build();
                ImageConfiguration.setRemoteQueue(config, new JobQueue(jobConfig));
            }
            /**
             * 本地队列默认初始化
             */
            if (ImageConfiguration.getLocalQueue(config) == null) {
                // Local queue: a fixed concurrency of 2 whatever the device memory, with the same
                // delay, retries and timeout as the remote queue.
                JobConfig jobConfig = new JobConfig.JobConfigBuilder()
                        .setDelay(0)
                        .setConcurrency(2)
                        .setRetryCount(3)
                        .setTimeout(120)
                        .setName("imageLocal")
                        .build();

                ImageConfiguration.setLocalQueue(config, new JobQueue(jobConfig));
            }
        }
    }
}
