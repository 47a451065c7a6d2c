/*
 * Keeps a process-wide map from keys to cached cover values, plus a cache directory on disk, and
 * clears both on demand or after a delay. `cacheLock` guards the map, and the write lock of
 * `rwLock` is held while the directory is deleted. Lookups and the scheduling calls do nothing
 * while the fetcher is disabled, but `clearCache` runs regardless. `scheduleDelayedClear` posts
 * one runnable that calls `clearCache`, and `cancelDelayedClear` takes back the delayed copy.
 */
package com.tencent.news.video.utils;

import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class VideoCoverFetcher {
    private static final String TAG = "VideoCoverFetcher";
    /**
     * Directory removed on each clear; it is set once from the market storage path in the
     * constructor.
     */
    public String cacheDir;
    public Object cacheLock;
    /**
     * Read and cleared only while holding `cacheLock`, because clears can run on background
     * threads.
     */
    public Map<String, String> cacheMap;
    /**
     * Fixed at construction: true when the small-video cover experiment is on or the app is in
     * debug mode.
     */
    public boolean enabled;
    public ReentrantReadWriteLock rwLock;
    /**
     * The write lock is held only for the deletion call, so any reader of the directory that takes
     * the read lock waits for the delete to finish.
     */
    public NamedPriorityTask clearCacheTask = new NamedPriorityTask("VideoCoverFetcher#clearCache") {
        @Override
        public void run() {
            VideoCoverFetcher.this.rwLock.writeLock().lock();
            FileUtil2.deleteFileDeferred(VideoCoverFetcher.this.cacheDir);
            VideoCoverFetcher.this.rwLock.writeLock().unlock();
        }
    };
    /**
     * Shared instance, so the callback removed in `cancelDelayedClear` is the same object that was
     * posted.
     */
    public Runnable delayClearRunnable = new Runnable() {
        @Override
        public void run() {
            VideoCoverFetcher.this.clearCache("delayClearCacheRunnable");
        }
    };

    /**
     * The instance is created when this holder class is first loaded, which happens on the first
     * `getInstance` call.
     */
    public static class SingletonHolder {
        public static final VideoCoverFetcher instance = new VideoCoverFetcher();

        public static VideoCoverFetcher getInstance() {
            return instance;
        }
    }

    /**
     * Mutable holder with a public field and a getter, so a value can be set from inside a
     * callback and read later.
     */
    public static class ValueHolder {
        public String value;

        public String getValue() {
            return this.value;
        }
    }

    public static VideoCoverFetcher getInstance() {
        return SingletonHolder.getInstance();
    }

    public VideoCoverFetcher() {
        this.cacheMap = new HashMap<>();
        new HashMap<>();
        this.cacheLock = new Object();
        this.rwLock = new ReentrantReadWriteLock();
        this.enabled = ClientExpHelper.isSmallVideoCoverFetcherEnabled() || AppUtil.isDebugMode();
        this.cacheDir = StoragePaths.marketPath;
        if (AppUtil.isDebugMode()) {
            // The debug flag is read but its value is not used.
            SharedPreferences sharedPreferences = AppUtil.getSharedPreferences("small_video_debug", 0);
            sharedPreferences.getBoolean("vertical_video_first_frame_debug", false);
        }
    }

    @WorkerThread
    public void clearCache(String str) {
        LogUtils.logInfo(TAG, "begin clear cache from: " + str);
        synchronized (this.cacheLock) {
            this.cacheMap.clear();
        }
        // On the main thread the disk deletion is handed to the background pool so it never blocks
        // the UI; on any other thread it runs inline before this method returns.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            TaskDispatcher.postToBackgroundPool(this.clearCacheTask);
        } else {
            this.clearCacheTask.run();
        }
    }

    @Nullable
    public String getCachedCover(String str, String str2) {
        // While disabled, every lookup returns null even if the map has entries.
        if (!this.enabled) {
            return null;
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        synchronized (this.cacheLock) {
            return this.cacheMap.get(str);
        }
    }

    public void scheduleDelayedClear() {
        if (!this.enabled) {
            return;
        }
        // One copy runs on the serial pool right away, clearing the cache now.
        TaskBridge.getDispatcher().postToSerialPool(this.delayClearRunnable);
        // A second copy runs after 30000 ms (30 s) unless `cancelDelayedClear` removes it first.
        TaskBridge.getDispatcher().postDelayed(this.delayClearRunnable, 30000L);
    }

    public void cancelDelayedClear() {
        if (!this.enabled) {
            return;
        }
        // Removes the pending delayed clear; one already posted to the serial pool still runs.
        TaskBridge.getDispatcher().removeCallbacks(this.delayClearRunnable);
    }
}
