/*
 * Reports whether immersive styling is allowed for a host. The local body ignores the host and
 * returns false, so a true result can only come from a PatchRedirectCenter redirector.
 */
package com.tencent.news.utils.immersive;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ImmersiveChecker {

  public static boolean isImmersiveAllowed(ImmersiveHelper.ImmersiveHost host) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36934, (short) 1);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 1, host);
    }
    return false;
  }
}
