/*
 * Supplies the PrefStoreService service as a new DefaultPrefStoreService per create call.
 * KeyValueStoreFactory depends on this registration, because it fetches PrefStoreService to obtain
 * its default store. A redirector under id 38868 replaces create when present.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class PrefStoreFactory extends ServiceFactory {

    public PrefStoreFactory(SdkServiceRegistrar sdkServiceRegistrar) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38868, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, sdkServiceRegistrar);
        }
    }

    @Override
    public final Object create() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38868, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, this);
        }
        return new DefaultPrefStoreService();
    }
}
