/*
 * Video or H5 half of the parallel validation in TadManager.validateSplashOrderMd5, running beside
 * ImageValidateTask. order.subType picks the branch: 1 validates the video file for playVid, 2
 * validates the H5 file keyed by the MD5 of resourceUrl1, and any other subtype does no work. A
 * passing check (result 1) writes the splash type, sets hasFodder and stores the material path in
 * the shared ValidateResult; -1 clears md5CheckRet. Failures queue one of the Video or H5 event
 * tasks, which read order and selectId back from this task. The latch is counted down once at the
 * end.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.fodder.SplashVideoManager;
import com.tencent.ams.splash.fodder.TadH5Manager;

import java.util.concurrent.CountDownLatch;

public class Md5CheckTask implements Runnable {
    final TadOrder order;
    private final TadManager.ValidateResult validateResult;
    final String selectId;
    /**
     * Single-element arrays shared with the caller and ImageValidateTask; splashTypes[0] is
     * written only on a passing check and keeps the caller's initial 0 otherwise.
     */
    private final int[] splashTypes;
    private final boolean[] hasFodder;
    private final boolean[] md5CheckRet;
    private final CountDownLatch latch;

    Md5CheckTask(TadManager manager, TadOrder order, TadManager.ValidateResult validateResult,
               String selectId, int[] splashTypes, boolean[] hasFodder,
               boolean[] md5CheckRet, CountDownLatch latch) {
        this.order = order;
        this.validateResult = validateResult;
        this.selectId = selectId;
        this.splashTypes = splashTypes;
        this.hasFodder = hasFodder;
        this.md5CheckRet = md5CheckRet;
        this.latch = latch;
    }

    @Override
    public void run() {
        int subType = order.subType;
        if (subType == 1) {
            SplashVideoManager splashVideoManager = SplashVideoManager.getInstance();
            // When the device cannot play video, no file check runs and none of the shared flags
            // change.
            if (!splashVideoManager.canPlayVideo()) {
                // 视频无法播放，加入上报回调
                TadManager.ValidateResult.addValidateCallback(validateResult, new VideoUnreadyEventTask(this));
            } else {
                final int videoCheckRet = splashVideoManager.validateFile(order, order.playVid);
                if (videoCheckRet == 1) {
                    splashTypes[0] = 1;
                    hasFodder[0] = true;
                    // The H.265 path is stored only when the order is H.265 and the device
                    // supports it; otherwise the regular video path for playVid is used.
                    if (SplashVideoManager.getInstance().isH265Order(order)
                            && SplashVideoManager.getInstance().isH265Supported()) {
                        validateResult.videoPath = SplashVideoManager.getInstance().getH265PathIfExist(order.playVid);
                    } else {
                        validateResult.videoPath = SplashVideoManager.getInstance().getVideoPath(order.playVid);
                    }
                } else if (videoCheckRet == -1) {
                    // 视频素材存在，但校验失败
                    TadManager.ValidateResult.addValidateCallback(validateResult, new VideoErrorEventTask(this));
                    // Only the -1 case clears md5CheckRet, so the caller can tell a failed check
                    // from missing material and skips its all-missing report.
                    md5CheckRet[0] = false;
                } else {
                    // 视频素材未下载成功
                    TadManager.ValidateResult.addValidateCallback(validateResult, new VideoMissingEventTask(this));
                }
                SLog.i("TadManager", "getSplashOrder video validate ret: " + videoCheckRet);
            }
        } else if (subType == 2) {
            // An unsupported H5 SDK mirrors the video branch: only a report is queued and no flag
            // changes.
            if (!TadH5Manager.getInstance().isSdkSupported()) {
                // H5无法播放，加入上报回调
                TadManager.ValidateResult.addValidateCallback(validateResult, new H5UnreadyEventTask(this));
            } else {
                final int h5CheckRet = TadH5Manager.getInstance().validateFile(
                        AdCoreUtils.toMd5(order.resourceUrl1));
                if (h5CheckRet == 1) {
                    splashTypes[0] = 2;
                    hasFodder[0] = true;
                    validateResult.h5Path = TadH5Manager.getInstance()
                            .getFilePath(AdCoreUtils.toMd5(order.resourceUrl1));
                } else if (h5CheckRet == -1) {
                    // H5素材存在，但校验失败
                    TadManager.ValidateResult.addValidateCallback(validateResult, new H5ErrorEventTask(this));
                    // As in the video branch, only a -1 result clears md5CheckRet; a missing file
                    // leaves it true.
                    md5CheckRet[0] = false;
                } else {
                    // H5素材未下载成功
                    TadManager.ValidateResult.addValidateCallback(validateResult, new H5MissingEventTask(this));
                }
                SLog.i("TadManager", "getSplashOrder H5 validate ret: " + h5CheckRet);
            }
        }
        // Reached for every subtype, including ones with no branch, so the caller's await receives
        // this task's count.
        latch.countDown();
    }
}
