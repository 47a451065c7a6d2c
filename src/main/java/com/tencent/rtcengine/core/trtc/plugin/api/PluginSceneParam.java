/*
 * Pairs a numeric scene id with a scene name on a timed parameter. Each field is set by a static
 * setter that returns the stored value, and the Builder chains both setters on one instance.
 */
package com.tencent.rtcengine.core.trtc.plugin.api;

/**
 * 场景相关参数设置
 */
public class PluginSceneParam extends RTCTimedParam {
  /**
   * 房间场景类型
   */
  public int sceneId;
  public static int setSceneId(PluginSceneParam _this, int value) {
    _this.sceneId = value;
    return _this.sceneId;
  }

  /**
   * 房间场景名称
   */
  public String sceneName;
  public static String setSceneName(PluginSceneParam _this, String value) {
    _this.sceneName = value;
    return _this.sceneName;
  }

  /**
   * 场景参数Builder
   */
  public static class Builder {
    /**
     * build() returns this field itself, not a copy.
     */
    public PluginSceneParam param = new PluginSceneParam();

    public PluginSceneParam build() {
      return param;
    }

    public Builder setSceneId(int sceneId) {
      PluginSceneParam.setSceneId(param, sceneId);
      return this;
    }

    public Builder setSceneName(String sceneName) {
      PluginSceneParam.setSceneName(param, sceneName);
      return this;
    }
  }
}
