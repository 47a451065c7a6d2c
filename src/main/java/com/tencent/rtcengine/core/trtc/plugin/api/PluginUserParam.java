/*
 * Carries a single user id string as a timed parameter, set through a static setter and through a
 * Builder that returns its own instance.
 */
package com.tencent.rtcengine.core.trtc.plugin.api;

/**
 * 多用户相关参数
 */
public class PluginUserParam extends RTCTimedParam {
  /**
   * 用户id
   */
  public String userId;
  public static String setUserId(PluginUserParam _this, String value) {
    _this.userId = value;
    return _this.userId;
  }

  /**
   * 多用户参数Builder
   */
  public static class Builder {
    public PluginUserParam param = new PluginUserParam();

    public PluginUserParam build() {
      return param;
    }

    public Builder setUserId(String userId) {
      PluginUserParam.setUserId(param, userId);
      return this;
    }
  }
}
