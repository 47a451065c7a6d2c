/*
 * Exception that carries only a message: the constructor passes it to BuglyCustomException first
 * and afterwards lets a PatchRedirectCenter redirector, when one exists, also receive it.
 */
package com.tencent.news.so;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.report.bugly.BuglyCustomException;

public class DownloadInfoException
  extends BuglyCustomException
{
  public DownloadInfoException(String paramString)
  {
    super(paramString);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32837, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, paramString);
    }
  }
}
