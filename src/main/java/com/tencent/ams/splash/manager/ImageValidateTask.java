/*
 * Image half of the parallel MD5 validation that TadManager.validateSplashOrderMd5 starts beside
 * Md5CheckTask. It builds the order's ImageBean, reads its cached status and writes the outcome
 * into state shared with the other task: the one-element md5CheckRet and hasFodder arrays and the
 * common ValidateResult. A status of -1 clears md5CheckRet and queues an ImageFailedEventTask
 * report. Any other non-zero status marks material as present and stores the bean. The latch is
 * counted down at the end of the run so the waiting caller can go on.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.ImageBean;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.fodder.TadImageManager;

import java.util.concurrent.CountDownLatch;

public class ImageValidateTask implements Runnable {
    private final TadManager manager;
    final TadOrder order;
    /**
     * One-element arrays shared with the Md5CheckTask of the same validation, so both threads
     * write flags the caller reads after latch.await().
     */
    private final boolean[] md5CheckRet;
    private final TadManager.ValidateResult validateResult;
    final String selectId;
    private final boolean[] hasFodder;
    private final CountDownLatch latch;

    ImageValidateTask(TadManager manager, TadOrder order, boolean[] md5CheckRet,
                    TadManager.ValidateResult validateResult, String selectId,
                    boolean[] hasFodder, CountDownLatch latch) {
        this.manager = manager;
        this.order = order;
        this.md5CheckRet = md5CheckRet;
        this.validateResult = validateResult;
        this.selectId = selectId;
        this.hasFodder = hasFodder;
        this.latch = latch;
    }

    @Override
    public void run() {
        final ImageBean imageBean = manager.getImageBean(order);
        // Stays 0 when no bean could be built, which leaves both shared flags and the result
        // untouched.
        int imageCheckRet = 0;
        if (imageBean != null) {
            if (imageBean.isSharpPToJpeg) {
                imageCheckRet = TadImageManager.getInstance().getImageStatusByUrl(imageBean.filePath);
                // Any status other than 1 for the converted file triggers the fallback: type 1,
                // url resourceUrl0 and a path recomputed for that type, followed by a second
                // status check.
                if (imageCheckRet != 1) {
                    // 转换后的图片不可用时回退到sharpP原图
                    imageBean.isSharpPToJpeg = false;
                    imageBean.imgType = 1;
                    imageBean.url = order.resourceUrl0;
                    imageBean.filePath = TadImageManager.getInstance().getImagePath(imageBean.url, imageBean.imgType);
                    imageCheckRet = TadImageManager.getInstance().getImageStatusWithPath(imageBean.url, imageBean.filePath, imageBean.imgType);
                }
            } else {
                imageCheckRet = TadImageManager.getInstance().getImageStatusWithPath(imageBean.url, imageBean.filePath, imageBean.imgType);
            }
        }
        // Status 0 (nothing usable) changes nothing here, so the video/H5 result alone decides.
        if (imageCheckRet != 0) {
            if (imageCheckRet == -1) {
                // 图片素材存在，但校验失败
                md5CheckRet[0] = false;
                // 加入图片校验失败上报
                TadManager.ValidateResult.addValidateCallback(validateResult, new ImageFailedEventTask(this));
            } else {
                hasFodder[0] = true;
                validateResult.imageBean = imageBean;
            }
        }
        SLog.i("TadManager", "getSplashOrder image validate ret: "
                + imageCheckRet);
        // Must be reached on each run because the caller waits on a latch of two counts.
        latch.countDown();
    }
}
