package com.tencent.ilivesdk.roomservice_interface.model;

/**
 * The info of an entered room.
 */
public class RoomInfo2 {
    public RoomInfo info;
    /** 房间本身的资料: 房间id, 类型, 节目id, 标题, 封面 */
    public RoomDetail roomInfo;
    public ProgramDetail programInfo;
    /** 房间主播的资料 */
    public AnchorInfo anchorInfo;
    /** 进房时服务器给的媒体信息 */
    public MediaInfo mediaInfo;

    /** The programme's state as RoomLiveStatus: preview (3) or ended (2); null for any other state. */
    public RoomLiveStatus getLiveStatus() {
        if (programInfo == null) {
            return null;
        }
        switch (programInfo.liveStatus) {
            case 3:
                return RoomLiveStatus.ROOM_LIVE_PREVIEW;
            case 2:
                return RoomLiveStatus.ROOM_LIVE_END;
            default:
                return null;
        }
    }
}
