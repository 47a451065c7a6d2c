/*
 * Implements the fusion ThreadService by routing work to the ad core's threads. UI work goes
 * through AdCoreUtils.runOnUiThread, and background and immediate work go to the matching pools of
 * the WorkThreadManager singleton.
 */
package com.tencent.ams.splash.fusion.service;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.fusion.service.thread.ThreadService;

public class SplashThreadExecutor implements ThreadService {
    @Override
    public void runOnUiThread(Runnable runnable) {
        AdCoreUtils.runOnUiThread(runnable);
    }

    @Override
    public void runOnBackgroundThread(Runnable runnable) {
        WorkThreadManager.getInstance().getBackgroundThreadPool().execute(runnable);
    }

    @Override
    public void runOnImmediateThread(Runnable runnable) {
        WorkThreadManager.getInstance().getImmediateThreadPool().execute(runnable);
    }
}
