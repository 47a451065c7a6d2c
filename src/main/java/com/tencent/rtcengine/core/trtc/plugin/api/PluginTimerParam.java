/*
 * Adds no fields to RTCTimedParam, and its Builder only forwards a tick to onTick, so the param
 * carries data only through its base fields.
 */
package com.tencent.rtcengine.core.trtc.plugin.api;

/**
 * 定时器参数
 */
public class PluginTimerParam extends RTCTimedParam {
  /**
   * 定时器Builder
   */
  public static class Builder {
    public PluginTimerParam param = new PluginTimerParam();

    public PluginTimerParam build() {
      return param;
    }

    public Builder tick(long tick) {
      param.onTick(tick);
      return this;
    }
  }
}
