package com.tencent.news.ui;

import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.player.VideoPlayerController;

/**
 * Host that owns the video player container and its controller.
 */
public interface VideoPlayerHost {
    VideoPage getVideoPlayerViewContainer();

    String getVideoChannel();

    void resetVideo();

    boolean isVideoShowing();

    void setOnTouchDownListener(TouchDownListener touchDownListener);

    void setVideoPlayerController(VideoPlayerController videoPlayerController);
}
