package com.tencent.rtcengine.api.pusher.data;

public class RTMPWatermarkParams {
}
