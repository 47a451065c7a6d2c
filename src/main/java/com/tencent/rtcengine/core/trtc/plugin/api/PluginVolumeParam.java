/*
 * Carries one integer volume level on a plain RTCBaseParam; no range is checked, so any int the
 * caller passes is stored as it is.
 */
package com.tencent.rtcengine.core.trtc.plugin.api;

/**
 * 音量参数
 */
public class PluginVolumeParam extends RTCBaseParam {
  /**
   * 音量参数
   */
  public int volume;
  public static int setVolume(PluginVolumeParam _this, int value) {
    _this.volume = value;
    return _this.volume;
  }

  /**
   * 音量参数Builder
   */
  public static class Builder {
    public PluginVolumeParam param = new PluginVolumeParam();

    public PluginVolumeParam build() {
      return param;
    }

    public Builder setVolume(int volume) {
      PluginVolumeParam.setVolume(param, volume);
      return this;
    }
  }
}
