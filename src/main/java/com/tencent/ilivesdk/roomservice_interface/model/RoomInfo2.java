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
}
