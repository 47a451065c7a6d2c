/*
 * Reports a result as an integer status code plus a message string. It extends RTCBaseParam, so it
 * carries param1, param2 and the event timestamps but no tick handling. The Builder sets both
 * fields on one instance.
 */
package com.tencent.rtcengine.core.trtc.plugin.api;

/**
 * 插件接受的结果码参数
 */
public class PluginStatusParam extends RTCBaseParam {
  public int statusCode;
  public static int setStatusCode(PluginStatusParam _this, int value) {
    _this.statusCode = value;
    return _this.statusCode;
  }

  /**
   * Null until set; the Builder does not require it.
   */
  public String statusMessage;
  public static String setStatusMessage(PluginStatusParam _this, String value) {
    _this.statusMessage = value;
    return _this.statusMessage;
  }

  /**
   * 结果参数Builder
   */
  public static class Builder {
    public PluginStatusParam param = new PluginStatusParam();

    public PluginStatusParam build() {
      return param;
    }

    public Builder setStatusCode(int statusCode) {
      PluginStatusParam.setStatusCode(param, statusCode);
      return this;
    }

    public Builder setStatusMessage(String statusMessage) {
      PluginStatusParam.setStatusMessage(param, statusMessage);
      return this;
    }
  }
}
