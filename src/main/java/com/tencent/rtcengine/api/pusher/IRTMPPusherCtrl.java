package com.tencent.rtcengine.api.pusher;

import com.tencent.rtcengine.api.pusher.data.RTMPWatermarkParams;

/**
 * RTMP 推流控制。
 */
public interface IRTMPPusherCtrl {
    boolean isPushing();

    void setPushListener(IRTMPPusherListener listener);

    void setWatermark(RTMPWatermarkParams watermarkParams);

    int startPush(String url);

    int stopPush();
}
