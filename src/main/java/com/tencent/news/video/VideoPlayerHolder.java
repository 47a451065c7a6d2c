package com.tencent.news.video;

import android.content.Context;

import com.tencent.news.video.ui.VideoUiManager;

/**
 * One player wrapper together with the video UI it drives, handed out as a single handle.
 */
public class VideoPlayerHolder {

    private final VideoPlayerWrapper playerWrapper;

    private VideoUiManager videoUi;

    public VideoPlayerHolder(Context context) {
        playerWrapper = new VideoPlayerWrapper(context);
    }

    public VideoPlayerWrapper getPlayerWrapper() {
        return playerWrapper;
    }

    public VideoUiManager getVideoUi() {
        return videoUi;
    }

    /**
     * The UI also becomes the wrapper's video view, so the player drives it.
     */
    public void setVideoUi(VideoUiManager videoUi) {
        this.videoUi = videoUi;
        playerWrapper.setVideoView(videoUi);
    }
}
