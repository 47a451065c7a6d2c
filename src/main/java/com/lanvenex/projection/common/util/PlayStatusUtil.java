package com.lanvenex.projection.common.util;

/**
 * The play status text reported for a DLNA renderer's state (DlnaPlayerManager's deviceStatus:
 * 0 idle, 1 buffering, 2 paused, 3 playing, 4 stopped, 5 error), in the words the cast layer
 * knows ("start_buffer", "pause", "play", "stop", "error"); "idle" is not reported to callbacks.
 */
public final class PlayStatusUtil {

    private PlayStatusUtil() {
    }

    public static String getStatus(int deviceStatus) {
        switch (deviceStatus) {
            case 1:
                return "start_buffer";
            case 2:
                return "pause";
            case 3:
                return "play";
            case 4:
                return "stop";
            case 5:
                return "error";
            default:
                return "idle";
        }
    }
}
