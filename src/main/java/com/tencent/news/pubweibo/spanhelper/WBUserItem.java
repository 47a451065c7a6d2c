/*
 * A WBBaseUserItem subtype that adds no fields; it is built from a GuestInfo by the base
 * constructor and turned back into one by the base class's static converter.
 */
package com.tencent.news.pubweibo.spanhelper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;

public class WBUserItem extends WBBaseUserItem {
  private static final long serialVersionUID = 3574806956703798702L;

  public WBUserItem() {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36166, (short) 1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 1, this);
    }

  }

  public WBUserItem(GuestInfo item) {
    super(item);
    // The base constructor has already copied item, so a redirector here runs after that copy.
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36166, (short) 2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 2, this, item);
    }

  }

  /**
   * Being static, this hides the base method rather than overriding it; a null argument returns
   * null.
   */
  public static GuestInfo toGuestInfo(WBBaseUserItem wbAtUserItem) {
    return WBBaseUserItem.toGuestInfo(wbAtUserItem);
  }
}
