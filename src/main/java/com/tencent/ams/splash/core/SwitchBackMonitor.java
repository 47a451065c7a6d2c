/*
 * Logs a jump action for a non-null order and does nothing for null; the timestamp it reads is
 * neither stored nor passed on.
 */
package com.tencent.ams.splash.core;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;

public class SwitchBackMonitor {

    public static void recordJumpAction(TadOrder order) {
        if (order != null) {
            long timeStamp = System.currentTimeMillis();
            SLog.i("SwitchBackMonitor", "recordJumpAction");
        }
    }
}
