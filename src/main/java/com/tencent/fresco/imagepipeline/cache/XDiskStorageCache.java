/*
 * Extends the disk storage cache so that entries can be written as temporary files and later
 * looked up or written again, while a background runnable trims the cache directory. insert either
 * creates a fresh temporary file or reuses the key's existing temp/conf resource, writes through
 * the storage, and then commitResource either commits it as a regular entry or only counts its
 * size. Each write, and each creation of a temporary resource, queues mUpdateCacheRunnable on the
 * supplied executor. evictAboveSize first removes every temp and conf entry before applying the
 * inherited size-based eviction.
 */
package com.tencent.fresco.imagepipeline.cache;

import androidx.annotation.Nullable;

import com.tencent.fresco.binaryresource.BinaryResource;
import com.tencent.fresco.binaryresource.FileBinaryResource;
import com.tencent.fresco.cache.common.CacheErrorLogger;
import com.tencent.fresco.cache.common.CacheEventListener;
import com.tencent.fresco.cache.common.CacheKey;
import com.tencent.fresco.cache.common.WriterCallback;
import com.tencent.fresco.cache.disk.DefaultDiskStorage;
import com.tencent.fresco.cache.disk.DiskStorage;
import com.tencent.fresco.cache.disk.DiskStorageCache;
import com.tencent.fresco.cache.disk.DiskStorageSupplier;
import com.tencent.fresco.cache.disk.EntryEvictionComparatorSupplier;
import com.tencent.fresco.common.disk.DiskTrimmableRegistry;

