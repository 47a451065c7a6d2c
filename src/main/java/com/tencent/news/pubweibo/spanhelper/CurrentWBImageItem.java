/*
 * A WBImageItem subtype with no fields or logic of its own; its Image constructor copies through
 * super(item) before doing its own redirector check.
 */
package com.tencent.news.pubweibo.spanhelper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Image;

public class CurrentWBImageItem extends WBImageItem {
  private static final long serialVersionUID = -1298191155600790663L;

  public CurrentWBImageItem() {
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36158, (short) 1);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 1, this);
    }

  }

  public CurrentWBImageItem(Image item) {
    super(item);
    // super(item) has already copied the Image fields, so a redirector found here runs after that
    // copy, not in place of it.
    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36158, (short) 2);
    if (iPatchRedirector != null) {
      iPatchRedirector.redirect((short) 2, this, item);
    }

  }
}
