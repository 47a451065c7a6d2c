package com.tencent.rtcengine.api.video.videosource;

/**
 * RTC 房间的屏幕采集视频源: 走 TRTC 自己的屏幕分享通道, 不经自定义采集
 */
public interface IRTCScreenCaptureSource extends IVideoBaseSource {
}
