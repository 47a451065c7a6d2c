/*
 * Adds no behaviour of its own to PlayerBizTLAutoPlay. Its constructor and getPlayState defer to
 * the superclass unless PatchRedirectCenter returns a redirector for this class key, in which case
 * that redirector handles the call and the local body is skipped.
 */
package com.tencent.news.kkvideo.player;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;

public class NormalVideoPlayer extends PlayerBizTLAutoPlay {
    public NormalVideoPlayer(VideoPlayer videoPlayer, AbstractVideoPlayLogic abstractVideoPlayLogic) {
        super(videoPlayer, abstractVideoPlayLogic);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11056, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, videoPlayer, abstractVideoPlayLogic);
        }
    }

    @Override
    public int getPlayState() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11056, (short) 2);
        // The redirect result is unboxed from Integer, so the redirect target must return one.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 2, (Object) this)).intValue() : super.getPlayState();
    }
}
