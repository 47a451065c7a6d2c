/*
 * Fires the special-material-missing report with the order, select id and special type copied from
 * its SpecialMaterialReportTask.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.splash.event.EventCenter;

public class SpecialMaterialReportRunnable implements Runnable {

    private final SpecialMaterialReportTask task;

    SpecialMaterialReportRunnable(SpecialMaterialReportTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EventCenter.getInstance().fireSpecialMaterialNotExist(task.order, task.selectId, task.specialType);
    }
}
