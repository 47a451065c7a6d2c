/*
 * Holds no state: the constructor only forwards the string and the boxed flag to a redirector when
 * one exists.
 */
package com.tencent.news.ui.module.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class FlaggedEventRecord {
  public FlaggedEventRecord(String str, boolean z) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15596, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, new Object[]{this, str, Boolean.valueOf(z)});
    }
  }
}
