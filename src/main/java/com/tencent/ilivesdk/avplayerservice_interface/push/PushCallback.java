package com.tencent.ilivesdk.avplayerservice_interface.push;

/**
 * 视频状态推送的接收方
 */
public interface PushCallback extends VideoStatePushService {
}
