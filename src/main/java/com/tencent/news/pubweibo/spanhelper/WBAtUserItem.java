/*
 * A WBBaseUserItem subtype that adds no fields; it is built from a GuestInfo by the base
 * constructor and turned back into one by the base class's static converter.
 */
package com.tencent.news.pubweibo.spanhelper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;

public class WBAtUserItem extends WBBaseUserItem {
  private static final long serialVersionUID = 1273398248596085396L;

  public WBAtUserItem() {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36159, (short) 1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 1, this);
    }

  }

  public WBAtUserItem(GuestInfo item) {
    super(item);
    // super(item) has already set suid and copied the GuestInfo fields, so a redirector here acts
    // after that copy.
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36159, (short) 2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 2, this, item);
    }

  }

  /**
   * Being static, this hides rather than overrides the base method; it accepts any WBBaseUserItem
   * and returns null for null.
   */
  public static GuestInfo toGuestInfo(WBBaseUserItem wbAtUserItem) {
    return WBBaseUserItem.toGuestInfo(wbAtUserItem);
  }
}
