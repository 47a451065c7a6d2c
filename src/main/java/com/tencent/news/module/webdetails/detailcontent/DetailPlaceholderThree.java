/*
 * Class with no state; its constructor only passes the new instance to a PatchRedirectCenter
 * redirector when one is registered.
 */
package com.tencent.news.module.webdetails.detailcontent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DetailPlaceholderThree {
  public DetailPlaceholderThree(){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30094, (short) 1);
    if(redirector != null){
      redirector.redirect((short) 1, this);
    }
  }
}
