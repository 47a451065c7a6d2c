/*
 * Holds a value built on first demand: subclasses supply create(), and get() runs it under the
 * instance lock and caches the result in value, unless a registered patch redirector answers
 * first.
 */
package com.tencent.news.utils.lang;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public abstract class LazyValue<T> {
    public T value;

    public abstract T create();

    public LazyValue() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37320, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public final T get() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37320, (short) 2);
        if (iPatchRedirector != null) {
            return (T) iPatchRedirector.redirect((short) 2, (Object) this);
        }
        synchronized (this) {
            // A null result is not cached, so create() runs again on the next get().
            if (this.value == null) {
                this.value = create();
            }
            return this.value;
        }
    }
}
