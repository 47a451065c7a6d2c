/*
 * Lets a sub-room controller tell its owner it has been destroyed.
 */
package com.tencent.rtcengine.core.trtc.room.subroom;

import com.tencent.rtcengine.api.room.subroom.IRTCSubRoomCtrl;

public interface SubRoomDestroyCallback {

    void onSubRoomDestroyed(IRTCSubRoomCtrl ctrl);
}
