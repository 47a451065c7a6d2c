/*
 * Supplies the disk-cache stage with a consumer that may write the final encoded image into the
 * cache before passing it on. The base producer chooses the cache, key, semaphore and context and
 * calls createConsumer, which wraps them in a SyncDiskCacheConsumer. On a new result that consumer
 * first decides whether to store it, then hands the shared semaphore to relaseSemaphoreByCacheKey,
 * and only then forwards the result downstream. Cancellation and failure only add log output and
 * then defer to the base consumer.
 */
package com.tencent.fresco.imagepipeline.producers;

import com.tencent.fresco.cache.common.CacheKey;
import com.tencent.fresco.common.util.TriState;
import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.fresco.imageformat.ImageFormat;
import com.tencent.fresco.imagepipeline.cache.BufferedDiskCache;
import com.tencent.fresco.imagepipeline.cache.CacheKeyFactory;
import com.tencent.fresco.imagepipeline.cache.XBufferedDiskCache;
import com.tencent.fresco.imagepipeline.image.EncodedImage;
import com.tencent.fresco.imageutils.BitmapUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

/**
 * 从磁盘缓存中操作数据
 */
public class SyncDiskCacheProducer extends DiskCacheProducer {
    public SyncDiskCacheProducer(
            BufferedDiskCache defaultBufferedDiskCache,
            BufferedDiskCache smallImageBufferedDiskCache,
            CacheKeyFactory cacheKeyFactory,
            Producer<EncodedImage> inputProducer,
            Executor lockExecutor) {
        super(defaultBufferedDiskCache, smallImageBufferedDiskCache, cacheKeyFactory, inputProducer,
                lockExecutor);
    }


    @Override
    public Consumer createConsumer(
            Consumer consumer,
            BufferedDiskCache cache,
            CacheKey cacheKey,
            Semaphore lock,
            ProducerContext producerContext) {
        return new SyncDiskCacheConsumer(consumer, cache, cacheKey, lock, producerContext);

    }

    /**
     * 在onNewResultImpl中将结果存入磁盘缓存，并在结束时释放锁
     */
    public class SyncDiskCacheConsumer extends DiskCacheConsumer {

        /**
         * Set only when the cache given by the base producer is an XBufferedDiskCache; otherwise
         * it is null, and onNewResultImpl stores nothing but still hands over the lock and
         * forwards the result.
         */
        private final XBufferedDiskCache mCache;

        @Override
        public void onCancellationImpl() {
            // Logging is gated on Fresco.isOpenLog() and does not change what happens to the lock;
            // the key is copied to a local and null-checked before its toString is used.
            if (Fresco.isOpenLog()) {
                CacheKey key = mCacheKey;
                if (key != null) {
                    Fresco.uploadLog("FrescoTag", "DiskCacheProducer onCancellationImpl to release lock " + key.toString() + " lock = " + mLock.hashCode(), null);
                }
            }
            // Cancellation is terminal: the base consumer releases the semaphore, or later
            // requests waiting on this cache key would block.
            super.onCancellationImpl();
        }

        @Override
        public void onFailureImpl(Throwable t) {
            if (Fresco.isOpenLog()) {
                CacheKey key = mCacheKey;
                if (key != null) {
                    Fresco.uploadLog("FrescoTag", "DiskCacheProducer onFailureImpl to release lock " + key.toString() + " lock = " + mLock.hashCode(), null);
                }
            }
            // Failure is terminal as well; the base consumer releases the lock before the failure
            // is passed on.
            super.onFailureImpl(t);
        }

        private SyncDiskCacheConsumer(
                Consumer<EncodedImage> consumer,
                BufferedDiskCache cache,
                CacheKey cacheKey,
                Semaphore lock,
                ProducerContext producerContext) {
            super(consumer, cache, cacheKey, lock, producerContext);

            // instanceof is false for a null cache too, so mCache is null in that case as well.
            if (cache instanceof XBufferedDiskCache) {
                mCache = (XBufferedDiskCache) cache;
            } else {
                mCache = null;
            }
        }

