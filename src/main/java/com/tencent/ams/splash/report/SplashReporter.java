/*
 * Sends the selection-complete and one-shot reports for a chosen splash item, either at once or
 * deferred. A deferred report is held in a single static pending slot until runPending drains it,
 * and a code-62 report with the item's oid and duration still goes out immediately.
 */
package com.tencent.ams.splash.report;

import com.tencent.ams.splash.data.TadEmptyItem;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.TadPojo;

public class SplashReporter {
    public static Runnable pendingTask;

    /**
     * 上报
     */
    public static void report(TadPojo pojo, String reason, long duration) {
        reportPojo(pojo, reason, duration);
    }

    /**
     * The task runs first and the slot is cleared afterwards; if run throws, the task stays
     * stored.
     */
    public static void runPending() {
        Runnable runnable = pendingTask;
        if (runnable != null) {
            runnable.run();
            pendingTask = null;
        }
    }

    public static void reportPojo(TadPojo pojo, String reason, long duration) {
        SplashReporter2.getInstance().fillSelectOrderComplete(pojo, reason, duration);
        OneShotReportHelper.reportOneShot(pojo);
    }

    /**
     * 延迟上报.
     */
    public static void reportWithDelay(final TadPojo pojo, final String reason, final long duration,
            boolean delay) {
        if (delay) {
            // Replaces any task not yet run, so only the latest deferred report is ever sent.
            pendingTask = new Runnable() {
                @Override
                public void run() {
                    report(pojo, reason, duration);
                }
            };

            // oid stays empty for other types and for a null pojo, since instanceof is false for
            // null.
            String orderId = "";
            if (pojo instanceof TadOrder) {
                orderId = ((TadOrder) pojo).oid;
            } else if (pojo instanceof TadEmptyItem) {
                orderId = ((TadEmptyItem) pojo).oid;
            }

            SplashReporter2.getInstance().fillDp3Report(62,
                    new String[] { "oid", "duration" },
                    new String[] { orderId, String.valueOf(duration) },
                    reason);
            return;
        }
        reportPojo(pojo, reason, duration);
    }
}
