package com.tencent.livesdk.livesdkplayer;

/**
 * Hears how the room player scales its video: whether scaling is disabled, the scaling state and
 * the fill mode the video is shown in.
 */
public interface VideoScaleListener {

    void onVideoScaleChanged(VideoScaleInfo info);

    /** One change of the video's scaling. */
    class VideoScaleInfo {
        /** Scaling is off for this video. */
        public boolean disabled;
        /** The scaling state (1: scaled into the fill mode). */
        public int state;
        /** The fill mode the video is shown in. */
        public int fillMode;

        public VideoScaleInfo(boolean disabled, int state, int fillMode) {
            this.disabled = disabled;
            this.state = state;
            this.fillMode = fillMode;
        }
    }
}
