/*
 * Registers one fragment path with type 2 and two activity paths with type 1, with no aliases,
 * unless a patch redirector found for this method takes the call.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class UserGrowthRouteRegistrar {
    public static final void registerUserGrowthRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12224, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        // The only fragment class here and the only type 2 entry.
        DefaultRouterComponent.getInstance().register("/minibar/new_user_guide", "com.tencent.news.newuser.NewUserGuideFragment", 2, null);
        DefaultRouterComponent.getInstance().register("/settings/push_frequency", "com.tencent.news.usergrowth.page.PushFrequencySettingActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/user/my/daily_sign", "com.tencent.news.dailysign.DailySignActivity", 1, null);
    }
}
