/*
 * Builds the RemoteCallback service: a FactoryRegistry wrapping a new IpcCallAdapter.
 * SdkServiceRegistrar.initialize registers this factory and then binds command factories for codes
 * 1, 3, 6 and 7 on the object it yields. A redirector under id 38870 takes over when present.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class IpcServiceFactory extends ServiceFactory {

    public IpcServiceFactory(SdkServiceRegistrar sdkServiceRegistrar) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38870, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, sdkServiceRegistrar);
        }
    }

    @Override
    public final Object create() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38870, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, this);
        }
        return new FactoryRegistry(new IpcCallAdapter(this));
    }
}
