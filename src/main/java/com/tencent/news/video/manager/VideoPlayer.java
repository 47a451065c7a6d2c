/*
 * Joins the player state, definition switching and QnPlayer contracts into one type, adding video
 * size, VideoParams, axis and mute settings, and start, pause, stop and release lifecycle calls.
 */
package com.tencent.news.video.manager;

import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.qnplayer.PlayerState2;
import com.tencent.news.qnplayer.api.QnPlayer;
import com.tencent.news.qnplayer.tvk.DefinitionSwitcher;

/**
 * qn 和 tvk 公共接口
 */
public interface VideoPlayer extends PlayerState2, DefinitionSwitcher, QnPlayer {
    int getVideoWidth();

    int getVideoHeight();

    VideoParams getVideoParams();

    void setXYaxis(int xyaxis);

    void setOutputMute(boolean outputMute);

    boolean shouldHandleHorizontal();

    void pause();

    void release();

    void start();

    @Override
    void stop();


}
