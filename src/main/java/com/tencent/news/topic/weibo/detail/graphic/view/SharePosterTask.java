/*
 * Second step of the poster share, run once the QR-code plugin is loaded: it builds share data
 * from the view held by the screenshot task and launches the Weibo poster share with the intro and
 * news item.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.view.poster.PosterShareLauncher2;

public class SharePosterTask implements Runnable {
    public final ScreenshotTask screenshotTask;

    public SharePosterTask(ScreenshotTask screenshotTask) {
        this.screenshotTask = screenshotTask;
    }

    @Override
    public void run() {
        // Share data is built at run time, so it reflects whatever item setItemData last stored.
        ShareData shareData = screenshotTask.shareView.generateShareData();
        PosterShareLauncher2.shareWeibo(screenshotTask.shareView.mContext, shareData.getIntro(), shareData.newsItem);
    }
}
