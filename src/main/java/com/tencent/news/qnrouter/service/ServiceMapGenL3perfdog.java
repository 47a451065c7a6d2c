/*
 * Passes six interface-to-implementation pairs to ServiceMap from init. If PatchRedirectCenter
 * returns a redirector for id 29936, slot 2, that redirector runs instead and none of the six
 * pairs is added here. The constructor looks up the same id with slot 1 and hands the new instance
 * to any redirector it finds. PerfMonitor gets three entries under distinct keys, and each other
 * interface gets one entry under "_default_impl_".
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.perf.api.PerfMonitor;
import com.tencent.news.perf.api.PerfReporter;
import com.tencent.news.perf.api.PerfSessionFactory;
import com.tencent.news.perf.api.launch.LaunchService;
import com.tencent.news.perf.dog.AppOpsDog;
import com.tencent.news.perf.dog.RMonitorDog;
import com.tencent.news.perf.dog.robust.RobustDogService;
import com.tencent.news.perf.launch.beacon.LaunchTrackerService;
import com.tencent.news.perf.repoter.PerfReporterRouter;
import com.tencent.news.performance.ScrollMonitorFactory;

public final class ServiceMapGenL3perfdog {
    public static final void init() {
        // Both lookups in this class use id 29936 and differ only by slot number: 2 here in init,
        // 1 in the constructor.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29936, (short) 2);
        if (redirector != null) {
            // The return that follows means a found redirector takes over the whole method, so no
            // autoRegister call below runs.
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(PerfSessionFactory.class, "_default_impl_", new APIMeta(PerfSessionFactory.class, ScrollMonitorFactory.class, true));
        // The three PerfMonitor entries share one interface and all pass true. Only the keys
        // "app_ops_dog", "rmonitor_dog" and "robust_dog" separate the AppOpsDog, RMonitorDog and
        // RobustDogService entries, so these keys must stay distinct.
        ServiceMap.autoRegister(PerfMonitor.class, "app_ops_dog", new APIMeta(PerfMonitor.class, AppOpsDog.class, true));
        ServiceMap.autoRegister(PerfMonitor.class, "rmonitor_dog", new APIMeta(PerfMonitor.class, RMonitorDog.class, true));
        ServiceMap.autoRegister(PerfMonitor.class, "robust_dog", new APIMeta(PerfMonitor.class, RobustDogService.class, true));
        ServiceMap.autoRegister(PerfReporter.class, "_default_impl_", new APIMeta(PerfReporter.class, PerfReporterRouter.class, true));
        ServiceMap.autoRegister(LaunchService.class, "_default_impl_", new APIMeta(LaunchService.class, LaunchTrackerService.class, true));
    }

    public ServiceMapGenL3perfdog() {
        // Unlike init, the constructor has no return after redirecting, but nothing follows the
        // check, so the outcome is the same either way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29936, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
