/*
 * Forwards a deprecated start or stop of a PlayQueue to the redirector PatchRedirectCenter returns
 * for this class's key and slot; when none is returned, either method does nothing and the queue
 * itself is never called here.
 */
package com.tencent.news.kkvideo.playlist;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class PlaylistDispatcher {
    @Deprecated
    public static void dispatchStart(PlayQueue playQueue) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29226, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) playQueue);
        }
    }

    @Deprecated
    public static void dispatchStop(PlayQueue playQueue) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29226, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) playQueue);
        }
    }
}
