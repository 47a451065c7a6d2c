package com.tencent.ilivesdk.avplayerbuilderservice_interface;

import android.graphics.Rect;

import com.tencent.falco.base.libapi.Component2;

/**
 * The room's player service as the live SDK sees it: where the video shows, how far it has played,
 * whether it plays, and the host's login changes handed on to it (see NewsVideoPlayer for the
 * app's player).
 */
public interface AVPlayerBuilderServiceInterface extends Component2 {
    /** The rectangle the video is drawn in, in the player's container. */
    Rect getDisplayViewRect();

    /** The play position in milliseconds. */
    long getCurrentPositionMs();

    boolean isPlaying();

    /** The host's login state changed (eventType), with its message. */
    void onLoginEvent(int eventType, String msg);
}
