package com.tencent.news.audioplay.player.nativeplayer.proxy.task;

import com.tencent.news.audioplay.player.nativeplayer.proxy.cache.CacheManager;
import com.tencent.news.audioplay.player.nativeplayer.proxy.utils.CacheDownloadTask;

/**
 * One preload of an audio url into the proxy's cache file for it (the file the proxy then plays
 * from).
 */
public class PreloadSession {

    public final String url;
    public final String fileName;

    public PreloadSession(String url) {
        this.url = url;
        this.fileName = CacheDownloadTask.getCacheFileName(url);
    }

    /**
     * False when the url has no cache name, or when a download of it has already recorded the
     * file's full size.
     */
    public boolean canPreload() {
        return !fileName.isEmpty() && CacheManager.getInstance().getCachedSize(fileName) <= 0;
    }

    /**
     * Downloads the whole file into the cache, so any start position (-1 for the beginning) is
     * covered.
     */
    public void preload(int position) {
        CacheDownloadTask task = new CacheDownloadTask();
        task.url = url;
        task.cache = CacheManager.getInstance();
        task.run();
    }
}
