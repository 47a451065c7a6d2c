package com.tencent.rtcengine.core.trtc.plugin.api;

import androidx.annotation.NonNull;

/**
 * 引擎插件基类
 */
public interface RTCPlugin {

  /**
   * 附加Plugin的引擎上下文信息
   */
  void attach(@NonNull RTCPluginContext rtcPluginContext);

  /**
   * 插件初始化
   */
  void init();

  /**
   * 通知插件某一个事件的产生
   *
   * @param type  ：提供了一些关键的业务通知回调事件
   * @param param ：子类可扩展出不同的参数进行操作
   */
  void onEvent(int type, Object param);

  /**
   * 插件反初始化
   */
  void release();
}
