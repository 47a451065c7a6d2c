/*
 * Reports that the H5 material of the Md5CheckTask's order is not downloaded, using material type
 * 2 with its select id.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.splash.event.EventCenter;

public class H5MissingEventTask implements Runnable {

    private final Md5CheckTask task;

    H5MissingEventTask(Md5CheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EventCenter.getInstance().fireMaterialNotExist(task.order,
                task.selectId, 2);
    }
}
