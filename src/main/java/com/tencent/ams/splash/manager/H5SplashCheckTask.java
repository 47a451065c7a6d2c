/*
 * Runs the background H5 check that H5SplashValidateTask queues. It validates the cached H5 file
 * keyed by the MD5 of the order's resourceUrl1. A result of -1 (MD5 check error) fires debug event
 * 3, and 0 (file missing) fires debug event 33. Any other result is only logged.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.fodder.TadH5Manager;

public class H5SplashCheckTask implements Runnable {
    private final H5SplashValidateTask task;

    H5SplashCheckTask(H5SplashValidateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        int h5CheckRet = TadH5Manager.getInstance().validateFile(
                AdCoreUtils.toMd5(task.order.resourceUrl1));
        SLog.i("TadManager", "validateSplashOrderExists, H5 splash async check ret: "
                + h5CheckRet);
        if (h5CheckRet == -1) {
            EventCenter.getInstance().fireDebugEvent(3,
                    "runtime H5 md5 check error.", task.selectId);
        } else if (h5CheckRet == 0) {
            EventCenter.getInstance().fireDebugEvent(33,
                    "runtime H5 file not exist.", task.selectId);
        }
    }
}
