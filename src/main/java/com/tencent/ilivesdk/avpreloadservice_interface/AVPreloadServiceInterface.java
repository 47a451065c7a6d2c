package com.tencent.ilivesdk.avpreloadservice_interface;

import com.tencent.falco.base.libapi.Component2;

/**
 * The live SDK's stream preload service: whether a room's stream has been preloaded, and the
 * clearing and release of its preloads when the room page closes.
 */
public interface AVPreloadServiceInterface extends Component2 {

    /** Whether the stream of the room (by its stream name) is preloaded and can play at once. */
    boolean isPreloaded(String roomName);

    /** Stops and forgets the preload tasks. */
    void clearPreload();

    /** Releases the preload engine. */
    void releasePreload();
}
