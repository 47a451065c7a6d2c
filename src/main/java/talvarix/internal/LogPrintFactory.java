/*
 * Supplies the ILogPrint service registered in initializeBase. Unless PatchRedirectCenter has a
 * redirector for id 38872, each create call builds a new LogPrinter2; otherwise the constructor
 * and create both defer to the redirector.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class LogPrintFactory extends ServiceFactory {

    public LogPrintFactory(SdkServiceRegistrar sdkServiceRegistrar) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38872, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, sdkServiceRegistrar);
        }
    }

    @Override
    public final Object create() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38872, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, this);
        }
        return new LogPrinter2();
    }
}
