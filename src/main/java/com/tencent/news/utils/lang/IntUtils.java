/*
 * Picks the first non-zero of two ints. A redirector from PatchRedirectCenter, when present,
 * supplies the result instead.
 */
package com.tencent.news.utils.lang;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class IntUtils {

    public static int firstNonZero(int a, int b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37308, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, new Object[]{Integer.valueOf(a), Integer.valueOf(b)});
        }
        // (0, 7) gives 7, (3, 7) gives 3, and (0, 0) gives 0.
        return a == 0 ? b : a;
    }
}
