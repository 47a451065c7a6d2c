/*
 * Exposes a static setter for a bridge listener, and its body does anything only through the patch
 * redirector for key 16199, slot 2. Without an installed redirector the listener is dropped.
 */
package com.tencent.news.kkvideo.bridge;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class VideoBridge {

    // Only forwards to the hot-fix redirector when one is installed.
    public static void setListener(BridgeListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16199, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) listener);
        }
    }

    /**
     * Declares no callbacks, so a listener carries no behaviour of its own.
     */
    public interface BridgeListener {
    }
}
