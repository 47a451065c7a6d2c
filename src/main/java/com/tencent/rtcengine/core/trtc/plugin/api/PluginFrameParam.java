/*
 * Carries a video frame rate as a timed parameter; the Builder sets the rate and can pass a tick
 * to the param's onTick before build() returns it.
 */
package com.tencent.rtcengine.core.trtc.plugin.api;

/**
 * 视频帧率参数
 */
public class PluginFrameParam extends RTCTimedParam {
  /**
   * 视频帧率
   */
  public int frameRate;
  public static int setFrameRate(PluginFrameParam _this, int value) {
    _this.frameRate = value;
    return _this.frameRate;
  }

  /**
   * 视频帧率参数Builder
   */
  public static class Builder {
    public PluginFrameParam param = new PluginFrameParam();

    public PluginFrameParam build() {
      return param;
    }

    public Builder setFrameRate(int frameRate) {
      PluginFrameParam.setFrameRate(param, frameRate);
      return this;
    }

    /**
     * Calls onTick on the param under construction, and that method's base version does nothing.
     */
    public Builder tick(long tick) {
      param.onTick(tick);
      return this;
    }
  }
}
