package com.tencent.rmonitor.metrics.looper;

/**
 * App前后台
 */
public interface ForegroundStateListener {
  void onForeground();

  void onBackground();

  /**
   * 场景变化
   *
   * @param page 要切换到的页面
   */
  void onSceneChange(String page);
}
