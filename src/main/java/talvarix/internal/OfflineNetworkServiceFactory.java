/*
 * initializeBase registers this factory under NetworkService only when TalvaRixManager has no
 * outer shark interface at that moment. The service it yields is fetched and started right after
 * registration. A redirector under id 38888 replaces both the constructor and create.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Network service factory chosen when no outer shark interface exists; builds a new
 * DualSimBridge.
 */
public final class OfflineNetworkServiceFactory extends ServiceFactory {

    public OfflineNetworkServiceFactory(SdkServiceRegistrar sdkServiceRegistrar) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38888, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, sdkServiceRegistrar);
        }
    }

    @Override
    public final Object create() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38888, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, this);
        }
        return new DualSimBridge();
    }
}
