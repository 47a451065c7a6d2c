/*
 * Sizes the visible area as the full screen height minus the header, a fixed bottom offset and the
 * status bar. Unless redirected, it always reports play state 1. The bottom offset is resolved
 * once, in the static initializer, from the app context's resources, so that context must be
 * available when the class first loads.
 */
package com.tencent.news.kkvideo.player;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.platform.ScreenUtils2;

public class ImmersiveVideoPlayer extends DetailVideoPlayer {
    // Bottom offset in pixels, rounded up from the dimension resource.
    public static int bottomOffset;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11122, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4);
        } else {
            // Rounding up keeps a fractional dimension from shrinking the offset, e.g. 95.2
            // becomes 96.
            bottomOffset = (int) Math.ceil(AppUtil.getAppContext().getResources().getDimension(CommentListDrawables.videoBottomOffset));
        }
    }

    public ImmersiveVideoPlayer(VideoPlayer videoPlayer, AbstractVideoPlayLogic abstractVideoPlayLogic) {
        super(videoPlayer, abstractVideoPlayLogic);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11122, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, videoPlayer, abstractVideoPlayLogic);
        }
    }

    @Override
    public int getScreenVisibleHeight() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11122, (short) 2);
        // Example: screen 2400, header 150, bottomOffset 96, status bar 84 gives 2400 - 150 - 96 -
        // 84 = 2070. Unlike the parent, this ignores the play logic type.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 2, (Object) this)).intValue() : ((ScreenUtils2.getScreenHeight() - this.player.getPlayLogic().getPlayLogicInfo().getTopHeaderHeight()) - bottomOffset) - ScreenUtils.getStatusBarHeight(AppUtil.getAppContext());
    }

    @Override
    public int getPlayState() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11122, (short) 3);
        // Fixed value 1; the superclass state is never consulted here.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 3, (Object) this)).intValue() : 1;
    }
}
