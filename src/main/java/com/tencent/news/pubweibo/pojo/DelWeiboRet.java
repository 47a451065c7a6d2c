/*
 * Carries a reply with a string msg and a string ret. The getters pass each field through
 * StringUtil.nullToEmpty, while direct reads of the public fields see the raw values.
 */
package com.tencent.news.pubweibo.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class DelWeiboRet
  implements Serializable
{
  /**
   * The UID is fixed so that serialized instances keep loading after the class changes; altering
   * it makes older streams fail with InvalidClassException.
   */
  private static final long serialVersionUID = -6615641844458042076L;
  public String msg;
  public String ret;
  
  public DelWeiboRet()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24956, (short)1);
    if (redirector != null) {
      redirector.redirect((short)1, this);
    }
  }
  
  public String getMsg()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24956, (short)3);
    if (redirector != null) {
      return (String)redirector.redirect((short)3, this);
    }
    return StringUtil.nullToEmpty(msg);
  }
  
  public String getRet()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24956, (short)2);
    if (redirector != null) {
      return (String)redirector.redirect((short)2, this);
    }
    return StringUtil.nullToEmpty(ret);
  }
}
