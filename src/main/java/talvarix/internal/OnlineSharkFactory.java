/*
 * Supplies the SimEventListener service in the online case, when initialize finds an outer shark
 * interface in TalvaRixManager. Create wraps that interface in a new ConchPushHandler. If
 * PatchRedirectCenter has a redirector for id 38880, the constructor and create defer to it and
 * create returns its result.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import pelmelix.common.TalvaRixManager;

public final class OnlineSharkFactory extends ServiceFactory {

    public OnlineSharkFactory(SdkServiceRegistrar sdkServiceRegistrar) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38880, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, sdkServiceRegistrar);
        }
    }

    @Override
    public final Object create() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38880, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, this);
        }
        // The interface is fetched again here, so it reflects whatever TalvaRixManager holds when
        // create runs.
        return new ConchPushHandler(TalvaRixManager.getInstance().getOuterSharkInterface());
    }
}
