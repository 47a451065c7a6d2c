package com.tencent.news.kkvideo.shortvideov2.api;

import androidx.annotation.Nullable;

/**
 * A service of the video page's list adapter that offers the search keyword of the shown video,
 * such as the title of its bottom relate card; null when there is none.
 */
public interface KeyProvider {
    @Nullable
    String getKey();
}
