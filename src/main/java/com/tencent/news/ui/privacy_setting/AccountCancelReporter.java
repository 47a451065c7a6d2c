/*
 * Sends one analytics event, boss_account_cancel_action, with the caller's subType as its only
 * property, unless a redirector takes the call instead.
 */
package com.tencent.news.ui.privacy_setting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.PropertyReporter;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

public class AccountCancelReporter {
    public static void reportCancelAction(String subType) {
        // When getRedirector returns an object, the subType goes to that object and the report
        // below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12013, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, subType);
            return;
        }
        PropertiesSafeWrapper propertiesSafeWrapper = new PropertiesSafeWrapper();
        propertiesSafeWrapper.put("subType", subType);
        // The PropertyReporter lookup can come back null, and then nothing is reported and no
        // error is raised.
        Services.instance();
        PropertyReporter propertyReporter = Services.get(PropertyReporter.class);
        if (propertyReporter != null) {
            propertyReporter.reportWithProps("boss_account_cancel_action", propertiesSafeWrapper);
        }
    }
}
