/*
 * Adds handling of temporary and config files on top of the buffered disk cache. Reads of a key's
 * temp/conf resource run on the read executor and come back as a bolts Task. Writes run on the
 * write executor and can be flagged as temporary. Removing a key's temp and conf files also runs
 * on the write executor. put hands a cloned image to writeToDiskCache, which streams it into the
 * FileCache with the isTmp flag; staging cleanup and closing of the clone follow whether or not
 * the write succeeds.
 */
package com.tencent.fresco.imagepipeline.cache;

import bolts.Task;

import com.tencent.fresco.binaryresource.FileBinaryResource;
import com.tencent.fresco.binaryresource.XFileBinaryResource;
import com.tencent.fresco.cache.common.CacheKey;
import com.tencent.fresco.cache.common.WriterCallback;
import com.tencent.fresco.cache.disk.FileCache;
import com.tencent.fresco.common.internal.Preconditions;
import com.tencent.fresco.imagepipeline.image.EncodedImage;
import com.tencent.fresco.imagepipeline.memory.PooledByteBufferFactory;
import com.tencent.fresco.imagepipeline.memory.PooledByteStreams;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Buffered disk cache
 */
public class XBufferedDiskCache extends BufferedDiskCache {

    private static final String TAG = XBufferedDiskCache.class.toString();

    public XBufferedDiskCache(
            FileCache fileCache,
            PooledByteBufferFactory pooledByteBufferFactory,
            PooledByteStreams pooledByteStreams,
            Executor readExecutor,
            Executor writeExecutor,
            ImageCacheStatsTracker imageCacheStatsTracker) {
        super(fileCache, pooledByteBufferFactory, pooledByteStreams, readExecutor, writeExecutor, imageCacheStatsTracker);
    }

    /**
     * Any exception from the FileCache, including a failed cast of its result to
     * FileBinaryResource, yields null, so callers see a missing entry rather than an error.
     */
    private FileBinaryResource readTempAndConfFromDisc(final CacheKey key) {
        try {
            FileCache mFileCache1 = this.mFileCache;
            return (FileBinaryResource) mFileCache1.getTempAndConf(key);
        } catch (Exception exception) {
            // Fail silently
            return null;
        }
    }

    /**
     * Returns a task that completes with the key's temp/conf resource or null, with the lookup run
     * on mReadExecutor. If isCancelled is already set when the callable starts, bolts turns the
     * thrown CancellationException into a cancelled task rather than a faulted one.
     */
    public Task getTempAndConf(final CacheKey key, final AtomicBoolean isCancelled) {
        Preconditions.checkNotNull(key);
        Preconditions.checkNotNull(isCancelled);

        Task<FileBinaryResource> result;
        try {
            result = Task.call(
                    new Callable<FileBinaryResource>() {
                        @Override
                        public FileBinaryResource call() throws Exception {
                            if (isCancelled.get()) {
                                throw new CancellationException();
                            }
                            FileBinaryResource imageResult;
                            try {
                                // readTempAndConfFromDisc already swallows its own exceptions, so
                                // null here means either no entry or a failed read.
                                imageResult = XBufferedDiskCache.this.readTempAndConfFromDisc(key);
                            } catch (Exception e) {
                                return null;
                            }
                            if (imageResult == null) {
                                return null;
                            }
                            return imageResult;
                        }
                    }, mReadExecutor);
        } catch (Exception exception) {
            exception.printStackTrace();
            // An exception raised while scheduling is handed back as a faulted task instead of
            // being thrown to the caller.
            return Task.forError(exception);
        }
        return result;
    }

    /**
     * Inserts image into cache
     */
    public void put(final CacheKey key, final EncodedImage encodedImage, final boolean isTmp) {
        Preconditions.checkNotNull(key);
        Preconditions.checkArgument(EncodedImage.isValid(encodedImage));

        // The clone gives the background write its own reference, so the caller may close its
        // image once put returns.
        EncodedImage finalEncodedImage = EncodedImage.cloneOrNull(encodedImage);

        // Write to disk cache. This will be executed on background thread, so increment
        // the ref count. When this write completes (in the callback), we decrement
        // ref count and drop image from staging area.
        try {
            mWriteExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        XBufferedDiskCache.this.writeToDiskCache(key, finalEncodedImage, isTmp);
                    } finally {
                        // Runs even when writeToDiskCache throws, so the staging entry and the
                        // clone's reference are released on every path.
                        mStagingArea.remove(key, finalEncodedImage);
                        EncodedImage.closeSafely(finalEncodedImage);
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
            // We failed to enqueue cleanup. We have to remove and close ourselves.
            mStagingArea.remove(key, encodedImage);
            EncodedImage.closeSafely(finalEncodedImage);
        }

    }

    /**
     * Runs on the same executor as put's writes; the Task returned by Task.call is discarded, so
     * the caller neither waits for the deletion nor learns of failures.
     */
    public void removeTempAndConf(final CacheKey cacheKey) {

        // Delete the temp and conf files on the write executor
        Task.call(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // The cast expects the FileCache to return an XFileBinaryResource; a null
                        // result means there is no temp/conf pair and nothing is deleted.
                        XFileBinaryResource fileBinaryResource = (XFileBinaryResource)mFileCache.getTempAndConf(cacheKey);
                        if (fileBinaryResource != null) {
                            File fileTemp = fileBinaryResource.getmTemp();
                            if (fileTemp != null && fileTemp.exists()) {
                                // Each file is checked separately, so a key that has only one of
                                // the two still has that one removed; the boolean from delete() is
                                // ignored.
                                fileTemp.delete();
                            }
                            File fileConf = fileBinaryResource.getmConf();
                            if (fileConf != null && fileConf.exists()) {
                                fileConf.delete();
                            }
                        }
                        return null;
                    }
                },
            mWriteExecutor);
    }

    /**
     * Writes image to the {@link FileCache}
     *
     * @param key          Key to write
     * @param encodedImage EncodedImage with data inside
     */
    public void writeToDiskCache(CacheKey key, EncodedImage encodedImage, final boolean isTmp) {
        try {
            final EncodedImage finalEncodedImage = encodedImage;
            // isTmp is passed through to FileCache.insert, which chooses between committing a
            // regular entry and writing into the key's temporary resource.
            mFileCache.insert(
                    key,
                    new WriterCallback() {
                        @Override
                        public void write(OutputStream os) throws IOException {
                            mPooledByteStreams.copy(finalEncodedImage.getInputStream(), os);
                        }
                    }, isTmp);
        } catch (IOException ioe) {
            // Write failures are printed and swallowed, so put's finally block still runs its
            // cleanup and callers receive no error.
            ioe.printStackTrace();
        }
    }
}
