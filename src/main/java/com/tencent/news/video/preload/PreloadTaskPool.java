/*
 * Pool that creates preload tasks, possibly returning null, and destroys them.
 */
package com.tencent.news.video.preload;

import androidx.annotation.Nullable;

public interface PreloadTaskPool {
    @Nullable
    PreloadItem createTask(PreloadItem task);
    void destroyTask(PreloadItem task);
}
