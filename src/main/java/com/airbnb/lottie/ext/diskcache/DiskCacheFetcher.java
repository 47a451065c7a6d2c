/*
 * Keeps zipped animation archives in one shared DiskLruCache, one value per entry, and turns
 * cached entries back into maps of ZipComposition. Every other method reads diskCache, which stays
 * null until initialize opens it. fetchAndStore calls startFetch, which calls fetchComposition:
 * the entry's stream is unzipped by ZipComposition.Factory.fromZipStream. A parsed map is put into
 * CompositionMemoryCache, while an entry that throws IOException while parsing is removed from
 * disk and reported.
 */
package com.airbnb.lottie.ext.diskcache;

import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import com.airbnb.lottie.ZipComposition;
import com.airbnb.lottie.LottieExtUtils;
import com.airbnb.lottie.ext.LottieBossReporter;
import com.airbnb.lottie.ext.CompositionMemoryCache;
import com.airbnb.lottie.ext.e;
import com.airbnb.lottie.ext.LottieResult;
import com.airbnb.lottie.ext.LottieLog;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.ZipInputStream;

/**
 * Static access to a shared disk cache; every key is passed through LottieExtUtils.cacheKey before use, so callers
 * pass the raw url or key.
 */
public class DiskCacheFetcher {
    private static final String TAG = "lottie_url_cache";


    /**
     * Null until initialize succeeds, and left null if DiskLruCache.open throws.
     */
    public static DiskLruCache diskCache;


