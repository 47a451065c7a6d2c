/*
 * Supplies the ISimInterface service as the object DualSimAdapter.getInstance returns, registered
 * in initializeBase right after the IKingCardInterface service. If PatchRedirectCenter has a
 * redirector for id 38884, create returns the redirector's result instead.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class SimFactory extends ServiceFactory {

    public SimFactory(SdkServiceRegistrar sdkServiceRegistrar) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38884, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, sdkServiceRegistrar);
        }
    }

    @Override
    public final Object create() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38884, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, this);
        }
        return DualSimAdapter.getInstance();
    }
}
