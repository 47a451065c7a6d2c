package com.tencent.fresco.cache.disk;

import androidx.annotation.Nullable;

import com.tencent.fresco.binaryresource.BinaryResource;
import com.tencent.fresco.binaryresource.FileBinaryResource;
import com.tencent.fresco.binaryresource.XFileBinaryResource;
import com.tencent.fresco.cache.common.CacheErrorLogger;
import com.tencent.fresco.cache.common.CacheEventListener;
import com.tencent.fresco.cache.common.CacheKey;
import com.tencent.fresco.cache.common.WriterCallback;
import com.tencent.fresco.common.disk.DiskTrimmable;
import com.tencent.fresco.common.disk.DiskTrimmableRegistry;
import com.tencent.fresco.common.time.Clock;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A disk cache of encoded images on a {@link DiskStorage}: entries are written to a temporary file
 * and committed under the resource id of their key; when the cache grows above its limit, the
 * entries that the eviction order puts first are deleted until it is back under nine tenths of it.
 */
public class DiskStorageCache implements FileCache, DiskTrimmable {

    public static final String TAG = "DiskStorageCache";

    /**
     * An eviction pass brings the cache down to this share of its limit, so that the next writes
     * do not start another one at once.
     */
    private static final double EVICTION_TARGET_RATIO = 0.9;

    /**
     * The limits of a disk cache, in bytes.
     */
    public static class Params {
        /** The size that trimToMinimum brings the cache down to. */
        public final long mCacheSizeLimitMinimum;
        /** The size above which entries are evicted. */
        public final long mDefaultCacheSizeLimit;

        public Params(long cacheSizeLimitMinimum, long defaultCacheSizeLimit) {
            mCacheSizeLimitMinimum = cacheSizeLimitMinimum;
            mDefaultCacheSizeLimit = defaultCacheSizeLimit;
        }
    }

    /**
     * The bytes and the number of entries that the cache holds; not initialized until the storage
     * has been counted once.
     */
    public static class CacheStats {
        private boolean mInitialized = false;
        private long mSize = -1;
        private long mCount = -1;

        public synchronized boolean isInitialized() {
            return mInitialized;
        }

        public synchronized void reset() {
            mInitialized = false;
            mSize = -1;
            mCount = -1;
        }

        public synchronized void set(long size, long count) {
            mSize = size;
            mCount = count;
            mInitialized = true;
        }

        /**
         * Adds to both figures; only counts once the stats are initialized.
         */
        public synchronized void increment(long sizeIncrement, long countIncrement) {
            if (mInitialized) {
                mSize += sizeIncrement;
                mCount += countIncrement;
            }
        }

        public synchronized long getSize() {
            return mSize;
        }

        public synchronized long getCount() {
            return mCount;
        }
    }

    protected final DiskStorageSupplier mStorageSupplier;
    protected final EntryEvictionComparatorSupplier mEntryEvictionComparatorSupplier;
    protected final CacheEventListener mCacheEventListener;
    protected final CacheErrorLogger mCacheErrorLogger;
    protected final CacheStats mCacheStats = new CacheStats();
    /**
     * The wall clock, the one that file timestamps are kept in.
     */
    protected final Clock mClock = new Clock() {
        @Override
        public long now() {
            return System.currentTimeMillis();
        }
    };
    protected final Object mLock = new Object();

    private final long mCacheSizeLimitMinimum;
    private final long mCacheSizeLimit;

    public DiskStorageCache(DiskStorageSupplier diskStorageSupplier,
                            EntryEvictionComparatorSupplier entryEvictionComparatorSupplier,
                            Params params,
                            CacheEventListener cacheEventListener,
                            CacheErrorLogger cacheErrorLogger,
                            @Nullable DiskTrimmableRegistry diskTrimmableRegistry) {
        mStorageSupplier = diskStorageSupplier;
        mEntryEvictionComparatorSupplier = entryEvictionComparatorSupplier;
        mCacheSizeLimitMinimum = params.mCacheSizeLimitMinimum;
        mCacheSizeLimit = params.mDefaultCacheSizeLimit;
        mCacheEventListener = cacheEventListener;
        mCacheErrorLogger = cacheErrorLogger;
        if (diskTrimmableRegistry != null) {
            diskTrimmableRegistry.registerDiskTrimmable(this);
        }
    }