    public static void deleteFromCache(String key){
        try {
            LottieLog.i(TAG,"net file deleted url=" + key);
            // Any exception, including from a missing cache, is only printed, so callers get no
            // signal that nothing was removed.
            diskCache.remove(LottieExtUtils.cacheKey(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 手动flush缓存
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void flushCache()
    {
        try {
            diskCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param key   cacheKey
     * @return the editor, or null on failure
     */
    public static DiskLruCache.Editor getEditor(String key)
    {
        try {
            // DiskLruCache returns null here when another edit on the same key is still open; the
            // caller must commit or abort any editor it gets.
            return diskCache.edit(LottieExtUtils.cacheKey(key));
        } catch (Exception e) {

            LottieLog.i(TAG,"DiskFetcher.getEditor() failed_,url=" + key, e);

            e.printStackTrace();
        }
        return null;
    }

    /**
     * get cached snapshot, stream should be closed manually, snapshot don't need to be stored
     * @param key
     * @return the cached stream, or null if absent or unreadable
     */
    public static @Nullable
    InputStream getCachedStream(String key) {
        DiskLruCache.Snapshot snapshot;
        try {
            snapshot = diskCache.get(LottieExtUtils.cacheKey(key));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Only value index 0 exists, matching the valueCount of 1 passed to open; closing the
        // returned stream is how the caller releases the entry.
        return snapshot != null ? snapshot.getInputStream(0) : null;
    }

    /**
     * 初始化DiskCache到默认目录
     */
    public static void initialize()
    {

        try {
            // 5820 is passed as the app version argument, and DiskLruCache discards existing
            // entries when that differs from the version stored on disk; each entry holds a single
            // file.
            diskCache = DiskLruCache.open(DiskCacheDir.getCacheDir(), 5820, 1,e.getDiskCacheSize());
        } catch (IOException e) {
            LottieLog.i(TAG,"NetworkFetcher initialize error! ",e);
        }
    }

    @WorkerThread
    public static
    @Nullable
    LottieResult<Map<String,ZipComposition>> fetchComposition(Resources resources, String hintUrl, String cacheKey) {
        LottieResult<Map<String,ZipComposition>> result = new LottieResult<>();
        DiskLruCache.Snapshot snapshot;
        try {
            snapshot = diskCache.get(LottieExtUtils.cacheKey(hintUrl));
        } catch (IOException e) {
            // 2: disk read failed
            result.setCode(LottieResult.Code.GetSnapShotExcpt);
            LottieLog.i(TAG,"DiskFetcher fetchSycInternal failed_ with exception",e);
            snapshot = null;
        }

        if (snapshot == null) {
            // Checking the code keeps GetSnapShotExcpt from a failed read, so callers can tell an
            // unreadable cache from a plain miss (NotInDisk).
            if (result.getCode() != LottieResult.Code.GetSnapShotExcpt)
            {
                // 1: not in disk cache
                result.setCode(LottieResult.Code.NotInDisk);
                LottieLog.v(TAG,"DiskFetcher No Hit");
            }
            return result;
        } else {
            LottieLog.ʾ(TAG,"DiskCache Hit, url=" + hintUrl );
            InputStream inputStream = snapshot.getInputStream(0);

            ZipInputStream zipIn = null;

            try {

                LottieLog.v(TAG,"DiskFetcher begin analysis");
                long start=System.currentTimeMillis();

                zipIn = new ZipInputStream(inputStream);
                // The disk entry is looked up by hintUrl, while cacheKey is only handed to the
                // parser.
                Map<String, ZipComposition> M = ZipComposition.Factory.fromZipStream(resources, zipIn, cacheKey);
                // The factory may return null; the log below allows for that, and callers see the
                // result as it was set.
                result.setValue(M);
                long end=System.currentTimeMillis();

                LottieLog.v(TAG,"DiskFetcher analysis finished, cost " + (end-start) + " ms composition=" + (M == null? "null" : M.hashCode()) );
            } catch (IOException e ) {

                try {
                    // Removing the entry makes the next fetch a clean miss instead of parsing the
                    // same file and failing again.
                    diskCache.remove(LottieExtUtils.cacheKey(hintUrl));

                    LottieLog.i(TAG,"解析失败，删除磁盘文件 url" + hintUrl,e);

                } catch (Exception ex) {

                    LottieLog.i(TAG,"删除文件失败 url" + hintUrl,ex);

                    ex.printStackTrace();
                }

                e.printStackTrace();

                LottieLog.i(TAG,"解析失败 url=" + hintUrl,e);

                LottieBossReporter.reportParseFailed(hintUrl,e.toString());
            } finally {
                // Closing the zip stream also closes the snapshot's stream under it.
                LottieExtUtils.closeQuietly(zipIn);
            }
        }
        return result;
    }

    /**
     * ignore disk read exception
     */
    public static boolean isInDiskCache2(String key)
    {
        DiskLruCache.Snapshot snapshot= null;
        try {
            snapshot = diskCache.get(LottieExtUtils.cacheKey(key));

        } catch (Exception e) {
            LottieLog.i(TAG,"isInDiskCache() failed_ with exception, url=" + key,e);
        } finally {
            // The snapshot is closed at once because only presence is tested; the reference stays
            // non-null after close, so the return still reports a hit, and a read exception
            // reports false.
            if (snapshot != null)
                snapshot.close();
        }
        return snapshot != null;
    }

    public static void fetchAndStore(Resources resources,String hintUrl, String cacheKey)
    {
        LottieResult<Map<String,ZipComposition>> result = startFetch(resources,hintUrl, cacheKey);
        if (result.isSuccess())
        {
            // Stored under the same transformed key used on disk, only when the parse succeeded.
            CompositionMemoryCache.getInstance().put(LottieExtUtils.cacheKey(hintUrl),result.getValue(),1);
        }
    }

    public static
    LottieResult<Map<String,ZipComposition>> startFetch(Resources resources, String hintUrl, String cacheKey) {

        LottieLog.ʾ(TAG,"DiskFetcher.startFetch... " + hintUrl);

        LottieResult<Map<String,ZipComposition>> ret =null;
        // startFetch adds only a log line around fetchComposition.
        ret = fetchComposition(resources, hintUrl, cacheKey);

        return ret;
    }

}
