/*
 * Callback queued by validateSplashOrderExists for an order whose H5 material is cached. Running
 * it only hands the real file check to H5SplashCheckTask on the cached thread pool, so the caller
 * is not blocked.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.data.TadOrder;

public class H5SplashValidateTask implements Runnable {
    final TadOrder order;
    final String selectId;

    H5SplashValidateTask(TadManager manager, TadOrder order, String selectId) {
        this.order = order;
        this.selectId = selectId;
    }

    @Override
    public void run() {
        // 异步校验H5素材
        WorkThreadManager.getInstance().getCachedThreadPool()
                .execute(new H5SplashCheckTask(this));
    }
}
