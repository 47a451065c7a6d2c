package com.tencent.rtcengine.api.render;

public interface IRTMPLocalRenderCtrl {
}
