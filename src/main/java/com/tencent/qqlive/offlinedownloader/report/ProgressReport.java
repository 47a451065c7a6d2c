/*
 * Holds a download's byte counts and state, and derives a whole-number percentage from the two
 * counts.
 */
package com.tencent.qqlive.offlinedownloader.report;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ProgressReport {
    public long downloaded;
    public int state;
    public long total;

    public ProgressReport() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38201, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    /**
     * The cast truncates toward zero. Downloaded 512 of total 2048 gives 25, and 2047 of 2048
     * gives 99 rather than 100. With total 0 the divisor becomes 1, so downloaded 3 yields 300.
     */
    public int percent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38201, (short) 2);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue();
        }
        long divisor = this.total;
        // avoid division by zero when the total size is not known yet
        if (divisor == 0) {
            divisor = 1;
        }
        return (int) ((((double) this.downloaded) / ((double) divisor)) * 100.0d);
    }
}
