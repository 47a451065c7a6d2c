/*
 * Holds no state or behaviour of its own; constructing it only lets a patch redirector registered
 * for class id 38988 run in place of the empty constructor.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class EmptyHolder {

    public EmptyHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38988, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
