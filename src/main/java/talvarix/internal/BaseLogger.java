/*
 * Abstract log sink installed through AppLog.setSink. LogManager.setLogPrint supplies a subclass
 * that formats tag and message for an ILogPrint.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public abstract class BaseLogger {
    public BaseLogger() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38941, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public abstract void onLog(int i, String str, String str2);
}