        /**
         * Storing happens only for a non-null final result with mCache set; for example, a partial
         * result with isLast false skips the whole storing block and goes straight to the lock
         * hand-off and forwarding.
         */
        @Override
        public void onNewResultImpl(
                EncodedImage newResult,
                boolean isLast) {
            // 图片获取成功存储到磁盘
            if (mCache != null && newResult != null && isLast) {
                // This check only writes a log entry; it does not decide whether the image is
                // stored.
                if (Fresco.isOpenLog() && newResult.getOriginImageFormat() == ImageFormat.SHARPP && Fresco.isAddFootPrint()) {
                    Fresco.uploadLog("FrescoTag", "Sharpp and add Foot to ignore this save to disk" + mCacheKey.toString(), null);
                }
                // Both branches apply the same width rule, but only the debug branch skips images
                // whose origin format is SHARPP while footprints are enabled, and only it logs
                // each direct save.
                if (Fresco.isDebugMode()) {
                    if (newResult.getOriginImageFormat() == ImageFormat.SHARPP && Fresco.isAddFootPrint()) {
                        // debug模式下，加脚印的Sharpp图片不存储
                    } else {
                        // 宽度不超过MAX_BITMAP_WIDTH时直接存储
                        if (newResult.getWidth() <= BitmapUtil.MAX_BITMAP_WIDTH) {
                            Fresco.uploadLog("FrescoTag", "DiskCache save image file " + mCacheKey.toString(), null);
                            mCache.put(mCacheKey, newResult);
                        } else if (ResizeAndRotateProducer.shouldTransform(mContext.getImageRequest(), newResult) == TriState.NO) {
                            // 宽度超过MAX_BITMAP_WIDTH时，只有不需要变换的图片才存储
                            mCache.put(mCacheKey, newResult);
                        } else {
                            // Reached when the image is wider than BitmapUtil.MAX_BITMAP_WIDTH and
                            // shouldTransform returns anything other than TriState.NO, such as YES
                            // or UNSET, so the image is left out of the cache.
                            if (Fresco.isDebugMode()) {
                                Fresco.uploadLog("FrescoTag", "DiskCache do not save image file " + mCacheKey.toString(), null);
                            }
                        }
                    }
                } else {
                    // 非Debug模式下，宽度不超过MAX_BITMAP_WIDTH时直接存储
                    if (newResult.getWidth() <= BitmapUtil.MAX_BITMAP_WIDTH) {
                        if (Fresco.isDebugMode()) {
                            Fresco.uploadLog("FrescoTag", "DiskCache save image file " + mCacheKey.toString(), null);
                        }
                        mCache.put(mCacheKey, newResult);
                    } else if (ResizeAndRotateProducer.shouldTransform(mContext.getImageRequest(), newResult) == TriState.NO) {
                        // 宽度超过MAX_BITMAP_WIDTH时，只有不需要变换的图片才存储
                        mCache.put(mCacheKey, newResult);
                    } else {
                        // Same outcome as in the debug branch: an over-wide image whose transform
                        // answer is not TriState.NO is not cached.
                        if (Fresco.isDebugMode()) {
                            Fresco.uploadLog("FrescoTag", "DiskCache do not save image file " + mCacheKey.toString(), null);
                        }
                    }
                }
            }
            if (Fresco.isOpenLog()) {
                CacheKey key = mCacheKey;
                if (key != null) {
                    Fresco.uploadLog("FrescoTag", "DiskCacheProducer onNewResultImpl to release lock " + key.toString() + " lock = " + mLock.hashCode(), null);
                }
            }
            // This runs for every result, stored or not, and before the downstream call, so the
            // lock is handed over even when mCache is null or the image was skipped.
            relaseSemaphoreByCacheKey(mLock);
            // The same newResult object and isLast flag go downstream whether or not the image was
            // put into the cache.
            getConsumer().onNewResult(newResult, isLast);
        }
    }


}
