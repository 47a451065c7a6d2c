package com.tencent.ams.fusion.service.splash.select.task.impl.resource;

import com.tencent.ams.fusion.service.ServiceManager2;
import com.tencent.ams.fusion.service.resdownload.ResDownloadError;
import com.tencent.ams.fusion.service.resdownload.ResDownloadService;
import com.tencent.ams.fusion.service.resdownload.ResRequest;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.preload.resource.PreloadResource;
import com.tencent.ams.fusion.utils.FusionLog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A compensation download of a splash order's resources (those the preload missed): the subclass
 * decides which lists to fetch in execute(); each list is downloaded through the host's
 * ResDownloadService and waited for, up to the timeout, on the calling thread.
 */
public abstract class AnimEndCallback {
    private static final String TAG = "AnimEndCallback";

    /**
     * What a compensation download works on: the order, who hears of it, how long a list may take
     * and whether the resources that do not affect display are fetched too.
     */
    public static class Params {
        public final SplashOrder order;
        public final Listener listener;
        public final long timeoutMillis;
        public final boolean needNoAffectDisplay;

        public Params(SplashOrder order, Listener listener, long timeoutMillis, boolean needNoAffectDisplay) {
            this.order = order;
            this.listener = listener;
            this.timeoutMillis = timeoutMillis;
            this.needNoAffectDisplay = needNoAffectDisplay;
        }
    }

    /**
     * Hears each resource start, end and fail (with whether it affects display and its type), the
     * stages of the task and its end: notifyResult(result, necessaryStage) when the task ends early
     * (2: nothing affects display, 3: nothing else to fetch).
     */
    public interface Listener {
        void onSrcStarted(boolean affectDisplay, int type);

        void onSrcCompleted(boolean affectDisplay, int type);

        void onSrcFailed(ResDownloadError error, boolean affectDisplay, int type);

        void notifyResult(int result, boolean necessaryStage);

        void notifyFirstStage();

        void notifySecondStage();

        void notifyAllCompleted();
    }

    public final Params taskParams;
    public final Listener callback;
    public final boolean needNoAffectDisplay;
    /** Set when the last list was not done within the timeout. */
    public final AtomicBoolean timedOut = new AtomicBoolean(false);

    public AnimEndCallback(Params params) {
        this.taskParams = params;
        this.callback = params != null ? params.listener : null;
        this.needNoAffectDisplay = params != null && params.needNoAffectDisplay;
    }

    public abstract void execute();

    public abstract int getPriority();

    /**
     * Downloads every resource of the list and waits until all have ended (done or failed) or the
     * timeout has passed; timedOut tells which.
     */
    public void downloadResources(List<PreloadResource> resources, boolean affectDisplay) {
        timedOut.set(false);
        if (resources == null || resources.isEmpty()) {
            return;
        }
        CountDownLatch latch = new CountDownLatch(resources.size());
        ResDownloadService service = ServiceManager2.getInstance().getResDownloadService();
        final SplashOrder order = taskParams != null ? taskParams.order : null;
        for (final PreloadResource resource : resources) {
            if (service == null || resource == null) {
                latch.countDown();
                continue;
            }
            ResRequest request = new ResRequest() {
                @Override
                public SplashOrder getOrder() {
                    return order;
                }

                @Override
                public int getResourceType() {
                    return resource.getType();
                }

                @Override
                public String getUrl() {
                    return resource.getUrl();
                }

                @Override
                public int getExtraInfo() {
                    return 0;
                }
            };
            service.downloadRes(request, new CompensationResDownloadCallback(resource, latch, callback, affectDisplay));
        }
        long timeout = taskParams != null ? taskParams.timeoutMillis : 0L;
        try {
            // Without a timeout the list is waited for until every resource has ended.
            boolean done;
            if (timeout > 0) {
                done = latch.await(timeout, TimeUnit.MILLISECONDS);
            } else {
                latch.await();
                done = true;
            }
            timedOut.set(!done);
        } catch (InterruptedException e) {
            FusionLog.i(TAG, "downloadResources interrupted");
            Thread.currentThread().interrupt();
            timedOut.set(true);
        }
    }
}
