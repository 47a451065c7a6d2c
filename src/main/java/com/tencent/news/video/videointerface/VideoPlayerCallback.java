/*
 * Single callback type for the player, combining status changes, player listener events and screen
 * capture, plus two hooks of its own for ad full-screen exit clicks and view config changes.
 */
package com.tencent.news.video.videointerface;

import com.tencent.news.qnplayer.VideoPlayerListener;
import com.tencent.news.qnplayer.api.CaptureCallback;
import com.tencent.news.video.manager.VideoPlayer;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

public interface VideoPlayerCallback extends StatusListener, VideoPlayerListener, CaptureCallback {


    @Override
    void onVideoPrepared();

    @Override
    void onVideoStartRender();

    boolean onAdExitFullScreenClick(VideoPlayer player);

    void onViewConfigChanged(VideoViewConfig videoViewConfig);

}
