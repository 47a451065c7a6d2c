/*
 * Runs the background video check started from VideoValidateTask after validateSplashOrderExists
 * has accepted the video file. It re-validates the file for the order's playVid and maps each
 * failure code to a debug event: -1 (MD5 error) to 2, 0 (missing) to 32, -2 (not finished) to 35
 * and -3 (key not found) to 34. Other results, including success, are only logged.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.fodder.SplashVideoManager;

public class VideoCheckRunnable implements Runnable {
    private final VideoValidateTask task;

    VideoCheckRunnable(VideoValidateTask videoValidateTask) {
        this.task = videoValidateTask;
    }

    @Override
    public void run() {
        final int videoCheckRet = SplashVideoManager.getInstance()
                .validateFile(task.order, task.order.playVid);
        SLog.d("TadManager", "validateSplashOrderExists, video splash async check ret: "
                + videoCheckRet);
        if (videoCheckRet == -1) {
            EventCenter.getInstance().fireDebugEvent(2,
                    "runtime video md5 check error.", task.selectId);
        } else if (videoCheckRet == 0) {
            EventCenter.getInstance().fireDebugEvent(32,
                    "runtime video file not exist.", task.selectId);
        } else if (videoCheckRet == -2) {
            EventCenter.getInstance().fireDebugEvent(35,
                    "runtime video file not finished.", task.selectId);
        } else if (videoCheckRet == -3) {
            EventCenter.getInstance().fireDebugEvent(
                    34,
                    "runtime video key not found.", task.selectId);
        }
    }
}
