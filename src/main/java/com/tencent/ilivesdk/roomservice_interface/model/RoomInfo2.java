package com.tencent.ilivesdk.roomservice_interface.model;

/**
 * The info of an entered room.
 */
public class RoomInfo2 {
    public RoomInfo info;
    public RoomDetail roomDetail;
    public ProgramDetail programInfo;
    /** 房间主播的资料 */
    public AnchorInfo anchorInfo;
    /** 进房时服务器给的媒体信息 */
    public MediaInfo mediaInfo;
}
