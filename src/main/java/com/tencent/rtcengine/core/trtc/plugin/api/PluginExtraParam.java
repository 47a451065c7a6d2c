/*
 * Carries an extension parameter identified by an integer type and a string name, with its values
 * packed in an Android Bundle. The static setters assign a field and echo it back, and the Builder
 * applies them to the one instance it owns.
 */
package com.tencent.rtcengine.core.trtc.plugin.api;

import android.os.Bundle;

/**
 * 参数值向量表，用于扩展参数请使用分配的type和name
 */
public class PluginExtraParam extends RTCBaseParam {
  /**
   * 私有化的配置参数类型，不同的参数类型拥有不同的功能
   */
  public int extraType;
  public static int setExtraType(PluginExtraParam _this, int value) {
    _this.extraType = value;
    return _this.extraType;
  }

  /**
   * 私有化的配置参数名称
   */
  public String extraName;
  public static String setExtraName(PluginExtraParam _this, String value) {
    _this.extraName = value;
    return _this.extraName;
  }

  /**
   * 参数范围Bundle
   */
  public Bundle extras;
  /**
   * Only the Bundle reference is stored, so later changes the caller makes to that Bundle show
   * through this param.
   */
  public static Bundle setExtras(PluginExtraParam _this, Bundle value) {
    _this.extras = value;
    return _this.extras;
  }

  /**
   * 扩展参数Builder
   */
  public static class Builder {
    public PluginExtraParam param = new PluginExtraParam();

    public PluginExtraParam build() {
      return param;
    }

    public Builder setExtraType(int extraType) {
      PluginExtraParam.setExtraType(param, extraType);
      return this;
    }

    public Builder setExtras(Bundle extras) {
      PluginExtraParam.setExtras(param, extras);
      return this;
    }

    public Builder setExtraName(String extraName) {
      PluginExtraParam.setExtraName(param, extraName);
      return this;
    }
  }
}
