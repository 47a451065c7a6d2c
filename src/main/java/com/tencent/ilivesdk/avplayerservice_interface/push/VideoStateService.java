package com.tencent.ilivesdk.avplayerservice_interface.push;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.avplayerservice_interface.VideoStateCallback;

/**
 * Follows the pushes that tell when the room's anchor starts or stops the video.
 */
public interface VideoStateService extends Component2 {
    void setContext(VideoPushManager context);

    void setCallback(VideoStateCallback callback);

    /** Listens to the video state pushes, or stops listening. */
    void setVideoPushEnabled(boolean enabled);

    void addListener(VideoStateListener listener);

    interface VideoStateListener {
        void onVideoStateChanged(VideoStateEvent event);

        /** The video of the program is on (after the push's delay). */
        void onVideoOn(String programId);
    }
}
