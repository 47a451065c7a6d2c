/*
 * Serializable holder for a library's md5, download url, version string and a local flag, each
 * exposed through a getter that returns the field unchanged.
 */
package com.tencent.news.so;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class VideoSoConfig
  implements Serializable
{
  private static final long serialVersionUID = 6436707313036788956L;
  /**
   * False by default; the constructor sets none of the fields, so the strings stay null until
   * assigned.
   */
  public boolean isLocal;
  public String md5;
  public String url;
  public String version;

  public VideoSoConfig()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17326, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }

  /**
   * Returns null when md5 was never set; no check is made against any file.
   */
  public String getMd5()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17326, (short) 2);
    if (redirector != null) {
      return (String) redirector.redirect((short) 2, this);
    }
    return this.md5;
  }

  public String getUrl()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17326, (short) 4);
    if (redirector != null) {
      return (String) redirector.redirect((short) 4, this);
    }
    return this.url;
  }

  /**
   * The version is kept as a String, unlike the int version P2PSoManager stores.
   */
  public String getVersion()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17326, (short) 3);
    if (redirector != null) {
      return (String) redirector.redirect((short) 3, this);
    }
    return this.version;
  }

  public boolean isLocal()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17326, (short) 5);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 5, this);
    }
    return this.isLocal;
  }
}
