/*
 * Keeps a process-wide static counter that can be read, incremented and reset. Each operation
 * first asks PatchRedirectCenter for a redirector and, if one is returned, hands the call to it
 * instead of touching count.
 */
package com.tencent.news.boss;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ReportCounter {

    /**
     * Public and unsynchronized, so direct writes skip the redirector. Incrementing past
     * Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
     */
    public static int count;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14598, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            // When the initializer is redirected, count keeps its default of zero unless the
            // redirector sets it.
            count = 0;
        }
    }

    public static int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14598, (short) 3);
        if (redirector != null) {
            // The cast unboxes the redirector's result, so a null return throws
            // NullPointerException.
            return (Integer) redirector.redirect((short) 3);
        }
        return count;
    }

    public static void increment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14598, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        count++;
    }

    public static void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14598, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        count = 0;
    }
}
