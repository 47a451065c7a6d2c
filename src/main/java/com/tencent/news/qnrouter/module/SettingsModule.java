/*
 * Fills the settings group in two passes: 59 route keys go to DefaultRouterComponent, then ten
 * service module classes go to ServiceMap. register() takes no input and returns nothing, so its
 * only effect is these calls on the two registries. When a patch redirector is present it replaces
 * the whole body, and none of the entries below are made.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;
import com.tencent.news.ui.SettingUiServiceModule;
import com.tencent.news.utils.SettingHelperServiceModule;
import com.tencent.news.utils.SettingToolServiceModule;
import com.tencent.news.utils.SettingUtilServiceModule;

/**
 * Registers every route and service module of "L5_biz_setting" with the shared DefaultRouterComponent and
 * ServiceMap. Each call passes the same group name, so a renamed or mistyped copy would file that
 * entry under a separate group.
 */
public final class SettingsModule {
    public static final void register() {
        // A non-null redirector for index 2 takes over the call, and the return skips all 69
        // registrations; only a null result lets the method fall through to them.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32142, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }

        // Route keys are passed verbatim as path strings and listed in plain string order. That
        // gives /about/detail, then 38 /debug keys, 5 /personal/message keys, 14 /settings keys
        // and finally /uninstall/app. A new key is easiest to check against the list when it is
        // slotted into that order.
        DefaultRouterComponent.getInstance().registerModule("/about/detail", "L5_biz_setting");

        // Keys that share a prefix, such as /debug/bucket/setting and /debug/bucket/setting/two,
        // are each handed over as a separate string; nothing in this method derives one key from
        // another.
        DefaultRouterComponent.getInstance().registerModule("/debug/bucket/setting", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/bucket/setting/two", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/cache/space", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/container", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/cp/vip", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/detail", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/develop/server", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/dl", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/expid", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/font/bold", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/h5/cell", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/icon/font", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/image/quality/video", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/immersive/setting", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/json", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/log/dump", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/lottie", "L5_biz_setting");

        // The bare /debug/lottie key and its /debug/lottie/choose extension are two separate
        // registrations, in the same way as the other prefix pairs in this list.
        DefaultRouterComponent.getInstance().registerModule("/debug/lottie/choose", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/memory/video", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/midas", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/mock", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/newslist/channel/bucket", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/privacy/api/test", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/release/settings", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/router", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/service/list", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/simulate/user", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/sliding/out/setting", "L5_biz_setting");

        // The two /debug/surprise keys differ only in their last segment, router versus service,
        // and sit next to each other because of the string ordering.
        DefaultRouterComponent.getInstance().registerModule("/debug/surprise/router", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/surprise/service", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/thread/monitor", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/video", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/web/cell/test", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/web/channel/test", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/web/detail", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/web/view/test", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/wx/sdk/test", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/debug/wx/share", "L5_biz_setting");

        // The five /personal/message keys are kept in string order, so currentDevice comes before
        // info/loginDevice and loginDevices, because upper-case C sorts before lower-case i.
        DefaultRouterComponent.getInstance().registerModule("/personal/message/currentDevice", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/personal/message/info/loginDevice", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/personal/message/loginDevices", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/personal/message/manage", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/personal/message/other", "L5_biz_setting");

        // The /settings keys are also sorted as strings. For example, comment_privacy precedes
        // complaint because 'm' comes before 'p' at the fourth character after "co".
        DefaultRouterComponent.getInstance().registerModule("/settings/comment_privacy", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/settings/complaint", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/settings/deep_clean", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/settings/feedback", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/settings/fontsize", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/settings/kill_process", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/settings/list", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/settings/news_top_mode", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/settings/night_mode", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/settings/privacy", "L5_biz_setting");

        // /settings/privacy, /settings/privacy/cancellation_account and
        // /settings/privacy/cancellation_account/confirm are three distinct keys. Each nested path
        // needs its own call here.
        DefaultRouterComponent.getInstance().registerModule("/settings/privacy/cancellation_account", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/settings/privacy/cancellation_account/confirm", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/settings/privacy/permission", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/settings/tort/complaint", "L5_biz_setting");

        DefaultRouterComponent.getInstance().registerModule("/uninstall/app", "L5_biz_setting");

        // Service modules follow all the routes, so every route key of this group has already been
        // passed to the router component before the first ServiceMap call runs. The classes are
        // grouped by package, with the packages in alphabetical order.
        ServiceMap.autoRegisterModule(com.tencent.news.SettingServiceModule.class, "L5_biz_setting");

        ServiceMap.autoRegisterModule(SettingUiServiceModule.class, "L5_biz_setting");

        // Five consecutive classes from com.tencent.news.ui.debug are written fully qualified
        // instead of imported. Both forms yield the same Class object for ServiceMap.
        ServiceMap.autoRegisterModule(com.tencent.news.ui.debug.DebugServiceModule.class, "L5_biz_setting");

        ServiceMap.autoRegisterModule(com.tencent.news.ui.debug.DebugPageServiceModule.class, "L5_biz_setting");

        ServiceMap.autoRegisterModule(com.tencent.news.ui.debug.DebugToolServiceModule.class, "L5_biz_setting");

        ServiceMap.autoRegisterModule(com.tencent.news.ui.debug.DebugRouterServiceModule.class, "L5_biz_setting");

        ServiceMap.autoRegisterModule(com.tencent.news.ui.debug.DebugSettingServiceModule.class, "L5_biz_setting");

        // The last three modules come from com.tencent.news.utils via imports. Their order follows
        // the imported names as written here, not the alphabetical import order.
        ServiceMap.autoRegisterModule(SettingUtilServiceModule.class, "L5_biz_setting");

        ServiceMap.autoRegisterModule(SettingHelperServiceModule.class, "L5_biz_setting");

        ServiceMap.autoRegisterModule(SettingToolServiceModule.class, "L5_biz_setting");

    }
}
