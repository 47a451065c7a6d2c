/*
 * Makes playback stop on the wrapped VideoPlayer once a video completes, and measures visible
 * height from the screen when the play logic is list-based. Every method first asks
 * PatchRedirectCenter for a redirector keyed by a class id and a method index. If one is returned,
 * the call goes to it and the local body is skipped.
 */
package com.tencent.news.kkvideo.player;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.kkvideo.playlogic.ListVideoPlayLogic;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;

public class DetailVideoPlayer extends PlayerBizTLAutoPlay {
    public DetailVideoPlayer(VideoPlayer videoPlayer, AbstractVideoPlayLogic abstractVideoPlayLogic) {
        super(videoPlayer, abstractVideoPlayLogic);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11121, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, videoPlayer, abstractVideoPlayLogic);
        }
    }

    @Override
    public void doVideoComplete() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11121, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
        } else {
            super.doVideoComplete();
            // Stopping comes after the superclass completion handling, so the base class finishes
            // its own completion work before playback on the wrapped player halts.
            this.player.stopPlayVideo();
        }
    }

    @Override
    public int getScreenVisibleHeight() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11121, (short) 3);
        // With a ListVideoPlayLogic the result is usable height minus status bar minus the logic's
        // top header, e.g. 2000 - 80 - 120 = 1800. Any other logic falls back to the superclass
        // value.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 3, (Object) this)).intValue() : this.player.getPlayLogic() instanceof ListVideoPlayLogic ? (ScreenUtils.getUsableHeight() - ScreenUtils.getStatusBarHeight(AppUtil.getAppContext())) - this.player.getPlayLogic().getPlayLogicInfo().getTopHeaderHeight() : super.getScreenVisibleHeight();
    }

    @Override
    public int getPlayState() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11121, (short) 2);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 2, (Object) this)).intValue() : super.getPlayState();
    }
}
