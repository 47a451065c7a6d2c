/*
 * Forwards each print call to the log printer held by LogManager and drops the message when none
 * is set. A registered redirector takes the call first.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.ILogPrint;

public final class LogPrinter2
  implements ILogPrint
{
  public LogPrinter2()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38892, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }

  @Override
  public final void print(String paramString)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38892, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, paramString);
      return;
    }
    // Messages printed before a printer is set are lost, not buffered.
    if (LogManager.getInstance().logPrint == null) {
      return;
    }
    LogManager.getInstance().logPrint.print(paramString);
  }
}
