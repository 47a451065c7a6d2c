/*
 * Holds one plugin configuration entry (name, type, integer value and flags) as a timed parameter
 * that can be dispatched to plugins. Each field has a static setter, and the Builder chains those
 * setters on a single instance it creates up front.
 */
package com.tencent.rtcengine.core.trtc.plugin.api;

/**
 * 插件的控制参数
 */
public class PluginConfigParam extends RTCTimedParam {
  /**
   * 通用配置上报数据
   */
  public String configName;
  /**
   * Static setters take the target as _this and return the value just stored, so one expression
   * can both assign and use it.
   */
  public static String setConfigName(PluginConfigParam _this, String value) {
    _this.configName = value;
    return _this.configName;
  }

  /**
   * 参数配置类型
   */
  public int configType;
  public static int setConfigType(PluginConfigParam _this, int value) {
    _this.configType = value;
    return _this.configType;
  }

  /**
   * 配置的值
   */
  public int configValue;
  public static int setConfigValue(PluginConfigParam _this, int value) {
    _this.configValue = value;
    return _this.configValue;
  }

  /**
   * 是否需要给其他的插件了解
   */
  public int configFlags;
  public static int setConfigFlags(PluginConfigParam _this, int value) {
    _this.configFlags = value;
    return _this.configFlags;
  }

  /**
   * 插件控制参数Builder
   */
  public static class Builder {
    /**
     * build() returns this same object, not a copy, so setter calls made after build() still
     * change the returned param.
     */
    public PluginConfigParam param = new PluginConfigParam();

    public PluginConfigParam build() {
      return param;
    }

    public Builder setConfigFlags(int flags) {
      PluginConfigParam.setConfigFlags(param, flags);
      return this;
    }

    public Builder setConfigType(int configType) {
      PluginConfigParam.setConfigType(param, configType);
      return this;
    }

    public Builder setConfigName(String configName) {
      PluginConfigParam.setConfigName(param, configName);
      return this;
    }

    public Builder setConfigValue(int configValue) {
      PluginConfigParam.setConfigValue(param, configValue);
      return this;
    }
  }
}
