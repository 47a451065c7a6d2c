/*
 * Preload manager with a fixed task cap that starts each task at the vid's saved watch time.
 */
package com.tencent.news.video.preload;

import androidx.annotation.NonNull;

import com.tencent.news.kkvideo.utils.WatchHistoryUtils;

public class CountedPreloadManager extends BasePreloadManager {

    public int maxCount;

    public CountedPreloadManager(String pageName, int count) {
        super(pageName);
        this.maxCount = count;
    }

    @Override
    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public PreloadItem createTask(@NonNull PreloadItem task) {
        // Set before the pool creates the task, so preloading begins at that watch position.
        task.startPositionMs = WatchHistoryUtils.getWatchTime(task.vid);
        return super.createTask(task);
    }
}
