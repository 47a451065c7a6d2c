/*
 * Unchecked exception wrapping a cause, with or without a message; both constructors hand their
 * arguments to RuntimeException first.
 */
package com.tencent.news.so;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class VideoSoException
  extends RuntimeException
{
  public VideoSoException(String paramString, Throwable paramThrowable)
  {
    super(paramString, paramThrowable);
    // The redirector is consulted after super has run, so it only observes the already built
    // exception and cannot skip construction.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17328, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, paramString, paramThrowable);
    }
  }

  public VideoSoException(Throwable paramThrowable)
  {
    super(paramThrowable);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17328, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, paramThrowable);
    }
  }
}
