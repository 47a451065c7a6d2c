/*
 * Callback queued when an order has no usable material. Running it posts a NoMaterialEventRunnable
 * on the cached thread pool, so the report is fired off the calling thread.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.data.TadOrder;

public class NoMaterialEventTask implements Runnable {
    final TadOrder order;
    final String selectId;

    NoMaterialEventTask(TadManager manager, TadOrder order, String selectId) {
        this.order = order;
        this.selectId = selectId;
    }

    @Override
    public void run() {
        WorkThreadManager.getInstance().getCachedThreadPool()
                .execute(new NoMaterialEventRunnable(this));
    }
}
