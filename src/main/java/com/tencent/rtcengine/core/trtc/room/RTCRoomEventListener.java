/*
 * Adds no members; implementers get exactly the IRTCRoomListener callbacks under this type.
 */
package com.tencent.rtcengine.core.trtc.room;

import com.tencent.rtcengine.api.room.IRTCRoomListener;

public interface RTCRoomEventListener extends IRTCRoomListener {
}
