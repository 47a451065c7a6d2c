package com.tencent.rtcengine.api.render.data;

public class RTCRenderParams {
}
