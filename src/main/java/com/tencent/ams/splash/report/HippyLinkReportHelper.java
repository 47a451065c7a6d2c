package com.tencent.ams.splash.report;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;

/**
 * Link events of downloading an order's Hippy landing page: the start, and the success with the
 * time all attempts took. Both are queued for the next upload.
 */
public class HippyLinkReportHelper {
    private static final String TAG = "HippyLinkReportHelper";

    /**
     * Event ids posted as "ei".
     */
    public @interface EventId {
        int DOWNLOAD_START = 4010001;
        int DOWNLOAD_SUCCESS = 4010002;
    }

    public static void reportDownloadStart(TadOrder order) {
        SLog.i(TAG, "reportDownloadStart, order: " + order);
        LinkReporter.getInstance().reportEventWithExt(order, EventId.DOWNLOAD_START, null, null, null);
    }

    public static void reportDownloadSuccess(TadOrder order, long costMillis) {
        SLog.i(TAG, "reportDownloadSuccess, cost: " + costMillis + ", order: " + order);
        LinkReporter.getInstance().reportEventWithExt(order, EventId.DOWNLOAD_SUCCESS, null,
                new String[] {"cost_time"}, new Object[] {costMillis});
    }
}
