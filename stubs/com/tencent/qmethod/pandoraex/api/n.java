package com.tencent.qmethod.pandoraex.api;

/**
 * Stands in for the privacy-monitor SDK's report callback: asked, for each report, whether it is
 * sent.
 */
public interface n {
    boolean shouldReport(ReportData2 data);
}
