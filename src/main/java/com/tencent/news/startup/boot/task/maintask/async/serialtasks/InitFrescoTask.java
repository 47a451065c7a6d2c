/*
 * Boot task that sets up the Fresco image pipeline. It routes Fresco logging to the app's log
 * delegate and installs an HTTP interceptor built from the remote config. It then initializes
 * Fresco and starts its late-init loading. Finally it registers a listener that sends
 * placeholder-image changes to the skin helper.
 */
package com.tencent.news.startup.boot.task.maintask.async.serialtasks;

import android.graphics.Bitmap;

import com.tencent.fresco.common.logging.FLog;
import com.tencent.fresco.drawee.backends.pipeline.FrescoLateInit;
import com.tencent.news.boot.BootTask;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.managers.fresconet.FrescoLogDelegate;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.startup.boot.FrescoBootConfig;

public class InitFrescoTask extends BootTask {
    public InitFrescoTask() {
        super("InitFrescoTask");
    }

    @Override
    public void execute() {
        initFresco();
    }

    public void initFresco() {
        // The delegate is set before initialization, so logs Fresco writes while it starts up
        // already go through it.
        FLog.setLoggingDelegate(FrescoLogDelegate.getInstance());
        FrescoBootConfig.setHttpInterceptor(RemoteConfigHelper.getInstance().getRemoteConfig());
        FrescoBootConfig.initFresco();
        FrescoLateInit.tryLoadInThread();
        // Each placeholder change on an AsyncImageView is passed on to SkinHelper with all five
        // arguments unchanged.
        FrescoBootConfig.setPlaceHolderListener(new FrescoBootConfig.PlaceHolderImageListener() {
            @Override
            public void onPlaceHolderImageChange(AsyncImageView asyncImageView, int resId, boolean isPreload, Bitmap cacheBitmap, AsyncImageView.PlaceHolderSource placeHolderSource) {
                SkinHelper.loadImageWithListener(asyncImageView, resId, isPreload, cacheBitmap,placeHolderSource);
            }
        });
    }
}
