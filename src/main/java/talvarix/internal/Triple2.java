/*
 * A mutable holder for three values of independent types; the constructor stores them as given,
 * and the public fields let callers read or replace each one.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class Triple2<F, S, T> {
    public F first;
    public S second;
    public T third;

    public Triple2(F first, S second, T third) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39014, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, first, second, third);
            return;
        }
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
