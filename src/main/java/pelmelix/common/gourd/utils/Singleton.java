/*
 * Holds one lazily built value per Singleton object: a subclass supplies create(), and get() calls
 * it under a lock on this the first time, then returns the cached value. Both the constructor and
 * get first check for a patch redirector under class id 39227.
 */
package pelmelix.common.gourd.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public abstract class Singleton<T> {
    private T instance;

    public abstract T create();

    public Singleton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39227, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public final T get() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39227, (short) 2);
        if (redirector != null) {
            return (T) redirector.redirect((short) 2, this);
        }
        // Lazily creates the instance on first access.
        synchronized (this) {
            // If create() returns null, this check passes again and create() runs on every later
            // call.
            if (this.instance == null) {
                this.instance = create();
            }
            return this.instance;
        }
    }
}
