/*
 * Fires the all-materials-missing report for the order and select id held by the
 * NoMaterialEventTask that scheduled it.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.splash.event.EventCenter;

public class NoMaterialEventRunnable implements Runnable {

    private final NoMaterialEventTask task;

    NoMaterialEventRunnable(NoMaterialEventTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EventCenter.getInstance().fireMaterialAllNotExist(task.order, task.selectId);
    }
}
