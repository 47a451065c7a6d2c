/*
 * Supplies the two objects a DownloadSource needs: getRequest builds a new ThreadExecutor,
 * returned as ThreadExecutor2, and getResponse builds a new XxteaRsaCryptor, returned as
 * ByteCipher, on every call. Each member first asks PatchRedirectCenter for a redirector under id
 * 38927 and, if one exists, returns its result instead.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ComponentFactory2 implements DownloadSource {
    public ComponentFactory2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38927, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public final ThreadExecutor2 getRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38927, (short) 2);
        if (redirector != null) {
            return (ThreadExecutor2) redirector.redirect((short) 2, this);
        }
        return new ThreadExecutor();
    }

    @Override
    public final ByteCipher getResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38927, (short) 3);
        if (redirector != null) {
            return (ByteCipher) redirector.redirect((short) 3, this);
        }
        return new XxteaRsaCryptor();
    }
}
