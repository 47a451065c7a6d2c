package com.tencent.rtcengine.core.trtc.plugin.api;

/**
 * 插件销毁时参数
 */
public class PluginStopParam extends RTCBaseParam {

}
