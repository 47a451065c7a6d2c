/*
 * Tells whether a collection is null or has no elements, unless a registered redirector supplies
 * the answer.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Collection;

public class CollectionUtil2 {
    public static boolean isNullOrEmpty(Collection collection) {
        IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38513, (short) 1);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 1, (Object) collection)).booleanValue() : collection == null || collection.isEmpty();
    }
}
