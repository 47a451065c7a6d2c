package com.tencent.news.kkvideo.videotab;

import com.tencent.news.qnplayer.VideoPlayerListener;
import com.tencent.news.video.videointerface.StatusListener;

import org.jetbrains.annotations.Nullable;

/**
 * Combines player callbacks with status callbacks under a single type. The overrides only
 * redeclare the inherited methods.
 */
public interface VideoStatusListener extends VideoPlayerListener, StatusListener {

    @Override
    void onVideoPrepared();

    @Override
    void onVideoStart();

    /**
     * objectId may be null, so implementations must accept a stop with no object id.
     */
    @Override
    void onVideoStop(int position, int duration, @Nullable String objectId);

    @Override
    void onVideoStartRender();

    @Override
    void onVideoPause();

    @Override
    void onStatusChanged(int status);

    @Override
    void onVideoComplete(boolean isAutoPlay);
}
