package com.tencent.news.job.jobqueue.config;

/**
 * Settings of a job queue: its name, how many jobs run at once (or the thread bounds and load
 * factor of its pool), how long idle threads live, and the delay, retries and timeout of a job.
 */
public class JobConfig {
    public final String name;
    public final long delay;
    public final int concurrency;
    public final int retryCount;
    public final long timeout;
    public final int minThreads;
    public final int maxThreads;
    public final int loadFactor;
    public final long keepAlive;

    private JobConfig(JobConfigBuilder builder) {
        this.name = builder.name;
        this.delay = builder.delay;
        this.concurrency = builder.concurrency;
        this.retryCount = builder.retryCount;
        this.timeout = builder.timeout;
        this.minThreads = builder.minThreads;
        this.maxThreads = builder.maxThreads;
        this.loadFactor = builder.loadFactor;
        this.keepAlive = builder.keepAlive;
    }

    public static class JobConfigBuilder {
        private String name = "jobQueue";
        private long delay;
        private int concurrency;
        private int retryCount;
        private long timeout = 120;
        private int minThreads;
        private int maxThreads;
        private int loadFactor = 1;
        private long keepAlive = 120;

        public JobConfigBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public JobConfigBuilder name(String name) {
            return setName(name);
        }

        public JobConfigBuilder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        /**
         * Jobs that run at once; also the pool's thread count.
         */
        public JobConfigBuilder setConcurrency(int concurrency) {
            this.concurrency = concurrency;
            this.minThreads = concurrency;
            this.maxThreads = concurrency;
            return this;
        }

        public JobConfigBuilder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /**
         * In seconds.
         */
        public JobConfigBuilder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public JobConfigBuilder minThreads(int minThreads) {
            this.minThreads = minThreads;
            return this;
        }

        public JobConfigBuilder maxThreads(int maxThreads) {
            this.maxThreads = maxThreads;
            return this;
        }

        /**
         * Jobs waiting per running thread before another thread is added.
         */
        public JobConfigBuilder loadFactor(int loadFactor) {
            this.loadFactor = loadFactor;
            return this;
        }

        /**
         * Seconds an idle thread above minThreads is kept.
         */
        public JobConfigBuilder keepAlive(long keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }

        public JobConfig build() {
            return new JobConfig(this);
        }
    }
}
