/*
 * Callback queued by validateSplashOrderExists when the video file is ready. Running it submits a
 * VideoCheckRunnable to the cached thread pool, so the full file validation happens off the
 * caller's thread.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.data.TadOrder;

public class VideoValidateTask implements Runnable {
    final TadOrder order;
    final String selectId;

    VideoValidateTask(TadManager manager, TadOrder order, String selectId) {
        this.order = order;
        this.selectId = selectId;
    }

    @Override
    public void run() {
        // 异步校验视频素材
        WorkThreadManager.getInstance().getCachedThreadPool()
                .execute(new VideoCheckRunnable(this));
    }
}