import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class XDiskStorageCache extends DiskStorageCache {

    private static final String UPDATE_RUNNABLE = "XDiskCacheRunnable";
    /**
     * Age limit used by evictOvertimeFiles: 48 hours, which is 172,800,000 milliseconds.
     */
    private static final long FILECACHE_OVERTIME = TimeUnit.HOURS.toMillis(48);
    private Runnable mUpdateCacheRunnable = new Runnable() {

        // Set while a pass runs, so a run that finds it set returns at once instead of starting a
        // second eviction pass.
        private AtomicBoolean isRunning = new AtomicBoolean(false);

        @Override
        public void run() {
            try {
                if (!isRunning.get()) {
                    isRunning.set(true);
                    try {
                        // Locks on the runnable instance itself, so passes started from different
                        // executor threads do not run the eviction call at the same time.
                        synchronized (this) {
                            maybeEvictFilesInCacheDir();
                        }
                    } finally {
                        // Always reset so a failed pass does not disable later runs.
                        isRunning.set(false);
                    }
                }
            } catch (IOException e) {
                // An IOException from the eviction pass is printed and dropped, and the executor
                // thread carries on.
                e.printStackTrace();
            }
        }
    };
    /**
     * May be null, in which case startUpdateRunnable never schedules the background pass.
     */
    private Executor mExecutor;

    public XDiskStorageCache(DiskStorageSupplier diskStorageSupplier,
                             EntryEvictionComparatorSupplier entryEvictionComparatorSupplier,
                             Params params,
                             CacheEventListener cacheEventListener,
                             CacheErrorLogger cacheErrorLogger,
                             @Nullable DiskTrimmableRegistry diskTrimmableRegistry,
                             Executor executor) {
        super(diskStorageSupplier, entryEvictionComparatorSupplier, params, cacheEventListener, cacheErrorLogger, diskTrimmableRegistry);
        this.mExecutor = executor;
    }

    /**
     * Walks the entries in the order getSortedEntries returns and stops at the first one younger
     * than FILECACHE_OVERTIME, so only the leading run of old entries in that order is removed.
     */
    private void evictOvertimeFiles(CacheEventListener.EvictionReason reason) {
        try {
            DiskStorage storage = mStorageSupplier.get();
            Collection<DiskStorage.Entry> allEntries = storage.getEntries();
            Collection<DiskStorage.Entry> sortedEntries = getSortedEntries(allEntries);
            int itemCount = 0;
            long totalSize = 0;
            for (DiskStorage.Entry entry : sortedEntries) {
                // For example, an entry stamped 50 hours ago is older than 48 hours and gets
                // removed, while one stamped 47 hours ago ends the loop.
                if ((mClock.now() - entry.getTimestamp()) < FILECACHE_OVERTIME) {
                    break;
                }
                long itemSize = storage.remove(entry);
                // Removals that report no positive size leave the counters unchanged.
                if (itemSize > 0) {
                    itemCount++;
                    totalSize += itemSize;
                }
            }
            // Size and count are subtracted in one call after the loop; removing files of 10, 20
            // and 30 bytes gives increment(-60, -3).
            mCacheStats.increment(-totalSize, -itemCount);
            // Re-read the entries after the deletions
            storage.getEntries();
            storage.purgeUnexpectedResources();
            reportEviction(reason, itemCount, totalSize);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Deletes every entry flagged as continue-temp or conf, whatever its age. An IOException is
     * logged to the cache error logger, rethrown, and then caught and printed, so callers never
     * see it.
     */
    private void removeAllTempAndConfFile() {
        try {
            DiskStorage storage = mStorageSupplier.get();

            Collection<DiskStorage.Entry> allEntries;
            try {
                allEntries = storage.getEntries();
                Collection<DiskStorage.Entry> sortedEntries = getSortedEntries(allEntries);
                int itemCount = 0;
                long totalSize = 0;
                for (DiskStorage.Entry entry : sortedEntries) {
                    if (!entry.isContinueTemp() && !entry.isConf()) {
                        continue;
                    }
                    long itemSize = storage.remove(entry);
                    if (itemSize > 0) {
                        itemCount++;
                        totalSize += itemSize;
                    }
                }
                mCacheStats.increment(-totalSize, -itemCount);
            } catch (IOException ioe) {
                mCacheErrorLogger.logError(
                        CacheErrorLogger.CacheErrorCategory.EVICTION,
                        DiskStorageCache.TAG,
                        "evictAboveSize: " + ioe.getMessage(),
                        ioe);
                throw ioe;
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A normal write is committed through storage and counted with the committed size. A temporary
     * write stays uncommitted, is counted with its tempSize, and returns null, which insert passes
     * back to its caller.
     */
    public FileBinaryResource commitResource(String resourceId, CacheKey key, FileBinaryResource temporary, boolean isTmp) throws IOException {
        synchronized (mLock) {
            if (!isTmp) {
                FileBinaryResource committed = mStorageSupplier.get().commit(resourceId, temporary, key);
                mCacheStats.increment(committed.size(), 1);
                return committed;
            } else {
                mCacheStats.increment(temporary.tempSize(), 1);
                return null;
            }
        }
    }

    @Override
    public FileBinaryResource createTemporaryResource(String resourceId, CacheKey key) throws IOException {
        // Every new temporary file also schedules the background eviction pass.
        startUpdateRunnable();
        return mStorageSupplier.get().createTemporary(resourceId, key, DefaultDiskStorage.FileType.TEMP);
    }

    @Override
    public void evictAboveSize(
            long desiredCacheSize,
            CacheEventListener.EvictionReason reason)
            throws IOException {
        // Temp and conf files are cleared first, so the size check below sees the stats without
        // them; if the size is then at or below desiredCacheSize, the inherited eviction is
        // skipped.
        removeAllTempAndConfFile();
        if (mCacheStats.getSize() <= desiredCacheSize) {
            return;
        }
        super.evictAboveSize(desiredCacheSize, reason);
    }

    @Override
    public BinaryResource getTempAndConf(CacheKey key) {
        try {
            synchronized (mLock) {
                String resourceId = DiskStorageCache.getResourceId(key);
                return mStorageSupplier.get().getTmpAndConf(resourceId, key);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            // An IOException is printed and reported as no resource.
            return null;
        }
    }

    @Override
    public BinaryResource insert(
            final CacheKey key,
            final WriterCallback callback,
            final boolean isTmp)
            throws IOException {
        mCacheEventListener.onWriteAttempt();
        FileBinaryResource temporary = null;
        String resourceId = DiskStorageCache.getResourceId(key);
        try {
            // A normal write starts from a fresh temporary file, while a temporary write reuses
            // the key's existing temp/conf resource so the new data goes into that same resource.
            if (!isTmp) {
                temporary = createTemporaryResource(resourceId, key);
            } else {
                startUpdateRunnable();
                temporary = mStorageSupplier.get().getTmpAndConf(resourceId, key);
            }
            try {
                mStorageSupplier.get().updateResource(resourceId, temporary, callback, key, isTmp);
                return commitResource(resourceId, key, temporary, isTmp);
            } finally {
                // Only the fresh temporary file of a normal write is deleted after the commit
                // attempt; the resource of a temporary write is left on disk.
                if (!isTmp) {
                    deleteTemporaryResource(temporary);
                }
            }
        } catch (IOException ioe) {
            // The listener is told of the failure before the exception is rethrown to the caller.
            mCacheEventListener.onWriteException();
            ioe.printStackTrace();
            throw ioe;
        }
    }

    public void startUpdateRunnable() {
        if (mExecutor != null) {
            mExecutor.execute(mUpdateCacheRunnable);
        }
    }
}