    /**
     * The name of a key's files: the SHA-1 of the key's text, in hex.
     */
    public static String getResourceId(CacheKey key) {
        try {
            final byte[] digest = MessageDigest.getInstance("SHA-1").digest(String.valueOf(key).getBytes("UTF-8"));
            final StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public long getSize() {
        return mCacheStats.getSize();
    }

    @Override
    public BinaryResource getResource(CacheKey key) {
        try {
            synchronized (mLock) {
                final BinaryResource resource = mStorageSupplier.get().getResource(getResourceId(key), key);
                if (resource == null) {
                    mCacheEventListener.onMiss();
                } else {
                    mCacheEventListener.onHit();
                }
                return resource;
            }
        } catch (IOException ioe) {
            mCacheErrorLogger.logError(CacheErrorLogger.CacheErrorCategory.GENERIC_IO, TAG, "getResource", ioe);
            return null;
        }
    }

    /**
     * The part of the key's image received so far and its conf file (the files may not exist).
     */
    public BinaryResource getTempAndConf(CacheKey key) {
        try {
            synchronized (mLock) {
                return mStorageSupplier.get().getTmpAndConf(getResourceId(key), key);
            }
        } catch (IOException ioe) {
            mCacheErrorLogger.logError(CacheErrorLogger.CacheErrorCategory.READ_FILE, TAG, "getTempAndConf", ioe);
            return null;
        }
    }

    /**
     * A new temporary file for the resource; the cache first evicts entries if it is over its
     * limit.
     */
    public FileBinaryResource createTemporaryResource(String resourceId, CacheKey key) throws IOException {
        maybeEvictFilesInCacheDir();
        try {
            return mStorageSupplier.get().createTemporary(resourceId, key, DefaultDiskStorage.FileType.TEMP);
        } catch (IOException ioe) {
            mCacheErrorLogger.logError(CacheErrorLogger.CacheErrorCategory.WRITE_CREATE_TEMPFILE, TAG,
                    "createTemporaryResource", ioe);
            throw ioe;
        }
    }

    /**
     * Deletes a temporary file that was not committed (a committed one has been renamed away).
     */
    protected void deleteTemporaryResource(FileBinaryResource temporaryResource) {
        if (temporaryResource == null) {
            return;
        }
        final File file = temporaryResource.getFile();
        if (file != null && file.exists() && !file.delete()) {
            mCacheErrorLogger.logError(CacheErrorLogger.CacheErrorCategory.DELETE_FILE, TAG,
                    "deleteTemporaryResource: " + file, null);
        }
    }

    /**
     * Writes the key's entry through the callback. A final write (isTmp false) goes to a temporary
     * file that is committed and answered; a temp write keeps the part received so far in the key's
     * continue-temp file, and answers that file.
     */
    public BinaryResource insert(CacheKey key, WriterCallback callback, boolean isTmp) throws IOException {
        mCacheEventListener.onWriteAttempt();
        final String resourceId = getResourceId(key);
        try {
            if (isTmp) {
                final XFileBinaryResource parts = (XFileBinaryResource) mStorageSupplier.get().getTmpAndConf(resourceId, key);
                // The continue-temp and conf files are both entries that eviction counts and removes.
                final long sizeBefore = parts.tempSize() + parts.getmConf().length();
                final int countBefore = (parts.getmTemp().exists() ? 1 : 0) + (parts.getmConf().exists() ? 1 : 0);
                mStorageSupplier.get().updateResource(resourceId, parts, callback, key, true);
                final long sizeAfter = parts.tempSize() + parts.getmConf().length();
                final int countAfter = (parts.getmTemp().exists() ? 1 : 0) + (parts.getmConf().exists() ? 1 : 0);
                mCacheStats.increment(sizeAfter - sizeBefore, countAfter - countBefore);
                mCacheEventListener.onWriteSuccess();
                return parts;
            }
            final FileBinaryResource temporary = createTemporaryResource(resourceId, key);
            try {
                mStorageSupplier.get().updateResource(resourceId, temporary, callback, key, false);
                final FileBinaryResource committed;
                synchronized (mLock) {
                    committed = mStorageSupplier.get().commit(resourceId, temporary, key);
                    mCacheStats.increment(committed.size(), 1);
                }
                mCacheEventListener.onWriteSuccess();
                return committed;
            } finally {
                deleteTemporaryResource(temporary);
            }
        } catch (IOException ioe) {
            mCacheEventListener.onWriteException();
            mCacheErrorLogger.logError(CacheErrorLogger.CacheErrorCategory.WRITE_UPDATE_FILE, TAG, "insert", ioe);
            throw ioe;
        }
    }

    /**
     * The entries in the eviction order that the supplier's comparator gives.
     */
    protected Collection<DiskStorage.Entry> getSortedEntries(Collection<DiskStorage.Entry> allEntries) {
        final List<DiskStorage.Entry> sorted = new ArrayList<>(allEntries);
        Collections.sort(sorted, mEntryEvictionComparatorSupplier.get());
        return sorted;
    }

    protected void reportEviction(CacheEventListener.EvictionReason reason, int itemCount, long itemSize) {
        mCacheEventListener.onEviction(reason, itemCount, itemSize);
    }

    /**
     * Counts the storage if that has not been done, and evicts down to nine tenths of the limit
     * when the cache is above it.
     */
    protected void maybeEvictFilesInCacheDir() throws IOException {
        synchronized (mLock) {
            if (!mCacheStats.isInitialized()) {
                long size = 0;
                long count = 0;
                for (DiskStorage.Entry entry : mStorageSupplier.get().getEntries()) {
                    size += entry.getSize();
                    count++;
                }
                mCacheStats.set(size, count);
            }
            if (mCacheStats.getSize() > mCacheSizeLimit) {
                evictAboveSize((long) (mCacheSizeLimit * EVICTION_TARGET_RATIO),
                        CacheEventListener.EvictionReason.CACHE_FULL);
            }
        }
    }

    /**
     * Deletes entries in eviction order until the cache holds at most desiredCacheSize bytes.
     */
    protected void evictAboveSize(long desiredCacheSize, CacheEventListener.EvictionReason reason)
            throws IOException {
        final DiskStorage storage = mStorageSupplier.get();
        final Collection<DiskStorage.Entry> sortedEntries;
        try {
            sortedEntries = getSortedEntries(storage.getEntries());
        } catch (IOException ioe) {
            mCacheErrorLogger.logError(CacheErrorLogger.CacheErrorCategory.EVICTION, TAG,
                    "evictAboveSize: " + ioe.getMessage(), ioe);
            throw ioe;
        }
        final long bytesToDelete = mCacheStats.getSize() - desiredCacheSize;
        int itemCount = 0;
        long deletedSize = 0;
        for (DiskStorage.Entry entry : sortedEntries) {
            if (deletedSize >= bytesToDelete) {
                break;
            }
            final long itemSize = storage.remove(entry);
            if (itemSize > 0) {
                itemCount++;
                deletedSize += itemSize;
            }
        }
        mCacheStats.increment(-deletedSize, -itemCount);
        storage.purgeUnexpectedResources();
        reportEviction(reason, itemCount, deletedSize);
    }

    @Override
    public void trimToMinimum() {
        synchronized (mLock) {
            try {
                maybeEvictFilesInCacheDir();
                if (mCacheStats.getSize() > mCacheSizeLimitMinimum) {
                    evictAboveSize(mCacheSizeLimitMinimum, CacheEventListener.EvictionReason.CACHE_MANAGER_TRIMMED);
                }
            } catch (IOException ioe) {
                mCacheErrorLogger.logError(CacheErrorLogger.CacheErrorCategory.EVICTION, TAG, "trimToMinimum", ioe);
            }
        }
    }

    @Override
    public void trimToNothing() {
        synchronized (mLock) {
            try {
                mStorageSupplier.get().clearAll();
            } catch (IOException ioe) {
                mCacheErrorLogger.logError(CacheErrorLogger.CacheErrorCategory.EVICTION, TAG, "trimToNothing", ioe);
            }
            mCacheStats.reset();
        }
    }
}
