/*
 * Base payload for plugin events: PluginManager.onEvent fills eventTime from elapsedRealtime and
 * eventRealTime from currentTimeMillis, and copies its two long arguments into param1 and param2.
 */
package com.tencent.rtcengine.core.trtc.plugin.api;

/**
 * 插件接受的基本参数，如果不需要数据，可以用这个基础参数传递
 */
public class RTCBaseParam {
  /**
   * 相对于开机的流逝时间，可用于测试上报
   */
  public long eventTime;
  /**
   * 事件发生的时间
   */
  public long eventRealTime;
  /**
   * 数据值，需要回传上去
   */
  public long param1;
  /**
   * 数据值，需要回传上去
   */
  public long param2;

  @Override
  public String toString() {
    return "RTCBaseParam{" +
            "eventTime:" + eventTime +
            ", eventRealTime:" + eventRealTime +
            ", param1:" + param1 +
            ", param2:" + param2 +
            '}';
  }
}
