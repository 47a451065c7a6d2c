package com.tencent.news.gallery.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the gallery's jobs (decodes, thumbnails, downloads) on a pool of background threads. Each
 * job gets a JobContext through which it can see a cancel and say which resource it waits on: a job
 * in MODE_CPU or MODE_NETWORK holds one of the few permits of that kind, so that not all threads
 * decode or download at once.
 */
public class ThreadPool {
    public static final int MODE_NONE = 0;
    public static final int MODE_CPU = 1;
    public static final int MODE_NETWORK = 2;

    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = 8;
    private static final int KEEP_ALIVE_SECONDS = 10;

    public interface Job<T> {
        T run(JobContext jc);
    }

    public interface JobContext {
        boolean isCancelled();

        /** Replaces the listener told of a cancel; null removes it. */
        void setCancelListener(CancelListener listener);

        /** Waits for a permit of the mode (MODE_CPU or MODE_NETWORK); false once cancelled. */
        boolean setMode(int mode);
    }

    public interface CancelListener {
        void onCancel();
    }

    private static class ResourceCounter {
        public int value;

        public ResourceCounter(int value) {
            this.value = value;
        }
    }

    public final ResourceCounter cpuCounter = new ResourceCounter(2);
    public final ResourceCounter networkCounter = new ResourceCounter(2);
    private final ThreadPoolExecutor executor;

    public ThreadPool() {
        this(CORE_POOL_SIZE, MAX_POOL_SIZE);
    }

    public ThreadPool(int coreSize, int maxSize) {
        final AtomicInteger count = new AtomicInteger();
        executor = new ThreadPoolExecutor(coreSize, maxSize, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "gallery-pool-" + count.incrementAndGet());
                thread.setPriority(Thread.MIN_PRIORITY);
                return thread;
            }
        });
    }

    /** Starts the job; the listener (may be null) hears when it is done or cancelled. */
    public <T> Future2<T> submit(Job<T> job, FutureListener<T> listener) {
        Worker<T> worker = new Worker<T>(job, listener);
        executor.execute(worker);
        return worker;
    }

    public <T> Future2<T> submit(Job<T> job) {
        return submit(job, null);
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    private class Worker<T> implements Runnable, Future2<T>, JobContext {
        private final Job<T> job;
        private final FutureListener<T> listener;
        private CancelListener cancelListener;
        private ResourceCounter waitOnResource;
        private volatile boolean cancelled;
        private boolean done;
        private T result;
        private int mode;

        public Worker(Job<T> job, FutureListener<T> listener) {
            this.job = job;
            this.listener = listener;
        }

        @Override
        public void run() {
            T value = null;
            if (setMode(MODE_CPU)) {
                try {
                    value = job.run(this);
                } catch (Throwable t) {
                    android.util.Log.w("GalleryThreadPool", "job failed", t);
                }
            }
            synchronized (this) {
                setMode(MODE_NONE);
                result = value;
                done = true;
                notifyAll();
            }
            if (listener != null) {
                listener.onFutureDone(this);
            }
        }

        @Override
        public synchronized void cancel() {
            if (cancelled) {
                return;
            }
            cancelled = true;
            if (waitOnResource != null) {
                synchronized (waitOnResource) {
                    waitOnResource.notifyAll();
                }
            }
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public synchronized boolean isDone() {
            return done;
        }

        @Override
        public synchronized T get() {
            while (!done) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    android.util.Log.w("GalleryThreadPool", "ignore interrupt", e);
                }
            }
            return result;
        }

        @Override
        public void waitDone() {
            get();
        }

        @Override
        public synchronized void setCancelListener(CancelListener listener) {
            cancelListener = listener;
            if (cancelled && cancelListener != null) {
                cancelListener.onCancel();
            }
        }

        @Override
        public boolean setMode(int mode) {
            ResourceCounter rc = modeToCounter(this.mode);
            if (rc != null) {
                releaseResource(rc);
            }
            this.mode = MODE_NONE;
            rc = modeToCounter(mode);
            if (rc != null) {
                if (!acquireResource(rc)) {
                    return false;
                }
                this.mode = mode;
            }
            return true;
        }

        private ResourceCounter modeToCounter(int mode) {
            if (mode == MODE_CPU) {
                return cpuCounter;
            } else if (mode == MODE_NETWORK) {
                return networkCounter;
            }
            return null;
        }

        private boolean acquireResource(ResourceCounter counter) {
            while (true) {
                synchronized (this) {
                    if (cancelled) {
                        waitOnResource = null;
                        return false;
                    }
                    waitOnResource = counter;
                }
                synchronized (counter) {
                    if (counter.value > 0) {
                        counter.value--;
                        break;
                    } else {
                        try {
                            counter.wait();
                        } catch (InterruptedException ex) {
                            // retry
                        }
                    }
                }
            }
            synchronized (this) {
                waitOnResource = null;
            }
            return true;
        }

        private void releaseResource(ResourceCounter counter) {
            synchronized (counter) {
                counter.value++;
                counter.notifyAll();
            }
        }
    }
}
