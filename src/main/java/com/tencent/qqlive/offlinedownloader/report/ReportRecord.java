/*
 * Holds an app id, an event name and an event value as public Strings. All three are null after
 * construction until callers assign them.
 */
package com.tencent.qqlive.offlinedownloader.report;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ReportRecord {
    public String appId;
    public String eventName;
    public String eventValue;

    public ReportRecord() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38200, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }
}
