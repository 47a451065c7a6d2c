/*
 * Holds a long timestamp on a timed parameter; unlike the Builder in PluginFrameParam, this
 * Builder offers no tick method.
 */
package com.tencent.rtcengine.core.trtc.plugin.api;

/**
 * 时间参数
 */
public class PluginTimeParam extends RTCTimedParam {
  /**
   * Kept apart from the eventTime and eventRealTime stamps that PluginManager.onEvent writes.
   */
  public long timestamp;
  public static long setTimestamp(PluginTimeParam _this, long value) {
    _this.timestamp = value;
    return _this.timestamp;
  }

  /**
   * 时间参数Builder
   */
  public static class Builder {
    public PluginTimeParam param = new PluginTimeParam();

    public PluginTimeParam build() {
      return param;
    }

    public PluginTimeParam.Builder setTimestamp(long timestamp) {
      PluginTimeParam.setTimestamp(param, timestamp);
      return this;
    }
  }
}
