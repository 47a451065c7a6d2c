/*
 * Carries one text value that event consumers read through getText or the public field. The no-arg
 * constructor starts it as an empty string, and the other stores the given string as is. Each step
 * defers to a redirector when PatchRedirectCenter supplies one.
 */
package com.tencent.news.ui.module.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class StringEvent {
  public String text;

  public StringEvent() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28397, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
      // Returning here leaves text unassigned, so null, unless the redirector sets it.
      return;
    }
    this.text = "";
  }

  public StringEvent(String str) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28397, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, str);
      return;
    }
    this.text = str;
  }

  public String getText() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28397, (short) 3);
    if (redirector != null) {
      return (String) redirector.redirect((short) 3, this);
    }
    return this.text;
  }
}
