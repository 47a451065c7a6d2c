/*
 * Runs local-only housekeeping in sequence when the app goes to the background. It saves red dots
 * and push records, runs cache cleaning and scheduled background cleanup, and clears the string
 * cache. It also starts the video tab live feature, stops the exposure timer, logs the background
 * event and clears the launcher badge. The reboot check comes last.
 */
package com.tencent.news.system.applifecycle.background.serialtasks;

import com.tencent.news.badger.BadgeHelper;
import com.tencent.news.badger.vendor.ShortcutBadgeException;
import com.tencent.news.boot.Task2;
import com.tencent.news.boss.ReuseExposureCache;
import com.tencent.news.clean.export.CleanScheduler;
import com.tencent.news.config.RedDotManager;
import com.tencent.news.job.cleanup.CacheCleaner;
import com.tencent.news.list.ColdStartTabLogger;
import com.tencent.news.mainpage.tab.video.VideoTabLiveApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.redirect.cache.StringCache;
import com.tencent.news.system.AppRebootManager;
import com.tencent.news.ui.listitem.PushRecordManager;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;

/**
 * 与一些本地文件，或者RECENT_RED_DOT 缓存相关的操作，不需要网络
 */
public class BgLocalEventCheckTask extends Task2 {
    public BgLocalEventCheckTask() {
        super("BgLocalEventCheckTask");
    }

    @Override
    public void execute7() {
        // 将红点的保存放在这里
        RedDotManager.getInstance().saveToPrefs();
        // 切到后台后，检查是否需要清理。
        CacheCleaner.getInstance().checkAndClean();
        // 集中处理定在后台执行的任务
        CleanScheduler.scheduleBackground();

        StringCache.clear();

        // 保存缓存的push列表信息
        PushRecordManager.getInstance().savePushRecords();

        // Unlike the callMayNull calls elsewhere, this fetches the service directly and calls
        // startLive on the result.
        Services.instance().get(VideoTabLiveApi.class).startLive();

        ReuseExposureCache.stopTimer();

        // log for cold start, app go background
        ColdStartTabLogger.INSTANCE.logAppBackground();

        // A badge failure is caught and logged, so the reboot check below still runs.
        try {
            BadgeHelper.setBadgeCount(AppUtil.getAppContext(), 0);
        } catch (ShortcutBadgeException e) {
            SLog.error(e);
        }

        // Runs after the red-dot and push-record saves above, so that state is already written
        // when this check is made.
        AppRebootManager.rebootIfNeeded();
    }
}
