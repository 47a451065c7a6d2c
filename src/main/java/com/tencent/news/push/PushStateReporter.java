/*
 * Sends one ev_push_state event that records whether system notifications are enabled for the app,
 * along with the QIMEI36 value from BeaconReporter; a non-null patch redirector takes over the
 * whole report.
 */
package com.tencent.news.push;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ReportEvent2;
import com.tencent.news.system.BeaconReporter;
import com.tencent.news.push.notify.NotificationStatus;
import com.tencent.news.utils.AppUtil;

public class PushStateReporter {
    public static void reportPushState() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28513, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        boolean isEnabled = NotificationStatus.checkNotificationEnabled(AppUtil.getGlobalApplication(), true);
        // The notification state is sent as 1 when enabled and 0 when disabled.
        new ReportEvent2.ReportEventBuilder().setId("ev_push_state").putParam("push_system_notify_state", isEnabled ? 1 : 0).putParam("QIMEI36", BeaconReporter.getInstance().getQimei()).report();
    }
}
