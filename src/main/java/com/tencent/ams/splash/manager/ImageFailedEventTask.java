/*
 * Reports an image material check error, type 0, for the order and select id of the
 * ImageValidateTask that queued it.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.splash.event.EventCenter;

public class ImageFailedEventTask implements Runnable {

    private final ImageValidateTask task;

    ImageFailedEventTask(ImageValidateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EventCenter.getInstance().fireMaterialCheckError(task.order,
                task.selectId, 0);
    }
}
