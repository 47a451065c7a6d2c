/*
 * Refreshes server-driven state on foreground entry. In order, it resets the Weibo permission
 * checker, requests experiment config, fetches CGI signing config, refreshes CP relations, and
 * fires a live-state event. Optional services are reached through Services.callMayNull. In debug
 * mode only, a registered debug network config is reset as the final step.
 */
package com.tencent.news.system.applifecycle.foreground.uiafterstartup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.WeiboPermissionChecker;
import com.tencent.news.boot.Task2;
import com.tencent.news.config.ExpConfigHelper;
import com.tencent.news.http.interceptor.defaultinsert.newcgisign.CgiSignConfigManager;
import com.tencent.news.ilive.api.LiveStateCallback;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.debug.DebugNetworkConfig;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.vip.CpRelationManager;

public class ConfigFetchTask extends Task2 {
    public ConfigFetchTask() {
        super("ForeConfigFetchTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15190, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15190, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The permission checker is reset before any of the config requests below are issued.
        Services.callMayNull(WeiboPermissionChecker.class, WeiboPermissionChecker::reset);

        ExpConfigHelper.getInstance().requestConfig();

        /**
         * 签名同步
         */
        CgiSignConfigManager.getInstance().fetchConfig();

        /**
         * CP关系同步
         */
        CpRelationManager.INSTANCE.refreshRelation();

        // The live event fires only after the config and relation refreshes above have been
        // started.
        Services.callMayNull(LiveStateCallback.class, LiveStateCallback::onLiveEvent);

        /**
         * 清除debug配网
         */
        if (AppUtil.isDebugMode()) {
            // Services.call can yield null here, which is why there is an explicit check before
            // reset.
            DebugNetworkConfig config = Services.call(DebugNetworkConfig.class);
            if (null != config) {
                config.reset();
            }
        }
    }
}
