package com.tencent.news.video.videointerface;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.Item;

/**
 * Receives the item about to play so the "up next" overlay can be shown or hidden.
 */
public interface NextVideoTipListener {
    /**
     * 列表视频下滑|播放结束展示 '即将播放' 浮层
     * @param item 即将播放的视频
     */
    void showNextVideoTip(@Nullable Item item);

    /**
     * 隐藏 '即将播放' 浮层
     */
    void hideNextVideoTip();
}
