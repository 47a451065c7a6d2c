/*
 * Reports a video material check error, type 1, queued by Md5CheckTask when video file validation
 * returns -1.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.splash.event.EventCenter;

public class VideoErrorEventTask implements Runnable {

    private final Md5CheckTask task;

    VideoErrorEventTask(Md5CheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EventCenter.getInstance().fireMaterialCheckError(task.order,
                task.selectId, 1);
    }
}
