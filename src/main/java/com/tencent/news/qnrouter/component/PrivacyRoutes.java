/*
 * Registers privacy setting, personal message, personalized switch, visitor-mode and location
 * permission paths in the DefaultRouterComponent singleton, each naming its target class by
 * string. Most use third argument 1. /personalized/switch/dialog uses 2, and each visitor-mode
 * path is registered twice, once with 1 and once with 2 and a different class. Only
 * /settings/personalized_switch gets aliases. A returned redirector replaces every call.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class PrivacyRoutes {
    public static final void registerPrivacyRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11962, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // Returning here leaves every one of these paths unregistered by this method,
            // including both registrations of each visitor-mode path.
            return;
        }
        DefaultRouterComponent.getInstance().register("/personal/message/currentDevice", "com.tencent.news.ui.privacy_setting.CurrentDeviceInfoActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/personal/message/manage", "com.tencent.news.ui.privacy_setting.PersonalMessageManageActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/personal/message/other", "com.tencent.news.ui.privacy_setting.OtherDeviceInfoActivity", 1, null);
        // This is the only path in this method that is registered just once with third argument 2.
        DefaultRouterComponent.getInstance().register("/personalized/switch/dialog", "com.tencent.news.ui.personalizedswitch.PersonalizedSwitchCloseEnsureDialog", 2, null);
        DefaultRouterComponent.getInstance().register("/privacy_web_item_page", "com.tencent.news.startup.privacy.PrivacyWebItemActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/privacy_web_page", "com.tencent.news.startup.privacy.PrivacyWebActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/settings/personalized_switch", "com.tencent.news.ui.personalizedswitch.PersonalizedSwitchActivity", 1, null);
        // Two aliases share this path, a numeric string and one with an _ext_ prefix. Both are
        // wrapped the same way and added after the register call.
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90037"), "/settings/personalized_switch");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("_ext_116"), "/settings/personalized_switch");
        // The /confirm path comes before its prefix path, and the /settings/privacy subpaths come
        // before /settings/privacy itself; register receives each full path as its own string.
        DefaultRouterComponent.getInstance().register("/settings/privacy/cancellation_account/confirm", "com.tencent.news.ui.privacy_setting.ConfirmCancellationActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/settings/privacy/cancellation_account", "com.tencent.news.ui.privacy_setting.CancellationAccountActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/settings/privacy/permission", "com.tencent.news.ui.privacy_setting.PermissionPrivacyDetailActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/settings/privacy/personalized_content_rule", "com.tencent.news.ui.privacy_setting.PersonalizedContentRuleActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/settings/privacy", "com.tencent.news.ui.privacy_setting.PrivacySettingActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/visitor_mode/home", "com.tencent.news.visitor.home.VisitorModeHomeActivity", 1, null);
        // This is the second registration of /visitor_mode/home: the same path with a different
        // class name and third argument 2, so this path reaches register twice.
        DefaultRouterComponent.getInstance().register("/visitor_mode/home", "com.tencent.news.visitor.home.VisitorModeHomeFragment", 2, null);
        DefaultRouterComponent.getInstance().register("/visitor_mode/setting", "com.tencent.news.visitor.settings.VisitorModeSettingActivity", 1, null);
        // The pairing matches /visitor_mode/home: the setting path is registered with 1 and then
        // again with 2.
        DefaultRouterComponent.getInstance().register("/visitor_mode/setting", "com.tencent.news.visitor.settings.VisitorModeSettingFragment", 2, null);
        DefaultRouterComponent.getInstance().register("permission/location", "com.tencent.news.ui.view.AppSelfLocationPermActivity", 1, null);
    }
}
