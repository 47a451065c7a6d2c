/*
 * Callback for list video rows. It supplies an optional play filter condition and is told when a
 * row wants to play an item's video.
 */
package com.tencent.news.ui.listitem;

import androidx.annotation.Nullable;

import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.model.pojo.Item;

public interface VideoPlayCallback {
    @Nullable
    FilterCondition playConfig();

    void onWannaPlayVideo(VideoTabPlayer videoTabPlayer, Item item, int position, boolean playFlag, boolean extraFlag);
}
