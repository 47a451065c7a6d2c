package com.tencent.rtcengine.core.trtc.plugin.api;

/**
 * 引擎插件上下文，用于和引擎交互数据
 */
public interface RTCPluginContext {

}
