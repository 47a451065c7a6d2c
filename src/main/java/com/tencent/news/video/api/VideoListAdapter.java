package com.tencent.news.video.api;

import androidx.annotation.Nullable;

import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.player.VideoDetailNavigator;
import com.tencent.news.kkvideo.videotab.ChannelAware;
import com.tencent.news.kkvideo.videotab.VideoTabHost;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.video.list.cell.VideoListCell;

/**
 * A video list adapter: the cell, player and callbacks that the video tab and detail lists bind
 * to it.
 */
public interface VideoListAdapter {
    void setVideoCell(@Nullable VideoListCell videoListCell);

    VideoPlayer getPlayerConfig();

    void setVisible(boolean z);

    void setPlayerCallback(VideoDetailNavigator videoDetailNavigator);

    void setVideoTabCallback(VideoTabHost videoTabHost);

    void setVideoTabListener(ChannelAware channelAware);

    void removeItem(Item item);
}
