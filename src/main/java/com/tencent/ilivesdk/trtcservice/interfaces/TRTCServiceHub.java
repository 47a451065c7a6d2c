/*
 * Component that exposes the room listener registry and the room control service.
 */
package com.tencent.ilivesdk.trtcservice.interfaces;

import com.tencent.falco.base.libapi.Component2;

public interface TRTCServiceHub extends Component2 {

    TRTCRoomListenerRegistry getRoomListenerRegistry();

    TRTCRoomCtrlServiceInterface getRoomCtrlService();
}
