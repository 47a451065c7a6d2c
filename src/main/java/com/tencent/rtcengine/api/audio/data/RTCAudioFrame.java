package com.tencent.rtcengine.api.audio.data;

public class RTCAudioFrame {
}
