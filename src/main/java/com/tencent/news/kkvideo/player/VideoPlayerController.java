/*
 * Wraps a DetailLayout-backed player and hands visibility changes to the player's own
 * recomputation instead of applying them directly. As in the other players, a non-null redirector
 * from PatchRedirectCenter takes over each call.
 */
package com.tencent.news.kkvideo.player;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class VideoPlayerController extends VideoPlayerWrapper {
    public VideoPlayerController(DetailLayout detailLayout) {
        super(detailLayout);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11085, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, detailLayout);
        }
    }

    @Override
    public void setVisibleToUser(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11085, (short) 2);
        if (iPatchRedirector != null) {
            // With a redirector the flag is boxed and passed along, so the redirect target still
            // receives it.
            iPatchRedirector.redirect((short) 2, this, Boolean.valueOf(z));
        } else {
            // The passed flag is ignored: the page logic works out the list-mode visibility
            // itself.
            player.updateVisibility();
        }
    }
}
