/*
 * Reports an H5 material check error, with type 2, for the order and select id held by the queuing
 * Md5CheckTask.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.splash.event.EventCenter;

public class H5ErrorEventTask implements Runnable {

    private final Md5CheckTask task;

    H5ErrorEventTask(Md5CheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EventCenter.getInstance().fireMaterialCheckError(task.order,
                task.selectId, 2);
    }
}
