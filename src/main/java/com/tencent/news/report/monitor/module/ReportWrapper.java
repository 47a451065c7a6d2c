/*
 * Holds no state: its only constructor either hands itself and the given wrapper to a patch
 * redirector, or does nothing.
 */
package com.tencent.news.report.monitor.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ReportWrapper {

    public ReportWrapper(ReportWrapper reportWrapper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25304, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, reportWrapper);
        }
    }
}
