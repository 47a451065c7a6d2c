/*
 * Runs a delayed boot task for follow-up work: it refreshes the signed-in user's info, reports
 * HEIF blacklist hits, and pushes local history to the server when DeviceBrandUtil.isEnabled() is
 * false. Every method first asks PatchRedirectCenter for a redirector under class id 3506 and its
 * own method index. When one is returned, the call is handed to it and the rest of the body is
 * skipped.
 */
package com.tencent.news.startup.boot.task.maintask.afterstartup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.BootTask;
import com.tencent.news.managers.fresconet.HeifBlackListHelper;
import com.tencent.news.news.list.api.LocalHistoryApi;
import com.tencent.news.oauth.GuestInfoFetcher;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.utils.platform.DeviceBrandUtil;

/**
 * 需要在第一屏加载完成后，稍微延后一点再加载的内容。
 */
public class ForeLongDelayAsyncTask extends BootTask {
    public ForeLongDelayAsyncTask() {
        super("ForeLongDelayAsyncTask", false);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3506, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Reached only when no redirector was returned, so a redirected constructor leaves this
        // three-second delay unset.
        setDelay(3000L);
    }

    @Override
    public void execute() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3506, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        //获取个人信息
        fetchMyInfoIfLoggedIn();

        // 上报HEIF命中的黑名单情况
        HeifBlackListHelper.reportInBlackList();

        if (!DeviceBrandUtil.isEnabled()) {
            Services.callMayNull(LocalHistoryApi.class, api -> syncLocalHistory(api));
        }
    }

    public final void fetchMyInfoIfLoggedIn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3506, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // When isMainAvailable() is false, nothing is logged or fetched.
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            LogUtil.logInfo("login_tag", "myInfo start fetch.");
            GuestInfoFetcher.getInstance().refresh(false);
        }
    }

    /**
     * Static so the lambda in execute can call it. Its redirect passes the api rather than this,
     * since there is no instance.
     */
    public static void syncLocalHistory(LocalHistoryApi api) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3506, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, api);
            return;
        }
        api.syncLocalHistoryToServer(false);
    }
}
