/*
 * Describes one data-report event by an integer type, an event name and a detail string. It
 * extends RTCBaseParam directly, so it has no onTick and its Builder offers no tick step. The
 * Builder owns a single instance and hands that instance back from build().
 */
package com.tencent.rtcengine.core.trtc.plugin.api;

/**
 * 数据上报参数
 */
public class PluginReportParam extends RTCBaseParam {
  /**
   * 上报类型
   */
  public int reportType;
  public static int setReportType(PluginReportParam _this, int value) {
    _this.reportType = value;
    return _this.reportType;
  }

  /**
   * 上报的事件名称
   */
  public String reportName;
  public static String setReportName(PluginReportParam _this, String value) {
    _this.reportName = value;
    return _this.reportName;
  }

  /**
   * 上报的详细数据
   */
  public String reportData;
  public static String setReportData(PluginReportParam _this, String value) {
    _this.reportData = value;
    return _this.reportData;
  }

  /**
   * 数据上报参数Builder
   */
  public static class Builder {
    /**
     * Created when the Builder is constructed; the setters change it in place.
     */
    public PluginReportParam param = new PluginReportParam();

    public PluginReportParam build() {
      return param;
    }

    public Builder setReportType(int reportType) {
      PluginReportParam.setReportType(param, reportType);
      return this;
    }

    public Builder setReportName(String reportName) {
      PluginReportParam.setReportName(param, reportName);
      return this;
    }

    public Builder setReportData(String reportData) {
      PluginReportParam.setReportData(param, reportData);
      return this;
    }
  }
}
