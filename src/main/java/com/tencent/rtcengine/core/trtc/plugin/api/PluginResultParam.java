package com.tencent.rtcengine.core.trtc.plugin.api;

/**
 * 插件接受的结果码参数
 */
public class PluginResultParam extends RTCBaseParam {

}
