package com.tencent.rtcengine.api.room.data;

/**
 * 视频编码质量：分辨率预设（见 ResolutionPresets）、横竖屏模式、帧率与码率（kbps）。
 */
public class RTCVideoQualityParams {

    private int videoResolution;
    private int videoResolutionMode;
    private int videoFps;
    private int videoBitRate;
    private int minVideoBitRate;

    public int getVideoResolution() {
        return videoResolution;
    }

    public void setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
    }

    public int getVideoResolutionMode() {
        return videoResolutionMode;
    }

    public void setVideoResolutionMode(int videoResolutionMode) {
        this.videoResolutionMode = videoResolutionMode;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public void setVideoFps(int videoFps) {
        this.videoFps = videoFps;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public int getMinVideoBitRate() {
        return minVideoBitRate;
    }

    public void setMinVideoBitRate(int minVideoBitRate) {
        this.minVideoBitRate = minVideoBitRate;
    }
}
