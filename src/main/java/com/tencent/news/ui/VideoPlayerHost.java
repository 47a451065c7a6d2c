package com.tencent.news.ui;

import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.player.VideoPlayerController;
import com.tencent.news.video.IVideoBackHandler;
import com.tencent.news.video.PlayController;

/**
 * Host that owns the video player container and its controller.
 */
public interface VideoPlayerHost {
    VideoPage getVideoPlayerViewContainer();

    /**
     * The id of the bottom tab now shown (e.g. "news_news", "user_center"), or null when there is none.
     */
    String getCurrentTabId();

    void stopVideo();

    boolean isVideoShowing();

    void setOnTouchDownListener(TouchDownListener touchDownListener);

    void setVideoPlayerController(VideoPlayerController videoPlayerController);

    void setVideoBackHandler(IVideoBackHandler videoBackHandler);

    /**
     * The player now playing in the page (DetailLayout registers it, and clears it with null when
     * it is destroyed).
     */
    void setVideoPlayListener(PlayController playController);
}
