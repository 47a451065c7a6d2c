/*
 * Runnable that starts the poster share flow: it asks QrCodeHelper to load its plugin and then run
 * a SharePosterTask built from this task, which reaches the share view through the shareView
 * field.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.tip.ToastHelper2;

public class ScreenshotTask implements Runnable {
    public final WeiboDetailShareView shareView;

    public ScreenshotTask(WeiboDetailShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void run() {
        // Exceptions and OutOfMemoryError are caught separately so each shows its own toast;
        // neither is rethrown, so the dispatcher never sees the failure.
        try {
            QrCodeHelper.loadPluginThen(shareView.mContext,
                    new SharePosterTask(ScreenshotTask.this));
        } catch (Exception e) {
            ToastHelper2.getInstance().showTip("截图失败\n请稍后再试");
        } catch (OutOfMemoryError oomError) {
            ToastHelper2.getInstance().showTip("内存不足\n请稍后再试");
        }
    }
}
