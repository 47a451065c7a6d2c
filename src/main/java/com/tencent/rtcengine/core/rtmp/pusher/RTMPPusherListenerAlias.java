package com.tencent.rtcengine.core.rtmp.pusher;

import com.tencent.rtcengine.api.pusher.IRTMPPusherListener;

/**
 * 推流控制器实现的推流事件回调接口。
 */
public interface RTMPPusherListenerAlias extends IRTMPPusherListener {
}
