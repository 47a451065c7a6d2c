package com.tencent.ilivesdk.roomservice_interface.model;

/**
 * 直播间视频流的状态: 正常播放, 或主播暂时离开而暂停
 */
public enum LiveVideoStatus {
    Normal,
    Pause
}
