/*
 * Carries a single JSON string as the payload for connecting to another room; the nested Builder
 * fills one instance through the static setter and returns that same instance from build().
 */
package com.tencent.rtcengine.core.trtc.plugin.api;

/**
 * 房间信息的数据结构
 */
public class ConnectOtherRoomParam extends RTCBaseParam {
  /**
   * 参数传递使用json串
   */
  public String json;
  public static String setJson(ConnectOtherRoomParam _this, String value) {
    _this.json = value;
    return _this.json;
  }

  @Override
  public String toString() {
    // The base text is added inside the braces with no separator, giving output like
    // ConnectOtherRoomParam{json:'x'RTCBaseParam{eventTime:0, ...}}.
    return "ConnectOtherRoomParam{" +
            "json:'" + json + '\'' +
            super.toString() +
            '}';
  }

  /**
   * 连麦参数Builder
   */
  public static class Builder {
    public ConnectOtherRoomParam param = new ConnectOtherRoomParam();

    public ConnectOtherRoomParam build() {
      return param;
    }

    public ConnectOtherRoomParam.Builder setJson(String json) {
      ConnectOtherRoomParam.setJson(param, json);
      return this;
    }
  }
}
