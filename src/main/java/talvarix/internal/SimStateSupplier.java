/*
 * Produces a new BundleEventHandler from create() each time it is called.
 * KingCardManager.registerSystemListeners passes an instance to ServiceBridge.request. When a
 * patch redirector is registered for this class, each member hands its call to that redirector
 * instead.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class SimStateSupplier extends Singleton {

    public SimStateSupplier(KingCardManager outter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38748, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, outter);
        }
    }

    @Override
    public Object create() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38748, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        return new BundleEventHandler();
    }

}
