/*
 * Holds a server reply: a numeric code, a message and a nested Data with one result string. Every
 * member first asks PatchRedirectCenter for a redirector and, if one is returned, runs it in place
 * of its own body.
 */
package com.tencent.news.pubarticle.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ArticleCategoryResponse
  implements Serializable
{
  private static final long serialVersionUID = 7537530097313936531L;
  public int code;
  public Data data;
  public String msg;
  
  public ArticleCategoryResponse()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19397, (short)1);
    if (redirector != null) {
      redirector.redirect((short)1, this);
    }
  }
  
  public boolean isDataRight()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19397, (short)2);
    if (redirector != null) {
      return ((Boolean)redirector.redirect((short)2, this)).booleanValue();
    }
    // Only code 0 counts as right, so 0 gives true and 1 or -1 give false. msg and data are not
    // checked, so data may still be null when this returns true.
    if (code == 0) {
      return true;
    }
    return false;
  }
  
  public static class Data
    implements Serializable
  {
    private static final long serialVersionUID = 8135991061222347213L;
    public String result;
    
    public Data()
    {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19396, (short)1);
      if (redirector != null) {
        redirector.redirect((short)1, this);
      }
    }
  }
}
