package com.tencent.ilivesdk.roomlikeservice_interface;

import com.tencent.falco.base.libapi.Component2;

/**
 * The live SDK's room-like service (registered per room in the mini SDK's service table; no caller asks it for more than its
 * lifecycle).
 */
public interface RoomLikeService extends Component2 {
}
