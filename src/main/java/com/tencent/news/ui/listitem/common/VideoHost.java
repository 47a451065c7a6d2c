/*
 * Contract for a video-hosting view: it attaches the player view, validates an item's video data
 * and supplies a cover binder, or null.
 */
package com.tencent.news.ui.listitem.common;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.video.view.coverview.CoverImageBinder;

/**
 * 视频宿主：挂载播放 View，校验视频数据，提供封面
 */
public interface VideoHost {
    @Nullable
    CoverImageBinder getCoverImageProvider();

    boolean checkVideoData(Item item);

    void attachVideoView(View view);
}
