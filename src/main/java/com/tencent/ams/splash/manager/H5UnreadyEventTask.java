/*
 * Reports, with type 2, that the Md5CheckTask's H5 material cannot play. Md5CheckTask queues it
 * when the H5 SDK is not supported on this device.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.splash.event.EventCenter;

public class H5UnreadyEventTask implements Runnable {

    private final Md5CheckTask task;

    H5UnreadyEventTask(Md5CheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EventCenter.getInstance().fireMaterialPlayFailedDueToDeviceCapacityLow(task.order,
                task.selectId, 2);
    }
}
