package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * The constructor does nothing beyond the redirect check; subclasses supply only log.
 */
public abstract class SharkCallback {
    public SharkCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39168, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public abstract void log(int event, String info, String detail);
}
