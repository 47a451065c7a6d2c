/*
 * Sends a "boss_user_sign_entrance_click" property event tagged with the caller's from value
 * through the PropertyReporter service, unless a redirector under class id 23612 takes the call
 * first.
 */
package com.tencent.news.user.growth.flex;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.PropertyReporter;

public class FlexSignReporter {
    /**
     * 上报点击入口数据.
     */
    public static void reportEntranceClick(String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23612, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, from);
            return;
        }
        Services.instance();
        PropertyReporter reporter = Services.get(PropertyReporter.class);

        // With no PropertyReporter registered, the click is dropped without any error.
        if (reporter != null) {
            reporter.reportDetail("boss_user_sign_entrance_click", "from", from);
        }
    }
}
