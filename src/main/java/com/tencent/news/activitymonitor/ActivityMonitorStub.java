/*
 * Stateless event object: ActivityCounter publishes a new one on the default RxBus whenever it
 * decides the app went to the background.
 */
package com.tencent.news.activitymonitor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ActivityMonitorStub {
    public ActivityMonitorStub() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35040, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
