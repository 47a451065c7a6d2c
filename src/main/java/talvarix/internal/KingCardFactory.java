/*
 * Supplies the IKingCardInterface service as the object that KingCardManager.getInstance returns,
 * which SdkServiceRegistrar also calls directly to register system listeners. If id 38879 has a
 * redirector, create returns the redirector's result instead.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class KingCardFactory extends ServiceFactory {

    public KingCardFactory(SdkServiceRegistrar sdkServiceRegistrar) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38879, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, sdkServiceRegistrar);
        }
    }

    @Override
    public final Object create() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38879, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, this);
        }
        return KingCardManager.getInstance();
    }
}
