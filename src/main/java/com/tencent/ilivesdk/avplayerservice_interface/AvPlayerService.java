package com.tencent.ilivesdk.avplayerservice_interface;

import android.widget.FrameLayout;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.livesdkplayer.VideoScaleListener;

/**
 * The room's video player as the live SDK's player builder drives it: the container it draws in,
 * how the portrait video fills it, its play state and position, and its release.
 */
public interface AvPlayerService extends Component2 {

    /** Moves the video into another container. */
    void updateVideoViewContainer(FrameLayout container);

    void setVideoScaleListener(VideoScaleListener listener);

    /** The fill mode (0 or 1) a portrait video is shown in. */
    void setPortraitVideoFillMode(int mode);

    boolean isPlaying();

    boolean isPaused();

    long getVideoDurationMs();

    long getCurrentPositionMs();

    /** Stops playing and releases the player. */
    void unInit();
}
