/*
 * Supplies the Callback2 service during the base registration stage. When a redirector exists for
 * id 38874, both the constructor and create defer to it, and create returns whatever the
 * redirector yields instead of a ReportScheduler.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Factory registered under Callback2; each create builds a new ReportScheduler instance.
 */
public final class ProcessInfoFactory extends ServiceFactory {

    public ProcessInfoFactory(SdkServiceRegistrar sdkServiceRegistrar) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38874, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, sdkServiceRegistrar);
        }
    }

    @Override
    public final Object create() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38874, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, this);
        }
        return new ReportScheduler();
    }
}
