/*
 * Syncs follow state on foreground entry, first topic follows and then user follows, and then asks
 * PushApi to open the push setting page.
 */
package com.tencent.news.system.applifecycle.foreground.uiafterstartup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.push.api.PushApi;
import com.tencent.news.boot.Task2;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.topic.topic.cache.TopicFocusCache;

public class SyncServerStateTask extends Task2 {
    public SyncServerStateTask() {
        super("ForeSyncServerStateTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15196, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15196, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        TopicFocusCache.getInstance().startSync();
        UserFocusCache.getInstance().startSync();
        // Uses Services.call and dereferences the result directly, so PushApi must be registered
        // for this line to complete.
        Services.call(PushApi.class).openPushSettingPage();
    }
}
