package com.tencent.ilivesdk.avplayerservice_interface;

import com.tencent.ilivesdk.avplayerservice_interface.push.VideoStateInfo;

/**
 * Hears the anchor's video state (on the main thread).
 */
public interface VideoStateCallback {
    void onVideoStateInfo(VideoStateInfo info);
}
