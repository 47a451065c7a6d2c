package com.tencent.fresco.imagepipeline.producers;

import com.tencent.fresco.cache.common.CacheKey;
import com.tencent.fresco.imagepipeline.cache.BufferedDiskCache;
import com.tencent.fresco.imagepipeline.cache.CacheKeyFactory;
import com.tencent.fresco.imagepipeline.image.EncodedImage;
import com.tencent.fresco.imagepipeline.request.ImageRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import bolts.Continuation;
import bolts.Task;

/**
 * Answers a request from the disk cache (the small images' one or the default one, by the
 * request's image type), and on a miss hands it to the next producer, whose result the consumer
 * made by {@link #createConsumer} stores. Requests of one key take turns: each holds the key's lock
 * from its read until its result is in, so a second request of an image being downloaded waits and
 * then finds it on disk.
 */
public class DiskCacheProducer implements Producer<EncodedImage> {

    private final BufferedDiskCache mDefaultBufferedDiskCache;
    private final BufferedDiskCache mSmallImageBufferedDiskCache;
    private final CacheKeyFactory mCacheKeyFactory;
    private final Producer<EncodedImage> mInputProducer;
    private final Executor mLockExecutor;
    private final Map<CacheKey, Semaphore> mLocks = new HashMap<>();

    public DiskCacheProducer(
            BufferedDiskCache defaultBufferedDiskCache,
            BufferedDiskCache smallImageBufferedDiskCache,
            CacheKeyFactory cacheKeyFactory,
            Producer<EncodedImage> inputProducer,
            Executor lockExecutor) {
        mDefaultBufferedDiskCache = defaultBufferedDiskCache;
        mSmallImageBufferedDiskCache = smallImageBufferedDiskCache;
        mCacheKeyFactory = cacheKeyFactory;
        mInputProducer = inputProducer;
        mLockExecutor = lockExecutor;
    }

    @Override
    public void produceResults(final Consumer<EncodedImage> consumer, final ProducerContext producerContext) {
        final ImageRequest request = producerContext.getImageRequest();
        final CacheKey cacheKey = mCacheKeyFactory.getEncodedCacheKey(request);
        final BufferedDiskCache cache = request.getImageType() == ImageRequest.ImageType.SMALL
                ? mSmallImageBufferedDiskCache : mDefaultBufferedDiskCache;
        final Semaphore lock = getSemaphoreByCacheKey(cacheKey);
        // The lock is waited for on the lock executor, never on the caller's thread.
        mLockExecutor.execute(new Runnable() {
            @Override
            public void run() {
                lock.acquireUninterruptibly();
                cache.get(cacheKey, new AtomicBoolean(false)).continueWith(new Continuation<EncodedImage, Void>() {
                    @Override
                    public Void then(Task<EncodedImage> task) {
                        if (task.isCancelled() || (task.isFaulted() && task.getError() instanceof java.util.concurrent.CancellationException)) {
                            relaseSemaphoreByCacheKey(lock);
                            consumer.onCancellation();
                        } else if (!task.isFaulted() && task.getResult() != null) {
                            final EncodedImage cached = task.getResult();
                            relaseSemaphoreByCacheKey(lock);
                            consumer.onProgressUpdate(1f);
                            consumer.onNewResult(cached, true);
                            EncodedImage.closeSafely(cached);
                        } else {
                            // A miss, or a read that failed: the next producer fetches the image.
                            mInputProducer.produceResults(
                                    createConsumer(consumer, cache, cacheKey, lock, producerContext), producerContext);
                        }
                        return null;
                    }
                });
            }
        });
    }

    private Semaphore getSemaphoreByCacheKey(CacheKey cacheKey) {
        synchronized (mLocks) {
            Semaphore lock = mLocks.get(cacheKey);
            if (lock == null) {
                lock = new Semaphore(1);
                mLocks.put(cacheKey, lock);
            }
            return lock;
        }
    }

    /**
     * Lets the next request of the key go on.
     */
    public void relaseSemaphoreByCacheKey(Semaphore lock) {
        if (lock != null) {
            lock.release();
        }
    }

    /**
     * The consumer that takes the next producer's result for the key: it stores the final result
     * in the cache, lets the key's lock go and hands every result on.
     */
    public Consumer createConsumer(
            Consumer consumer,
            BufferedDiskCache cache,
            CacheKey cacheKey,
            Semaphore lock,
            ProducerContext producerContext) {
        return new DiskCacheConsumer(consumer, cache, cacheKey, lock, producerContext);
    }

    /**
     * Stores the final result under the key and lets the key's lock go when the fetch ends, however
     * it ends.
     */
    public class DiskCacheConsumer extends DelegatingConsumer<EncodedImage, EncodedImage> {

        protected final BufferedDiskCache mDiskCache;
        protected final CacheKey mCacheKey;
        protected final Semaphore mLock;
        protected final ProducerContext mContext;

        public DiskCacheConsumer(
                Consumer<EncodedImage> consumer,
                BufferedDiskCache cache,
                CacheKey cacheKey,
                Semaphore lock,
                ProducerContext producerContext) {
            super(consumer);
            mDiskCache = cache;
            mCacheKey = cacheKey;
            mLock = lock;
            mContext = producerContext;
        }

        @Override
        public void onNewResultImpl(EncodedImage newResult, boolean isLast) {
            if (newResult != null && isLast && EncodedImage.isValid(newResult)) {
                mDiskCache.put(mCacheKey, newResult);
            }
            if (isLast) {
                relaseSemaphoreByCacheKey(mLock);
            }
            getConsumer().onNewResult(newResult, isLast);
        }

        @Override
        public void onFailure(Throwable t) {
            onFailureImpl(t);
        }

        @Override
        public void onCancellation() {
            onCancellationImpl();
        }

        public void onFailureImpl(Throwable t) {
            relaseSemaphoreByCacheKey(mLock);
            getConsumer().onFailure(t);
        }

        public void onCancellationImpl() {
            relaseSemaphoreByCacheKey(mLock);
            getConsumer().onCancellation();
        }
    }
}
