package com.tencent.ilivesdk.roomservice_interface;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.roomservice_interface.model.AnchorInfo;
import com.tencent.ilivesdk.roomservice_interface.model.EnterRoomInfo;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;

/**
 * 房间服务: 进房, 退房, 以及当前房间的信息
 */
public interface RoomService extends Component2 {
    void init(RoomContext roomContext);

    /** Fetches the room's info for the given entry and enters it; the info is then getRoomInfo(). */
    void enterRoom(EnterRoomInfo enterRoomInfo, RoomCallback callback);

    /** Tells the server the user is in the room. */
    void notifyEnterRoom(EnterRoomInfo enterRoomInfo, RoomCallback callback);

    void exitAsAnchor(RoomCallback callback);

    void exitAsAudience(RoomCallback callback);

    /** The info of the room entered last, or null before it arrived. */
    RoomInfo2 getRoomInfo();

    /** The room's callers' name for getRoomInfo(). */
    default RoomInfo2 getLiveInfo() {
        return getRoomInfo();
    }

    /** The anchor of the room entered, from the room info; null before entering. */
    default AnchorInfo getAnchorInfo() {
        RoomInfo2 roomInfo = getRoomInfo();
        return roomInfo == null ? null : roomInfo.anchorInfo;
    }

    EnterRoomInfo getEnterRoomInfo();

    long getServerTime();
}
