/*
 * Callback queued by validateSplashOrderExists when the order's image is cached. Running it only
 * submits an ImageSplashCheckTask to the cached thread pool, so the slower status check happens
 * off the caller's thread.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.data.ImageBean;

public class ImageSplashValidateTask implements Runnable {
    final ImageBean imageBean;
    final String selectId;

    ImageSplashValidateTask(TadManager manager, ImageBean imageBean, String selectId) {
        this.imageBean = imageBean;
        this.selectId = selectId;
    }

    @Override
    public void run() {
        // 异步校验图片素材
        WorkThreadManager.getInstance().getCachedThreadPool()
                .execute(new ImageSplashCheckTask(this));
    }
}
