/*
 * Supplies the KeyValueStore service without building a store of its own: create looks up
 * PrefStoreService through ServiceLocator2 and returns its default store. A redirector under id
 * 38871 replaces this lookup when present.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class KeyValueStoreFactory extends ServiceFactory {

    public KeyValueStoreFactory(SdkServiceRegistrar sdkServiceRegistrar) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38871, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, sdkServiceRegistrar);
        }
    }

    @Override
    public final Object create() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38871, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, this);
        }
        // Needs PrefStoreService to be registered already; initializeBase registers
        // PrefStoreFactory on the line just before this factory.
        return ServiceLocator2.get(PrefStoreService.class).getDefaultStore();
    }
}
