package com.tencent.ams.splash.report;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;

/**
 * Link events of opening the advertiser's app (ids 4002xxx, given by the callers): each is sent for
 * the order with "vl" = 1, like the other open-link events (see WxBusinessViewReportHelper), and
 * queued for the next upload.
 */
public class OpenAppLinkReportHelper {
    private static final String TAG = "OpenAppLinkReportHelper";

    public static void report(int eventId, TadOrder order) {
        SLog.d(TAG, "report, eventId: " + eventId + ", order: " + order);
        LinkReporter.getInstance().reportEvent(order, eventId, 1, null, null, null);
    }
}
