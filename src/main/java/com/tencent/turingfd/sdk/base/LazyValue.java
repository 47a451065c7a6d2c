/*
 * Creates a value on first get and caches it, using double-checked locking on the instance with a
 * volatile field so other threads see a fully built value.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public abstract class LazyValue<T> {
    public volatile T value;

    public LazyValue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38349, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public final T get() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38349, (short) 2);
        if (redirector != null) {
            return (T) redirector.redirect((short) 2, this);
        }
        T result = value;
        // A null from create is not cached, so create runs again on the next get.
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    result = create();
                    value = result;
                }
            }
        }
        return result;
    }

    public abstract T create();
}
