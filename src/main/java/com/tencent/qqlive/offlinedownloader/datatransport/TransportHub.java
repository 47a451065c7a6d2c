/*
 * Static entry points for registering a Callback2 and starting transport. When no redirector is
 * present, both methods do nothing. Callback2 declares no methods.
 */
package com.tencent.qqlive.offlinedownloader.datatransport;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class TransportHub {
    /**
     * The callback is only handed to a redirector. Without one, it is neither stored nor called.
     */
    public static void addCallback(Callback2 callback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38193, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, callback);
        }
    }

    public static void startTransport() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38193, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3);
        }
    }

    public interface Callback2 {
    }
}
