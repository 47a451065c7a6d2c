/*
 * Creates a ReportListener for a task key, returning a new TaskReporter on each call unless a
 * redirector supplies the listener.
 */
package com.tencent.qqlive.offlinedownloader.report;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ReportListenerFactory {
    public static ReportListener create(String taskKey) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38206, (short) 2);
        if (iPatchRedirector != null) {
            return (ReportListener) iPatchRedirector.redirect((short) 2, taskKey);
        }
        return new TaskReporter(taskKey);
    }
}
