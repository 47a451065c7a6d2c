package com.tencent.rtcengine.core.trtc.plugin.api;

/**
 * 插件参数
 */
public class RTCTimedParam extends RTCBaseParam {
  /**
   * 引擎定时器触发
   *
   * @param tick 当前引擎时间戳
   */
  public void onTick(long tick) {
  }
}
