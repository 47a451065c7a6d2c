/*
 * Maps a plugin type constant to a new plugin instance. Only RTC_REPORT_PLUGIN is recognised,
 * producing an RTCReportPlugin built from the context and report listener held in SdkGlobals. Any
 * other value logs the request and returns null, so callers must check the result.
 */
package com.tencent.rtcengine.core.trtc.plugin.api;

import androidx.annotation.IntDef;

import com.tencent.rtcengine.core.common.data.SdkGlobals;
import com.tencent.rtcengine.core.trtc.plugin.report.RTCReportPlugin;
import com.tencent.rtcengine.core.utils.Logger2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 引擎插件生成
 */
public class RTCPluginCreateFactory {

  @RTCPluginType
  public static final int RTC_REPORT_PLUGIN = 0;

  /**
   * 引擎插件的类型定义
   */
  @IntDef({
      // With source retention, this IntDef lets lint flag int arguments other than these constants
      // at call sites.
      RTC_REPORT_PLUGIN,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface RTCPluginType {

  }

  /**
   * 创建引擎插件，未知类型返回null
   */
  public static RTCPlugin createPlugin(@RTCPluginType int type) {
    Logger2.d("RTCPluginCreateFactory", "CreatePluginByType type:" + type);
    RTCPlugin plugin = null;
    switch (type) {
      case RTC_REPORT_PLUGIN:
        plugin = new RTCReportPlugin(SdkGlobals.getContext(),
            SdkGlobals.getReportListener());
        break;
      default:
        break;
    }

    return plugin;
  }

}
