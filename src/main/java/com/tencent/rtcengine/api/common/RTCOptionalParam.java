package com.tencent.rtcengine.api.common;

public class RTCOptionalParam {
}
