package com.tencent.ilivesdk.avplayerservice_interface.push;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.avplayerservice_interface.RoomStateListener;

/**
 * Tells the room's video and live state changes, from the pushes of the room set by
 * setVideoPushManager, while it is active.
 */
public interface VideoEventOutput extends Component2 {
    void setActive(boolean isActive);

    void addEventListener(VideoEventListener listener);

    void setVideoPushManager(VideoPushManager videoPushManager);

    void setEventListener(RoomStateListener listener);

    interface VideoEventListener {
        void onVideoStateEvent(VideoStateEvent event);

        /** The id of the program whose video is now on. */
        void onPidChanged(String id);
    }
}
