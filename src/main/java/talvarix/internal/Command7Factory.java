/*
 * Supplies the object bound to command code 7 on the RemoteCallback service; it is the first
 * command registered in initialize for both the offline and online cases. Unless id 38881 has a
 * redirector, create returns a new PhoneEventHolder.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class Command7Factory extends ServiceFactory {

    public Command7Factory(SdkServiceRegistrar sdkServiceRegistrar) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38881, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, sdkServiceRegistrar);
        }
    }

    @Override
    public final Object create() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38881, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, this);
        }
        return new PhoneEventHolder();
    }
}
