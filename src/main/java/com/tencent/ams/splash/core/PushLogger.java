package com.tencent.ams.splash.core;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;

/**
 * Logs the splash's jumps to a landing target (every action type but 1) with the order's ids.
 */
public class PushLogger {

    private static final String TAG = "PushLogger";

    public static void logPushJump(TadOrder order) {
        SLog.i(TAG, "logPushJump, oid: " + (order == null ? null : order.oid)
                + ", uoid: " + (order == null ? null : order.uoid));
    }
}
