package com.tencent.fresco.imagepipeline.cache;

import com.tencent.fresco.binaryresource.BinaryResource;
import com.tencent.fresco.cache.common.CacheKey;
import com.tencent.fresco.cache.common.WriterCallback;
import com.tencent.fresco.cache.disk.FileCache;
import com.tencent.fresco.common.internal.Preconditions;
import com.tencent.fresco.common.references.CloseableReference;
import com.tencent.fresco.imagepipeline.image.EncodedImage;
import com.tencent.fresco.imagepipeline.memory.PooledByteBuffer;
import com.tencent.fresco.imagepipeline.memory.PooledByteBufferFactory;
import com.tencent.fresco.imagepipeline.memory.PooledByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import bolts.Task;

/**
 * A disk cache of encoded images with its reads and writes on executors of their own; the images
 * being written wait in a staging area.
 */
public class BufferedDiskCache {

    protected final FileCache mFileCache;
    protected final PooledByteBufferFactory mPooledByteBufferFactory;
    protected final PooledByteStreams mPooledByteStreams;
    protected final Executor mReadExecutor;
    protected final Executor mWriteExecutor;
    protected final StagingArea mStagingArea;
    protected final ImageCacheStatsTracker mImageCacheStatsTracker;

    public BufferedDiskCache(
            FileCache fileCache,
            PooledByteBufferFactory pooledByteBufferFactory,
            PooledByteStreams pooledByteStreams,
            Executor readExecutor,
            Executor writeExecutor,
            ImageCacheStatsTracker imageCacheStatsTracker) {
        mFileCache = fileCache;
        mPooledByteBufferFactory = pooledByteBufferFactory;
        mPooledByteStreams = pooledByteStreams;
        mReadExecutor = readExecutor;
        mWriteExecutor = writeExecutor;
        mImageCacheStatsTracker = imageCacheStatsTracker;
        mStagingArea = new StagingArea();
    }

    /**
     * The key's image: from the staging area at once when it is being written, else read from the
     * disk on the read executor. The task yields null when the disk holds none, and fails with
     * CancellationException when isCancelled is set before the read starts.
     */
    public Task<EncodedImage> get(final CacheKey key, final AtomicBoolean isCancelled) {
        Preconditions.checkNotNull(key);
        Preconditions.checkNotNull(isCancelled);
        final EncodedImage staged = mStagingArea.get(key);
        if (staged != null) {
            mImageCacheStatsTracker.onDiskCacheHit();
            return Task.forResult(staged);
        }
        try {
            return Task.call(new Callable<EncodedImage>() {
                @Override
                public EncodedImage call() throws Exception {
                    if (isCancelled.get()) {
                        throw new CancellationException();
                    }
                    final EncodedImage stagedNow = mStagingArea.get(key);
                    if (stagedNow != null) {
                        mImageCacheStatsTracker.onDiskCacheHit();
                        return stagedNow;
                    }
                    final PooledByteBuffer buffer = readFromDiskCache(key);
                    if (buffer == null) {
                        mImageCacheStatsTracker.onDiskCacheMiss();
                        return null;
                    }
                    mImageCacheStatsTracker.onDiskCacheHit();
                    final CloseableReference<PooledByteBuffer> ref = CloseableReference.of(buffer);
                    try {
                        return new EncodedImage(ref);
                    } finally {
                        CloseableReference.closeSafely(ref);
                    }
                }
            }, mReadExecutor);
        } catch (Exception exception) {
            return Task.forError(exception);
        }
    }

    private PooledByteBuffer readFromDiskCache(CacheKey key) throws IOException {
        final BinaryResource resource = mFileCache.getResource(key);
        if (resource == null) {
            return null;
        }
        try (InputStream is = resource.openStream()) {
            return mPooledByteBufferFactory.newByteBuffer(is, (int) resource.size());
        }
    }

    /**
     * Writes the image to the disk on the write executor; until the write ends, get answers it
     * from the staging area.
     */
    public void put(final CacheKey key, EncodedImage encodedImage) {
        Preconditions.checkNotNull(key);
        Preconditions.checkArgument(EncodedImage.isValid(encodedImage));
        mStagingArea.put(key, encodedImage);
        final EncodedImage finalEncodedImage = EncodedImage.cloneOrNull(encodedImage);
        try {
            mWriteExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        mFileCache.insert(key, new WriterCallback() {
                            @Override
                            public void write(OutputStream os) throws IOException {
                                mPooledByteStreams.copy(finalEncodedImage.getInputStream(), os);
                            }
                        }, false);
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } finally {
                        mStagingArea.remove(key, finalEncodedImage);
                        EncodedImage.closeSafely(finalEncodedImage);
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
            mStagingArea.remove(key, finalEncodedImage);
            EncodedImage.closeSafely(finalEncodedImage);
        }
    }
}
