/*
 * Bundles what plugins need at initialisation: an integer scene type and the TRTC room parameters
 * from TRTCCloudDef. Because it is a timed parameter, its Builder can also feed a tick through
 * onTick while setting these fields.
 */
package com.tencent.rtcengine.core.trtc.plugin.api;

import com.tencent.trtc.TRTCCloudDef;

/**
 * 插件初始化参数
 */
public class PluginInitParam extends RTCTimedParam {
  public int sceneType;
  public static int setSceneType(PluginInitParam _this, int value) {
    _this.sceneType = value;
    return _this.sceneType;
  }

  /**
   * Held by reference and null until setTrtcParams is called.
   */
  public TRTCCloudDef.TRTCParams trtcParams;
  public static TRTCCloudDef.TRTCParams setTrtcParams(PluginInitParam _this, TRTCCloudDef.TRTCParams value) {
    _this.trtcParams = value;
    return _this.trtcParams;
  }

  /**
   * 插件初始化参数Builder
   */
  public static class Builder {
    public PluginInitParam param = new PluginInitParam();

    public PluginInitParam build() {
      return param;
    }

    public PluginInitParam.Builder setSceneType(int sceneType) {
      PluginInitParam.setSceneType(param, sceneType);
      return this;
    }

    /**
     * Forwards the tick to the param's onTick and returns the Builder so calls can keep chaining.
     */
    public PluginInitParam.Builder tick(long tick) {
      param.onTick(tick);
      return this;
    }

    public PluginInitParam.Builder setTrtcParams(TRTCCloudDef.TRTCParams trtcParams) {
      PluginInitParam.setTrtcParams(param, trtcParams);
      return this;
    }
  }
}
