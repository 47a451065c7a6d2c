/*
 * Undoes background-side local state when the app returns to the foreground. It disables P2P and
 * stops cache cleaning, then resets the launcher badge to 0. After that it re-detects the ROM
 * version and refreshes the king card state and the WeChat installed state.
 */
package com.tencent.news.system.applifecycle.foreground.asyncafterstartup;

import com.tencent.news.badger.BadgeHelper;
import com.tencent.news.badger.vendor.ShortcutBadgeException;
import com.tencent.news.boot.Task2;
import com.tencent.news.job.cleanup.CacheCleaner;
import com.tencent.news.kingcard.KingCardManager;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.so.P2PSoManager;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.RomUtil;

/**
 * 与一些本地文件，缓存相关的操作，不需要网络
 */
public class ForeLocalEventCheckAsyncTask extends Task2 {
    public ForeLocalEventCheckAsyncTask() {
        super("ForeLocalEventCheckAsyncTask", false);
    }

    @Override
    public void execute7() {
        P2PSoManager.disableP2p();
        // 暂停缓存清理
        CacheCleaner.getInstance().stop();

        // A badge failure is only logged, so the ROM, king card and WeChat refreshes below still
        // run.
        try {
            BadgeHelper.setBadgeCount(AppUtil.getAppContext(), 0);
        } catch (ShortcutBadgeException e) {
            SLog.error(e);
        }
        RomUtil.getInstance().detectRomVersion();
        KingCardManager.getInstance().refresh(false);
        WxApiHolder.refreshInstalled();
    }
}
