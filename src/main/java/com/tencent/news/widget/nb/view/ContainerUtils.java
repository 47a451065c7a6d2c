/*
 * Static entry points for driving a ModuleVideoContainer.PlayerCallback: attach, release, pause
 * and mode changes. Each method asks PatchRedirectCenter for a redirector under class id 15969 and
 * its own method index. When one is registered, the method passes it that index with the callback
 * and any mode. With no redirector, the call returns having done nothing.
 */
package com.tencent.news.widget.nb.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ContainerUtils {
    public static void attachPlayer(ModuleVideoContainer.PlayerCallback playerCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15969, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, playerCallback);
        }
    }

    public static void releasePlayer(ModuleVideoContainer.PlayerCallback playerCallback) {
        // Method indices do not follow declaration order: releasePlayer uses 1 and attachPlayer
        // uses 2. The index given to getRedirector must match the one given to redirect within
        // each method.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15969, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, playerCallback);
        }
    }

    public static void setContainerMode(ModuleVideoContainer.PlayerCallback playerCallback, int mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15969, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, playerCallback, mode);
        }
    }

    public static void pausePlayer(ModuleVideoContainer.PlayerCallback playerCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15969, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, playerCallback);
        }
    }
}
