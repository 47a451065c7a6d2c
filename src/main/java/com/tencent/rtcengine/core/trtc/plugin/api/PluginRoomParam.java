/*
 * Carries an integer room id as a timed parameter; the Builder sets the id on its own instance and
 * returns it from build().
 */
package com.tencent.rtcengine.core.trtc.plugin.api;

/**
 * 进出房间的参数
 */
public class PluginRoomParam extends RTCTimedParam {
  /**
   * 房间id
   */
  public int roomId;
  /**
   * Returns the stored id, so assigning and using it takes one expression.
   */
  public static int setRoomId(PluginRoomParam _this, int value) {
    _this.roomId = value;
    return _this.roomId;
  }

  /**
   * 房间参数Builder
   */
  public static class Builder {
    public PluginRoomParam param = new PluginRoomParam();

    public PluginRoomParam build() {
      return param;
    }

    public Builder setRoomId(int roomId) {
      PluginRoomParam.setRoomId(param, roomId);
      return this;
    }
  }
}
