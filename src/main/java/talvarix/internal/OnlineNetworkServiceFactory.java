/*
 * initializeBase registers this factory under NetworkService when TalvaRixManager holds an outer
 * shark interface. The service wraps that interface in a SharkInterfaceAdapter.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import pelmelix.common.TalvaRixManager;

public final class OnlineNetworkServiceFactory extends ServiceFactory {

    public OnlineNetworkServiceFactory(SdkServiceRegistrar sdkServiceRegistrar) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38889, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, sdkServiceRegistrar);
        }
    }

    @Override
    public final Object create() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38889, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, this);
        }
        // The interface is read when create runs, not when the factory was chosen, so a later
        // change in TalvaRixManager is what the adapter receives.
        return new SharkInterfaceAdapter(TalvaRixManager.getInstance().getOuterSharkInterface());
    }
}
