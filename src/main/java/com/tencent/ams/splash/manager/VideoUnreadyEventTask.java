/*
 * Reports that the video material, type 1, cannot play on this device; Md5CheckTask queues it when
 * canPlayVideo returns false.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.splash.event.EventCenter;

public class VideoUnreadyEventTask implements Runnable {

    private final Md5CheckTask task;

    VideoUnreadyEventTask(Md5CheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EventCenter.getInstance().fireMaterialPlayFailedDueToDeviceCapacityLow(task.order,
                task.selectId, 1);
    }
}
