/*
 * Downloads a splash ad's resources in two stages on top of AnimEndCallback. The resources that
 * affect display come first. The ones that do not come second, and only if needNoAffectDisplay is
 * set. After each stage the shared timedOut flag is read, and progress is sent through callback
 * only while it is still false. An empty list ends the task early through notifyResult instead of
 * a stage notice.
 */
package com.tencent.ams.fusion.service.splash.select.task.impl.resource;

import com.tencent.ams.fusion.utils.CollectionUtils;
import com.tencent.ams.fusion.utils.ExitAnimListener;
import com.tencent.ams.fusion.utils.FusionLog;

import java.util.List;

public class AllResourceCompensationDownloadTask extends AnimEndCallback {
    private static final String TAG = "AllResourceCompensationDownloadTask";

    public AllResourceCompensationDownloadTask(AnimEndCallback.Params params) {
        super(params);
    }

    @Override
    public void execute() {
        final List necessaryResList =
                ExitAnimListener.getAffectDisplayResourceList(taskParams);
        if (CollectionUtils.isEmpty(necessaryResList)) {
            FusionLog.i(TAG, " getAffectDisplayResourceList isEmpty");
            // With nothing that affects display, the task returns before any download and never
            // reaches the optional second stage.
            callback.notifyResult(2, true);
            return;
        }
        FusionLog.d(TAG, " getAffectDisplayResourceList: " + necessaryResList.size());

        // The true argument marks these as display-affecting resources. The second stage passes
        // false.
        downloadResources(necessaryResList, true);
        FusionLog.i(TAG, " onNecessarySrcCompleted time out ? " + timedOut.get());
        if (!timedOut.get()) {
            callback.notifyFirstStage();
        }

        if (needNoAffectDisplay) {
            final List unnecessaryResList =
                    ExitAnimListener.getNoAffectDisplayResourceList(taskParams);
            if (CollectionUtils.isEmpty(unnecessaryResList)) {
                FusionLog.i(TAG, " getNoAffectDisplayResourceList isEmpty");
                callback.notifyResult(3, false);
                return;
            }
            FusionLog.d(TAG, " getNoAffectDisplayResourceList: " + unnecessaryResList.size());

            // The second stage is announced before its download starts, while the first stage is
            // announced only after its download.
            callback.notifySecondStage();
            downloadResources(unnecessaryResList, false);
            FusionLog.i(TAG, " onAllSrcCompleted time out ? " + timedOut);
            if (!timedOut.get()) {
                callback.notifyAllCompleted();
            }
        }
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
