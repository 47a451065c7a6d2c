/*
 * Registers the settings-module routes on the shared DefaultRouterComponent instance, mapping each
 * path string to a target class given by name. If PatchRedirectCenter returns a redirector, the
 * call goes to it and this method registers none of the entries below.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.SwitchAccountInterceptor;

/**
 * 设置项模块
 */
public final class SettingsRoutes {

    public static final void registerSettingsRoutes() {
        // The redirector is looked up on every call, so each run of the method decides again
        // between the redirect and the local table.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4788, (short) 2);
        // 存在热补丁时交由补丁执行
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            // Target classes are given as strings, so the compiler does not check them; renaming
            // or moving any of these classes means editing its string here as well. In this table
            // the third argument is 1 for every Activity class and 2 for every Fragment class.
            DefaultRouterComponent.getInstance().register("/about/detail", "com.tencent.news.ui.AboutActivity", 1, null);
            DefaultRouterComponent.getInstance().register("/debug/release/settings", "com.tencent.news.ui.SurpriseDebugActivity", 1, null);
            DefaultRouterComponent.getInstance().register("/personal/message/info/loginDevice", "com.tencent.news.biz.privacysetting.view.LoginDeviceInfoActivity", 1, null);
            DefaultRouterComponent.getInstance().register("/personal/message/loginDevices", "com.tencent.news.biz.privacysetting.view.LoginDevicesManagerActivity", 1, null);
            DefaultRouterComponent.getInstance().register("/settings/comment_privacy", "com.tencent.news.ui.CommentPrivacySettingFragment", 2, null);
            DefaultRouterComponent.getInstance().register("/settings/complaint", "com.tencent.news.ui.ComplaintsAndFeedbackActivity", 1, null);
            DefaultRouterComponent.getInstance().register("/settings/deep_clean", "com.tencent.news.ui.deepclean.DeepCleanActivity", 1, null);
            // Only this entry passes a fifth argument, a new SwitchAccountInterceptor, so the
            // feedback route is the one settings route that carries an interceptor.
            DefaultRouterComponent.getInstance().register("/settings/feedback", "com.tencent.news.ui.SupportActivity", 1, null, new SwitchAccountInterceptor());
            DefaultRouterComponent.getInstance().register("/settings/fontsize", "com.tencent.news.ui.FontSizeSettingFragment", 2, null);
            DefaultRouterComponent.getInstance().register("/settings/kill_process", "com.tencent.news.ui.KillProcessActivity", 1, null);
            DefaultRouterComponent.getInstance().register("/settings/list", "com.tencent.news.ui.SettingActivity", 1, null);
            DefaultRouterComponent.getInstance().register("/settings/news_top_mode", "com.tencent.news.ui.NewsTopModeFragment", 2, null);
            DefaultRouterComponent.getInstance().register("/settings/night_mode", "com.tencent.news.ui.NightModeSettingFragment", 2, null);
            DefaultRouterComponent.getInstance().register("/settings/tort/complaint", "com.tencent.news.mine.TortComplaintActivity", 1, null);
            DefaultRouterComponent.getInstance().register("/uninstall/app", "com.tencent.news.uninstallretention.UninstallRetentionActivity", 1, null);
        }
    }
}
