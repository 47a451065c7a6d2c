/*
 * Accepts report items and report errors for upload, and exposes the time of the last report as a
 * long.
 */
package com.tencent.ilivesdk.qualityreportservice_interface;

import com.tencent.ilivesdk.qualityreportservice_interface.model.ReportError;
import com.tencent.ilivesdk.qualityreportservice_interface.model.ReportItem2;

/**
 * 主要用于数据上报的类
 */
public interface QualityReportManager {
    void reportItem(ReportItem2 reportItem);

    void reportError(ReportError error);

    long getLastReportTime();
}
