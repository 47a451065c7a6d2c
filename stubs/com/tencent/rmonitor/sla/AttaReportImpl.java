package com.tencent.rmonitor.sla;

import com.tencent.rmonitor.common.logger.Logger;

/**
 * Stand-in for RMonitor's Atta reporter, which sends the SDK's own health events to the Atta
 * server. No server is reached: each event is written to the log only.
 */
public class AttaReportImpl implements AttaReporter {

    @Override
    public void report(String attaKey, int success, int duration, long errCode) {
        Logger.INSTANCE.d("RMonitor_Atta", "report " + attaKey + ", success: " + success
                + ", duration: " + duration + ", errCode: " + errCode);
    }
}
