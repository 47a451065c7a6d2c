/*
 * Sends an account-cancel event carrying the given subType through the PropertyReporter service.
 */
package com.tencent.news.report;

import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.PropertyReporter;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

public class AccountReporter {

    public static void reportAccountCancel(String subType){
        PropertiesSafeWrapper wrapper = new PropertiesSafeWrapper();
        wrapper.put("subType", subType);
        Services.instance();
        PropertyReporter propertyReporter = Services.get(PropertyReporter.class);
        // Services.get can return null, so with no reporter registered the event is dropped
        // silently.
        if (propertyReporter != null) {
            propertyReporter.reportWithProps("boss_account_cancel_action", wrapper);
        }
    }

}
