/*
 * Provides one lazily created shared instance through double-checked locking.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class KcsSingleton {
    /**
     * volatile lets threads that skip the lock see a fully built instance.
     */
    public static volatile KcsSingleton instance;

    public KcsSingleton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38898, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    public static KcsSingleton getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38898, (short) 1);
        if (redirector != null) {
            return (KcsSingleton) redirector.redirect((short) 1);
        }
        if (instance == null) {
            synchronized (KcsSingleton.class) {
                // The check is repeated under the lock, so two threads that pass the first check
                // build only one instance.
                if (instance == null) {
                    instance = new KcsSingleton();
                }
            }
        }
        return instance;
    }
}
