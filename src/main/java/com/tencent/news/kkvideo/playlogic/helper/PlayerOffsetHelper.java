/*
 * Computes pixel offsets for a video player and pushes them into its play logic. Each offset is a
 * fixed dimension resource plus the play logic's top or bottom margin. applyVideoOffset calls
 * computeVideoOffset twice, once for the top edge and once for the bottom, then passes both
 * results with a constant ratio to updateProgress.
 */
package com.tencent.news.kkvideo.playlogic.helper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.utils.AppUtil;

public class PlayerOffsetHelper {
    public static int computeVideoOffset(final AbstractVideoPlayLogic playLogic, final boolean topOffset) {
        // When a redirector is registered for this method, its returned Integer replaces the
        // computation below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11177, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, playLogic, Boolean.valueOf(topOffset))).intValue();
        }
        // topOffset picks the margin and a null playLogic adds nothing: with a dimension of 40 px
        // and a top margin of 12, the top offset is 52, and with no play logic it is 40.
        return AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(DrawableResIds.dimen_video_offset)
                            + (playLogic != null ? (topOffset ? playLogic.getTopMargin() : playLogic.getBottomMargin()) : 0);
    }

    public static void applyVideoOffset(DetailLayout videoPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11177, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, videoPlayer);
        } else if (videoPlayer != null) {
            // getPlayLogic() must return an AbstractVideoPlayLogic for both casts to succeed; the
            // top offset is computed first, then the bottom one.
            videoPlayer.getPlayLogic().updateProgress(computeVideoOffset((AbstractVideoPlayLogic) videoPlayer.getPlayLogic(), true),
                    computeVideoOffset((AbstractVideoPlayLogic) videoPlayer.getPlayLogic(), false),
                    0.5628518f);
        }
    }
}
