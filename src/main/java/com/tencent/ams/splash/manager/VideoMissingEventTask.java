/*
 * Reports that the video material, type 1, is not downloaded, for the order and select id of the
 * queuing Md5CheckTask.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.splash.event.EventCenter;

public class VideoMissingEventTask implements Runnable {

    private final Md5CheckTask task;

    VideoMissingEventTask(Md5CheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EventCenter.getInstance().fireMaterialNotExist(task.order,
                task.selectId, 1);
    }
}
