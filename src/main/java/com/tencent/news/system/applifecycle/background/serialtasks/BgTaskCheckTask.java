/*
 * Suspends low-priority file downloads and starts periodic WeChat refresh when the app goes to the
 * background.
 */
package com.tencent.news.system.applifecycle.background.serialtasks;

import com.tencent.news.boot.Task2;
import com.tencent.news.download.filedownload.FileDownloadManager2;
import com.tencent.news.oauth.weixin.WeixinManager;

public class BgTaskCheckTask extends Task2 {
    public BgTaskCheckTask() {
        super("BgTaskCheckTask");
    }

    @Override
    public void execute7() {
        // 暂停低优先级的下载任务
        FileDownloadManager2.getInstance().suspendLowPriority();
        WeixinManager.getInstance().startPeriodicRefresh();
    }
}
