/*
 * Holds two public String fields, first and second, which are null after construction until
 * callers fill them in directly.
 */
package com.tencent.qqlive.offlinedownloader.report;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * The class has no equals or hashCode, so two pairs with equal strings are still different
 * objects.
 */
public class ReportPair {
    public String first;
    public String second;

    public ReportPair() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38202, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }
}
