/*
 * Appends an int's decimal form to a string. For example, "key" and 3 give "key3", and a null
 * string with 3 gives "null3".
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class StringUtil2 {
    public static String joinWithIndex(String str, int i) {
        IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38375, (short) 1);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 1, (Object) str, i);
        }
        return str + i;
    }
}
