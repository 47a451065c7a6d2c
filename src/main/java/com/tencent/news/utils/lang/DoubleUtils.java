/*
 * Compares doubles by absolute difference. isNearlyEqual fixes the tolerance at 0.001 and passes
 * it to isWithin. Each method first asks PatchRedirectCenter for a redirector and returns that
 * redirector's result when one exists.
 */
package com.tencent.news.utils.lang;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DoubleUtils {

    public static boolean isNearlyEqual(final double a, final double b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37307, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, new Object[]{Double.valueOf(a), Double.valueOf(b)});
        }
        return isWithin(a, b, 0.001f);
    }

    public static boolean isWithin(final double a, final double b, final double threshold) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37307, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3,
                    new Object[]{Double.valueOf(a), Double.valueOf(b), Double.valueOf(threshold)});
        }
        // The bound is inclusive: 1.0 and 1.0005 differ by 0.0005, which is within 0.001, so the
        // result is true. A NaN argument makes the comparison false.
        return Math.abs(a - b) <= threshold;
    }
}
