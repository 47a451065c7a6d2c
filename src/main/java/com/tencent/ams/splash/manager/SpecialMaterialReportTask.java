/*
 * Callback queued by TadManager.addSpecialMaterialNotExistReport that carries the order, select id
 * and special type. Running it only schedules a SpecialMaterialReportRunnable on the cached thread
 * pool, which fires the report.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.data.TadOrder;

public class SpecialMaterialReportTask implements Runnable {
    final TadOrder order;
    final String selectId;
    final int specialType;

    SpecialMaterialReportTask(TadManager manager, TadOrder order, String selectId, int specialType) {
        this.order = order;
        this.selectId = selectId;
        this.specialType = specialType;
    }

    @Override
    public void run() {
        WorkThreadManager.getInstance().getCachedThreadPool()
                .execute(new SpecialMaterialReportRunnable(this));
    }
}
