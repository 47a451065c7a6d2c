package com.tencent.rtcengine.api.pusher;

public interface IRTMPPusherCtrl {
}
