/*
 * Records a launch from the app icon: reportStartFromIcon hands a named task to TaskDispatcher's
 * UI pool, and that task sends a Beacon event and schedules a delayed risk report, both named
 * icon_app_start. Each method first asks PatchRedirectCenter for a redirector and, when one is
 * returned, lets it handle the call in place of the body.
 */
package com.tencent.news.activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.stsafe.RiskReporter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

public class IconAppStartReporter {
    public static void reportStartFromIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5755, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        TaskDispatcher.postToUiPool(new NamedPriorityTask("reportStartFromIcon") {
            {
                // Construction still completes when a redirector exists; it is only given the new
                // task and its name.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5754, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, "reportStartFromIcon");
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5754, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // A fresh wrapper with nothing added, so the event carries only its name and the
                // application context.
                PropertiesSafeWrapper wrapper = new PropertiesSafeWrapper();
                new BeaconEventBuilder("icon_app_start").withContext(AppUtil.getApplication())
                        .withProperties(wrapper).report();
                // The delay is read from RemoteValueConfig each time the task runs, not fixed
                // here.
                RiskReporter.INSTANCE.reportDelayed("icon_app_start", RemoteValueConfig.getStReportDelayForLaunch());
            }
        });
    }
}
