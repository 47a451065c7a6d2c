package com.tencent.ilivesdk.roomswitchservice_interface;

/**
 * 房间的视频类型, 序号即下发的videoType值
 */
public enum VideoType {
    LIVE,
    VIDEO
}
