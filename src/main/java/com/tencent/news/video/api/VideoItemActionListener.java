package com.tencent.news.video.api;

import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.model.pojo.Item;

/**
 * 用户和视频相关的交互动作的回调
 */
public interface VideoItemActionListener {
    /**
     * 用户和播放器的交互动作发生后回调
     *
     * @param videoTabPlayer 产生交互的播放器
     * @param item           产生交互的数据项
     * @param position       产生交互的数据项的位置
     * @param isCellShowing  产生交互的时候，播放器是否是CellShowing状态
     * @param isChannel      产生交互的数据项是否在频道中
     * @param isPlaying      播放器是否还在播放
     */
    void onItemAction(VideoTabPlayer videoTabPlayer, Item item, int position, boolean isCellShowing,
                      boolean isChannel, boolean isPlaying);
}
