/*
 * Passes the outcome of one resource download to an optional CountDownLatch and an optional
 * AnimEndCallback.Listener. Each event is tagged with whether the resource affects display and
 * with the resource's type. Completion and failure both count the latch down once, so a waiter
 * counts finished downloads whether they succeeded or not.
 */
package com.tencent.ams.fusion.service.splash.select.task.impl.resource;

import com.tencent.ams.fusion.service.resdownload.ResDownloadCallback;
import com.tencent.ams.fusion.service.resdownload.ResDownloadError;
import com.tencent.ams.fusion.service.splash.preload.resource.PreloadResource;
import com.tencent.ams.fusion.utils.FusionLog;

import java.util.concurrent.CountDownLatch;

public class CompensationResDownloadCallback implements ResDownloadCallback {
    /**
     * This may be null, in which case nothing is counted.
     */
    public final CountDownLatch latch;
    public final PreloadResource preloadResource;
    public final AnimEndCallback.Listener callback;
    public final boolean affectDisplay;

    public CompensationResDownloadCallback(PreloadResource resource, CountDownLatch latch,
            AnimEndCallback.Listener callback, boolean affectDisplay) {
        this.latch = latch;
        this.preloadResource = resource;
        this.callback = callback;
        this.affectDisplay = affectDisplay;
    }

    @Override
    public void onStart() {
        if (callback != null) {
            // Integer.MIN_VALUE is passed as the type when preloadResource is null.
            callback.onSrcStarted(affectDisplay,
                    preloadResource != null ? preloadResource.getType() : Integer.MIN_VALUE);
        }
    }

    @Override
    public void onCompleted() {
        FusionLog.debug(
                "CompensationResDownloadCallback onSingleSrcCompleted: " + (preloadResource != null
                        ? preloadResource.getUrl() : ""));
        // The latch is counted down before the listener is told, so a thread waiting on it may
        // resume before onSrcCompleted runs.
        if (latch != null) {
            latch.countDown();
        }
        if (callback != null) {
            callback.onSrcCompleted(affectDisplay,
                    preloadResource != null ? preloadResource.getType() : Integer.MIN_VALUE);
        }
    }

    @Override
    public void onFailed(ResDownloadError error) {
        FusionLog.error("CompensationResDownloadCallback onSingleSrcFailed: " + error.getErrorMsg());
        // Failure also counts down, so a failed download does not leave a waiter blocked.
        if (latch != null) {
            latch.countDown();
        }
        if (callback != null) {
            callback.onSrcFailed(error, affectDisplay,
                    preloadResource != null ? preloadResource.getType() : Integer.MIN_VALUE);
        }
    }
}
