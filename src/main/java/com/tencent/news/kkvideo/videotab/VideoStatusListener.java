package com.tencent.news.kkvideo.videotab;

import com.tencent.news.qnplayer.VideoPlayerListener;
import com.tencent.news.video.videointerface.StatusListener;

/**
 * Combines player callbacks with status callbacks under a single type. The player callbacks keep
 * the empty defaults that VideoPlayerListener gives them (onVideoStop's objectId may be null, so
 * implementations must accept a stop with no object id); the status callback gets one here.
 */
public interface VideoStatusListener extends VideoPlayerListener, StatusListener {

    @Override
    default void onStatusChanged(int status) {
    }
}
