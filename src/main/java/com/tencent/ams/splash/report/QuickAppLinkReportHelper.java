/*
 * Static helpers that log each step of opening a quick app and record it as a link event on the
 * LinkReporter singleton. Every call adds the order identifiers plus deeplink_scene 1, passes no
 * vl flag and does not trigger an immediate send, so the events go out with the next periodic
 * report.
 */
package com.tencent.ams.splash.report;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;

public class QuickAppLinkReportHelper {
    private static final String TAG = "QuickAppLinkReportHelper";

    public static void reportOpenQuickAppStart(TadOrder tadOrder) {
        SLog.i(TAG, "reportOpenQuickAppStart, order: " + tadOrder);
        reportOpenQuickAppEvent(tadOrder, EventId.OPEN_QUICK_APP_START);
    }

    public static void reportOpenQuickAppDialogStart(TadOrder tadOrder) {
        SLog.i(TAG, "reportOpenQuickAppDialogStart, order: " + tadOrder);
        reportOpenQuickAppEvent(tadOrder, EventId.OPEN_QUICK_APP_DIALOG_START);
    }

    public static void reportOpenQuickAppNoDialog(TadOrder tadOrder) {
        SLog.i(TAG, "reportOpenQuickAppNoDialog, order: " + tadOrder);
        reportOpenQuickAppEvent(tadOrder, EventId.OPEN_QUICK_APP_NO_DIALOG);
    }

    public static void reportOpenQuickAppDialogConfirm(TadOrder tadOrder) {
        SLog.i(TAG, "reportOpenQuickAppDialogConfirm, order: " + tadOrder);
        reportOpenQuickAppEvent(tadOrder, EventId.OPEN_QUICK_APP_DIALOG_CONFIRM);
    }

    public static void reportOpenQuickAppDialogCancel(TadOrder tadOrder) {
        SLog.i(TAG, "reportOpenQuickAppDialogCancel, order: " + tadOrder);
        reportOpenQuickAppEvent(tadOrder, EventId.OPEN_QUICK_APP_DIALOG_CANCEL);
    }

    public static void reportOpenQuickAppResult(TadOrder tadOrder, boolean isSuccess) {
        SLog.i(TAG, "reportOpenQuickAppResult, result: " + isSuccess + ", order: " + tadOrder);
        // The outcome only chooses between the success and failure ids; the biz fields are the
        // same for both.
        int eventId = isSuccess ? EventId.OPEN_QUICK_APP_SUCCESS : EventId.OPEN_QUICK_APP_FAILURE;
        LinkReporter.getInstance().reportEventWithExt(tadOrder, eventId, null,
                new String[] {"deeplink_scene"}, new Object[] {1});
    }

    public static void reportOpenQuickAppEvent(TadOrder tadOrder, @EventId int eventId) {
        SLog.i(TAG, "reportOpenQuickAppEvent, eventId: " + eventId + " order: " + tadOrder);
        LinkReporter.getInstance().reportEventWithExt(tadOrder, eventId, null,
                new String[] {"deeplink_scene"}, new Object[] {1});
    }

    /**
     * Groups the event id constants and marks parameters that take one of them.
     */
    public @interface EventId {
        int OPEN_QUICK_APP_START = 4008001;
        int OPEN_QUICK_APP_DIALOG_START = 4008005;
        int OPEN_QUICK_APP_NO_DIALOG = 4008006;
        int OPEN_QUICK_APP_DIALOG_CONFIRM = 4008007;
        int OPEN_QUICK_APP_DIALOG_CANCEL = 4008008;
        int OPEN_QUICK_APP_SUCCESS = 4008009;
        int OPEN_QUICK_APP_FAILURE = 4008010;
    }
}
