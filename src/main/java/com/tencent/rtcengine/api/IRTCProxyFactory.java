package com.tencent.rtcengine.api;

public interface IRTCProxyFactory {
}
