package com.tencent.news.kkvideo.videotab;

import com.tencent.news.qnplayer.VideoPlayerListener;
import com.tencent.news.video.videointerface.StatusListener;

import org.jetbrains.annotations.Nullable;

/**
 * Combines player callbacks with status callbacks under a single type. The overrides only
 * redeclare the inherited methods, each with the empty default that VideoPlayerListener gives it.
 */
public interface VideoStatusListener extends VideoPlayerListener, StatusListener {

    @Override
    default void onVideoPrepared() {
    }

    @Override
    default void onVideoStart() {
    }

    /**
     * objectId may be null, so implementations must accept a stop with no object id.
     */
    @Override
    default void onVideoStop(int position, int duration, @Nullable String objectId) {
    }

    @Override
    default void onVideoStartRender() {
    }

    @Override
    default void onVideoPause() {
    }

    @Override
    default void onStatusChanged(int status) {
    }

    @Override
    default void onVideoComplete(boolean isAutoPlay) {
    }
}
