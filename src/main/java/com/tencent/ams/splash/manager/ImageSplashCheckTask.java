/*
 * Runs the background image check queued through ImageSplashValidateTask. It asks TadImageManager
 * for the cached image's status: by file path when the bean is marked as a SharpP-to-JPEG
 * conversion, otherwise by url and image type. A result of -1 (MD5 error) fires debug event 1, and
 * 0 (file missing) fires debug event 31. Other results are only logged.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.fodder.TadImageManager;

public class ImageSplashCheckTask implements Runnable {
    private final ImageSplashValidateTask task;

    ImageSplashCheckTask(ImageSplashValidateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        int imageCheckRet;
        if (task.imageBean.isSharpPToJpeg) {
            imageCheckRet = TadImageManager.getInstance().getImageStatusByUrl(task.imageBean.filePath);
        } else {
            imageCheckRet = TadImageManager.getInstance().getImageStatus(task.imageBean.url, task.imageBean.imgType);
        }
        SLog.i("TadManager", "validateSplashOrderExists, image splash async check ret: "
                + imageCheckRet);
        if (imageCheckRet == -1) {
            EventCenter.getInstance().fireDebugEvent(1,
                    "runtime image md5 check error.", task.selectId);
        } else if (imageCheckRet == 0) {
            EventCenter.getInstance().fireDebugEvent(31,
                    "runtime image file not exist.", task.selectId);
        }
    }
}
