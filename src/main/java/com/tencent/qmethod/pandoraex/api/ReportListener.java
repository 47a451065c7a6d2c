/*
 * Callback that receives report data as ReportData2.
 */
package com.tencent.qmethod.pandoraex.api;

public interface ReportListener {

    void onReport(ReportData2 data);
}
