/*
 * Reports whether a list is null or has no elements, handing the call to a PatchRedirectCenter
 * redirector when one is returned.
 */
package com.tencent.ilive.effectcomponent.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

public class ListUtils {
    public static <T> boolean isEmpty(List<T> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33988, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, list);
        }
        return list == null || list.size() == 0;
    }
}
